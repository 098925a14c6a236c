/*
 * Coupon row for choosing one coupon. bind fills an item_coupon_select layout from an
 * ItemCouponEntity and marks the checkbox selected when the coupon matches the chosen id. An empty
 * entity shows only text and the checkbox, which is selected when no id is chosen. For any other
 * entity, the amount or discount is shown, and the coupon state decides whether the checkbox and
 * info area appear and which background loads. bind returns this for chaining.
 */
package app.coupon.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;
import com.brivivio.mo2o.ui.OpenCloseInfosView;

import app.util3.PriceFormatter;

public class CouponSelectView extends FrameLayout {

    public TextView unitText;
    public TextView typeMoney;
    public ImageView bgImage;
    public OpenCloseInfosView closeInfosView;

    public View couponCheckbox;
    public View couponText;
    public View couponPaper;


    public CouponSelectView(Context context) {
        this(context, null);
    }

    public CouponSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // Views are looked up once here; bind only changes their content and visibility.
        LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_select, this, true);
        unitText = (TextView) findViewById(R.id.txt_coupon_unit);
        typeMoney = (TextView) findViewById(R.id.type_money);
        bgImage = (ImageView) findViewById(R.id.img_coupon_bg);
        closeInfosView = (OpenCloseInfosView) findViewById(R.id.box_coupon_bottom);

        couponCheckbox = findViewById(R.id.coupon_checkbox);
        couponText = findViewById(R.id.coupon_text);
        couponPaper = findViewById(R.id.coupon_paper);
    }

    /**
     * postion goes to the info view; a null or empty selectCouponId selects only the empty entry,
     * since no bonus id equals it.
     */
    public CouponSelectView bind(int postion, ItemCouponEntity entity, String selectCouponId) {
        couponCheckbox.setVisibility(INVISIBLE);
        if (entity.isEmpyt()) {
            couponCheckbox.setVisibility(VISIBLE);
            couponText.setVisibility(VISIBLE);
            couponPaper.setVisibility(GONE);
            if (TextUtils.isEmpty(selectCouponId)) {
                couponCheckbox.setSelected(true);
            }else {
                couponCheckbox.setSelected(false);
            }
            return this;
        }
        couponCheckbox.setVisibility(VISIBLE);
        couponText.setVisibility(GONE);
        couponPaper.setVisibility(VISIBLE);

        // Compared ignoring case, so ids that differ only in letter case still count as selected.
        if (entity.getBonus_id().equalsIgnoreCase(selectCouponId)){
            couponCheckbox.setSelected(true);
        }else {
            couponCheckbox.setSelected(false);
        }
        // Bonus type "4" is shown as a discount, e.g. discount "0.8" becomes 8.0 and "8.0" goes to
        // the formatter with unit 折; other types show type_money with unit 元.
        if ("4".equalsIgnoreCase(entity.getBonus_type())) {
            String m = String.valueOf(Double.parseDouble(entity.getDiscount()) * 10);
            typeMoney.setText(PriceFormatter.formatTrimmedPrice(m));
            unitText.setText("折");
        } else {
            typeMoney.setText(PriceFormatter.formatTrimmedPrice(entity.getType_money()));
            unitText.setText("元");
        }
        closeInfosView.setPosition(postion);
        closeInfosView.setCev(entity);

        String state = entity.getState();

        // A state "0" that is not enabled keeps the info view but hides the checkbox and uses the
        // expired background; states "2" and "3" hide both. Any other state, or an enabled "0",
        // falls through to the selectable layout.
        if (state.equalsIgnoreCase("0")) {
            if (!entity.isEnabled()) {
                couponCheckbox.setVisibility(INVISIBLE);
                closeInfosView.setVisibility(VISIBLE);
                ImageLoader.display(bgImage, entity.getExpired_bg_image_path(), R.drawable.bg_coupon_e);
                return this;
            }
        } else if (state.equalsIgnoreCase("2")) {
            couponCheckbox.setVisibility(INVISIBLE);
            closeInfosView.setVisibility(GONE);
            ImageLoader.display(bgImage, entity.getExpired_bg_image_path(), R.drawable.bg_coupon_e);
            return this;
        } else if (state.equalsIgnoreCase("3")) {
            couponCheckbox.setVisibility(INVISIBLE);
            closeInfosView.setVisibility(GONE);
            ImageLoader.display(bgImage, entity.getExpired_bg_image_path(), R.drawable.bg_coupon_e);
            return this;
        }

        couponCheckbox.setVisibility(VISIBLE);
        closeInfosView.setVisibility(VISIBLE);
        ImageLoader.display(bgImage, entity.getBg_image_path(), R.drawable.bg_coupon);
        return this;
    }

}
