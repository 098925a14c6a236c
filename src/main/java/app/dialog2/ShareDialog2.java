/*
 * A fading share dialog, half the screen wide, that shows a coupon image, a message and a tip, and
 * shares to one of two WeChat targets. showShare builds the ShareInfo, fills the views and shows
 * the dialog. A later tap on either share button passes that ShareInfo and the platform name to
 * ShareManager, while the close icon only dismisses.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.ShareInfo;

import app.anim.DisplayUtils;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;

public class ShareDialog2 extends Dialog implements View.OnClickListener{
    public View contentView;
    public TextView wechatButton;
    public TextView momentsButton;
    public ImageView couponImage;
    public TextView contentText;
    public ImageView closeButton;
    public TextView tipsText;
    public ShareManager shareHelper;
    public ShareInfo shareInfo;

    public ShareDialog2(Context context,String pdtTitle) {
        this(context, R.style.FadeInDialogStyle);
    }

    public ShareDialog2(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public final void initView(Context context) {

        shareHelper=new ShareManager(context);

        contentView = LayoutInflater.from(context).inflate(R.layout.seckill_share_dialog, null);

        // Two quarters of the width, i.e. half: 1080 pixels gives 540.
        int width = DisplayUtils.getScreenWidth(context) * 2 / 4;
        contentView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        setContentView(contentView);

        couponImage=(ImageView)contentView.findViewById(R.id.img_discount_sale_coupon);
        contentText=(TextView)contentView.findViewById(R.id.txt_share_content);
        tipsText = (TextView) contentView.findViewById(R.id.tv_share_tips);
        closeButton=(ImageView)contentView.findViewById(R.id.img_dialog_cancle);
        wechatButton=(TextView)contentView.findViewById(R.id.txt_share_wx);
        momentsButton=(TextView)contentView.findViewById(R.id.txt_share_pyq);

        closeButton.setOnClickListener(this);
        momentsButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);

    }

    public void showShare(String title, String text, String url,
                          String imageUrl, String content, String tips, String imageDrawable) {
        shareInfo =new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setText(text);
        shareInfo.setUrl(url);
        shareInfo.setImageUrl(imageUrl);

        ImageLoader.display(couponImage,imageDrawable,R.drawable.img_discount_sale_coupon);

        // Turns the literal backslash-r backslash-n character sequences in the text into a real
        // carriage return and line feed, so escaped line breaks display as new lines.
        contentText.setText(content.replace("\\r\\n", "\r\n"));
        tipsText.setText(tips);
        super.show();
    }

    @Override
    public void onClick(View v) {
        // An empty name means no share; it stays empty for the close icon or any other view.
        String platformName="";
        switch (v.getId()){
            case R.id.img_dialog_cancle:{
                dismiss();
                break;
            }
            case R.id.txt_share_wx:
                platformName= Wechat.NAME;
                break;
            case R.id.txt_share_pyq:
                platformName= WechatMoments.NAME;
                break;
        }

        // shareInfo is null until showShare has run, so taps before that do nothing. Sharing does
        // not close the dialog.
        if(!TextUtils.isEmpty(platformName)&& shareInfo !=null){
            shareHelper.share(platformName, shareInfo);
        }
    }
}
