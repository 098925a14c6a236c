/*
 * Coupon card for a coupon list. The constructor inflates item_coupon and scales the amount text
 * and padding by screen density. bind fills the amount or discount, the info view and the
 * background from an ItemCouponEntity, and the coupon state picks between an expired look without
 * buttons and a usable look with a goto button and an optional give button. Clicks use the entity
 * kept by bind: goto launches the coupon's target through the app cache, and give builds a share
 * link and shares it to Wechat.
 */
package app.coupon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.ShareInfo;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;
import com.brivivio.mo2o.ui.OpenCloseInfosView;

import app.account.login.UserLoginManager;
import app.anim.DisplayUtils;
import app.api.url.ShareUrls;
import app.core.MainApplication;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;
import app.util3.PriceFormatter;

public class CouponView extends FrameLayout implements View.OnClickListener {

    public TextView unitText;
    public TextView typeMoney;
    public View cevBox;
    public ImageView bgImage;
    public OpenCloseInfosView infosView;
    public ImageView fImage;
    public View gotoButton;
    public UserInfosGeter userInfo;
    public View giveButton;
    public ItemCouponEntity couponData;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_coupon, this, true);
        unitText = (TextView) findViewById(R.id.txt_coupon_unit);
        typeMoney = (TextView) findViewById(R.id.type_money);
        cevBox = findViewById(R.id.fl_coupon_cev_box);
        bgImage = (ImageView) findViewById(R.id.img_coupon_bg);
        infosView = (OpenCloseInfosView) findViewById(R.id.box_coupon_bottom);
        fImage = (ImageView) findViewById(R.id.img_coupon_f);
        gotoButton = findViewById(R.id.bt_coupon_goto);
        gotoButton.setOnClickListener(this);
        giveButton = findViewById(R.id.bt_coupon_give);
        giveButton.setOnClickListener(this);
        applyScale();
    }

    /**
     * Multiplies the inflated sizes by the density scale, e.g. d = 1.5 turns 20px text into 30px
     * and 10px padding into 15, with fractional padding truncated by the int cast. Each call
     * scales the current values again, so it runs only once from initViews.
     */
    public final void applyScale() {
        float d = DisplayUtils.getDensityScale(getContext());
        typeMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeMoney.getTextSize() * d);
        unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitText.getTextSize() * d);
        cevBox.setPadding(
                (int) (cevBox.getPaddingLeft() * d),
                (int) (cevBox.getPaddingTop() * d),
                (int) (cevBox.getPaddingRight() * d),
                (int) (cevBox.getPaddingBottom() * d));
    }


    /**
     * The stored entity is what onClick acts on, so clicks always refer to the coupon bound last.
     */
    public CouponView bind(int postion, ItemCouponEntity couponEntity) {
        couponData = couponEntity;
        // Type "4" multiplies the discount by 10, e.g. "0.75" gives 7.5 labelled 折; other types
        // show type_money in 元.
        if ("4".equalsIgnoreCase(couponEntity.getBonus_type())) {
            String m = String.valueOf(Double.parseDouble(couponEntity.getDiscount()) * 10);
            typeMoney.setText(PriceFormatter.formatTrimmedPrice(m));
            unitText.setText("折");
        } else {
            typeMoney.setText(PriceFormatter.formatTrimmedPrice(couponEntity.getType_money()));
            unitText.setText("元");
        }
        infosView.setPosition(postion);
        infosView.setCev(couponEntity);

        String state = couponEntity.getState();

        // A disabled state "0" keeps the info view but hides fImage and both buttons. States "2"
        // and "3" hide the info view and show fImage with bg_coupon_f1 or bg_coupon_f2. All three
        // use the expired background and return early.
        if (state.equalsIgnoreCase("0")) {
            if (!couponEntity.isEnabled()) {
                infosView.setVisibility(VISIBLE);
                fImage.setVisibility(GONE);
                gotoButton.setVisibility(GONE);
                giveButton.setVisibility(GONE);
                ImageLoader.display(bgImage, couponEntity.getExpired_bg_image_path(), R.drawable.bg_coupon_e);
                return this;
            }
        } else if (state.equalsIgnoreCase("2")) {
            infosView.setVisibility(GONE);
            fImage.setVisibility(VISIBLE);
            fImage.setImageResource(R.drawable.bg_coupon_f1);
            gotoButton.setVisibility(GONE);
            giveButton.setVisibility(GONE);
            ImageLoader.display(bgImage, couponEntity.getExpired_bg_image_path(), R.drawable.bg_coupon_e);
            return this;
        } else if (state.equalsIgnoreCase("3")) {
            infosView.setVisibility(GONE);
            fImage.setVisibility(VISIBLE);
            fImage.setImageResource(R.drawable.bg_coupon_f2);
            gotoButton.setVisibility(GONE);
            giveButton.setVisibility(GONE);
            ImageLoader.display(bgImage, couponEntity.getExpired_bg_image_path(), R.drawable.bg_coupon_e);
            return this;
        }
        // Usable coupons always show the goto button and info view; the give button appears only
        // when the entity allows transfer.
        giveButton.setVisibility(couponEntity.isEnable_transfer() ? VISIBLE : GONE);
        gotoButton.setVisibility(VISIBLE);
        infosView.setVisibility(VISIBLE);
        fImage.setVisibility(GONE);
        ImageLoader.display(bgImage, couponEntity.getBg_image_path(), R.drawable.bg_coupon);
        return this;
    }


    @Override
    public void onClick(View v) {
        // The coupon's func type, related id and func desc go to the app cache's launch, with an
        // empty string as the fourth argument.
        if (v == gotoButton) {
            MainApplication.getAppCache().launch(
                    getContext(),
                    couponData.getFunc_type(),
                    couponData.getRelated_id(),
                    "",
                    couponData.getFunc_desc());
        } else if (v == giveButton) {
            // User info is fetched from UserLoginManager at click time; its staff card category id
            // and user code join the coupon's user id and bonus id in the share URL.
            userInfo = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
            ShareManager shareHelper = new ShareManager(getContext());
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setUrl(ShareUrls
                    .temporaryBonusUrl(userInfo.getStaff_card().getCat_id(), couponData.getUser_id(),
                            couponData.getBonus_id(), userInfo.getUser_code()));
            // The image URL is left empty, the title starts with the user's name, and the share
            // goes to the Wechat platform.
            shareInfo.setImageUrl("");
            shareInfo.setText("送你一张 ACME运动礼券，最高立减千元，万种商品等你来抢。");
            shareInfo.setTitle(userInfo.getUserName() + " 送你运动礼券！");
            shareHelper.share(Wechat.NAME, shareInfo);
        }
    }
}
