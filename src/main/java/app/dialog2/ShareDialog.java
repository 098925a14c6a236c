/*
 * Bottom sheet offering two share targets for a BuyLimitStatuEntity. showShare stores the entity
 * and fills in the tip text. A tap on either target builds a ShareInfo from the entity's share
 * fields plus the logged-in member's id and user code, hands it to ShareManager with the matching
 * platform name, and dismisses. The entity is read only at click time, so the dialog must be
 * opened with showShare rather than plain show.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ShareInfo;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitStatuEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.api.url.ShareUrls;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;
import app.account.login.UserLoginManager;
import app.anim.DisplayUtils;

public class ShareDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public TextView contentText, wechatButton, momentsButton;
    public View contentView;
    public BuyLimitStatuEntity buyLimitEntity;

    public ShareManager shareHelper;

    public ShareDialog(Context context) {
        this(context, R.style.BuylimitShareDialogStyle);
    }

    public ShareDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;

        shareHelper = new ShareManager(context);

        contentView = LayoutInflater.from(context).inflate(R.layout.apply_seckill_share_dialog, null);
        // Setting the minimum width to the screen width makes the sheet span the screen, even
        // though it is inflated without a parent.
        contentView.setMinimumWidth(DisplayUtils.getScreenWidth(context));
        setContentView(contentView);

        Window window = getWindow();

        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        // A fully transparent window background, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams wl = window.getAttributes();

        // Zero offsets leave the window exactly where the gravity places it.
        wl.x = 0;
        wl.y = 0;

        // 设置显示位置
        window.setAttributes(wl);

        contentText = (TextView) findViewById(R.id.txt_share_content);
        wechatButton = (TextView) contentView.findViewById(R.id.txt_share_wx);
        momentsButton = (TextView) contentView.findViewById(R.id.txt_share_pyq);
        momentsButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
    }

    public void showShare(BuyLimitStatuEntity buyLimitEntity) {
        this.buyLimitEntity = buyLimitEntity;
        contentText.setText(buyLimitEntity.getShare_button_tip_text());
        super.show();
    }

    @Override
    public void onClick(View v) {
        // An empty name marks a click on neither share button, and the guard below then does
        // nothing.
        String platformName = "";
        int id = v.getId();
        if (id == R.id.txt_share_wx) {
            platformName = Wechat.NAME;

        } else if (id == R.id.txt_share_pyq) {
            platformName = WechatMoments.NAME;

        }

        if (!TextUtils.isEmpty(platformName)) {
            String enrollId = buyLimitEntity.getId();
            UserInfosGeter userInfoGeter = UserLoginManager.getInstance(context).getUserInfosGeter();
            String userId = userInfoGeter.getMemberId();
            String code = userInfoGeter.getUser_code();
            String title = buyLimitEntity.getShare_title();
            String text = buyLimitEntity.getShare_content();
            // The link is built by ShareUrls.enrollUrl from the share link plus the enroll id,
            // member id and user code.
            String url = ShareUrls.enrollUrl(buyLimitEntity.getShare_link(), enrollId, userId, code);
            String imageUrl = buyLimitEntity.getShare_image();
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle(title);
            shareInfo.setText(text);
            shareInfo.setUrl(url);
            shareInfo.setImageUrl(imageUrl);

            shareHelper.share(platformName, shareInfo);
            // Dismisses right after handing off the share; the share outcome is not awaited here.
            dismiss();
        }
    }

}
