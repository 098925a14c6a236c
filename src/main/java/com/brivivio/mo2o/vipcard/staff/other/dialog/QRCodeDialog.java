/*
 * Builds a full-screen dialog with a transparent background that shows a member barcode and the
 * card number split into groups. It can also show a QR image, which is drawn onto a share
 * background and saved to a file. A slide-in panel shares that file to WeChat friends or Moments.
 * The constructor inflates the layout and draws the barcode at once from the logged-in user's
 * data, so user infos must be available when the dialog is created. setTwoCodeCev renders the QR
 * off the UI thread and stores the saved file path in shareImgPath, which the share buttons in
 * onClick read later.
 */
package com.brivivio.mo2o.vipcard.staff.other.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.crypto.StringUtils;
import appframe.utils.AnimUtils;
import appframe.utils.BitmapUtil;
import appframe.utils.SystemConfig;

import bolts.Continuation;
import bolts.Task;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oFileUtils;
import com.brivivio.mo2o.core_model.ShareInfo;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.calrilor.strhandle.ProguardUtil;
import lib.code.util.QrCodeUtils;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * <<会员二维码>>
 */

public class QRCodeDialog extends Dialog implements View.OnClickListener{

    private Context context;

    private ImageView imageQRCode;


    View tmView,btWecat,btWecatFri;
    FrameLayout linShareView;
    LinearLayout linCodeView;

    private ImageView imgCode;
    private TextView txtCardNo;
    private UserInfosGeter userInfosGeter;
    ShareManager shareManager;

    private View view;

    /**
     * Screen width in pixels, read once in init and used as the barcode width.
     */
    private int width = 0;
    public QRCodeDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    public QRCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected QRCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        Window window =getWindow();
        WindowManager.LayoutParams windowparams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowparams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(windowparams);

        view = LayoutInflater.from(context).inflate(R.layout.dialog_qr_code, null);

        setContentView(view);

        imageQRCode = (ImageView) view.findViewById(R.id.image_qr_code);

        view.findViewById(R.id.btn_share_friend).setOnClickListener(this);

        linShareView= (FrameLayout) view.findViewById(R.id.lin_share_view);
        linCodeView= (LinearLayout) view.findViewById(R.id.lin_code);

        shareManager=new ShareManager(context);

        linCodeView.setOnClickListener(this);
        btWecat=view.findViewById(R.id.share_wecat);
        btWecatFri=view.findViewById(R.id.share_wecat_fri);

        btWecat.setOnClickListener(this);
        btWecatFri.setOnClickListener(this);

        // These three views are looked up on the dialog, not on view; this works because view is
        // already the content view at this point.
        tmView=findViewById(R.id.tm_view);

        imgCode= (ImageView) findViewById(R.id.img_code);
        txtCardNo= (TextView) findViewById(R.id.txt_card_no);
        userInfosGeter= LoginManager.getInstance(context).getUserInfosGeter();

        width = SystemConfig.getScreenWidth(context);


        // Runs in the constructor, so the barcode exists before the dialog is shown; it needs
        // userInfosGeter and width from the lines above.
        setCode(getRandomUUID());
    }

    /**
     * Draws code as a barcode as wide as the screen and 60dp high. Then it shows the card number
     * in groups of four counted from the right, with two spaces between groups. For "1234567890":
     * next goes from 10 to 6, and inserting at 6 gives "123456  7890"; next then goes to 2, giving
     * "12  3456  7890"; the next step would reach zero, so next becomes 0 and the loop ends.
     * Inserting from the right keeps the lower indexes valid. An empty card number skips the loop.
     */
    private void setCode(String code){
        String payCode= code.trim();
        Log.i("payCode","new code shown");
        int heigth = SystemConfig.dip2px(context, 60);
        imgCode.setImageBitmap(QrCodeUtils.createBarCode(payCode, width, heigth));
        StringBuilder cardNo=new StringBuilder(userInfosGeter.getCardNo());
        int next=cardNo.length();
        while(next>0){


            // Ends the loop without inserting at index 0, so the text never starts with a
            // separator.
            if(next-4<=0){
                next=0;
            }else{
                next-=4;
            }


            if(next>0){
                cardNo.insert(next,"  ");
            }

        }
        txtCardNo.setText(cardNo.toString());
    }

    /**
     * Joins five random digits, the member id padded by StringUtils.padLeft to 8, and five more
     * random digits. It passes the bytes through ProguardUtil.encode and turns the result back
     * into a String using the platform default charset. The random digits make codes for the same
     * member usually differ from one dialog to the next.
     */
    private String getRandomUUID(){

        String sss=StringUtils.randomDigits(5)+StringUtils.padLeft(userInfosGeter.getMemberId(), 8)+StringUtils.randomDigits(5);
        byte [] rrr = ProguardUtil.encode(sss.getBytes());

        return new String(rrr);
    }


    /**
     * Renders cev as a QR code on a Bolts background thread, places it on the share background,
     * saves the result and keeps the file path. It then shows the plain QR in imageQRCode on the
     * UI thread. A given iconbitmap is added as a logo at 0.19 of the code and then recycled, so
     * callers must not use it afterwards.
     */
    public void setTwoCodeCev(String cev,Bitmap iconbitmap){
        cevStr=cev;
        // Cleared first, so a share tapped while the new file is still being saved sends an empty
        // image path, not the previous file.
        shareImgPath=null;
        imageQRCode.setVisibility(View.INVISIBLE);
        bolts.Task.callInBackground(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {

                Bitmap bitmap= null;
                if(iconbitmap!=null) {
                    // With a logo the code is half the screen width, e.g. 540px on a 1080px
                    // screen; without one it is a fixed 200dp.
                    bitmap = QrCodeUtils.createQrCode(cevStr, (int) (SystemConfig.getScreenWidth(context) * 0.5f));
                    bitmap = QrCodeUtils.addLogo(bitmap, iconbitmap, 0.19f);
                    iconbitmap.recycle();
                }else {
                    bitmap = QrCodeUtils.createQrCode(cevStr,SystemConfig.dip2px(getContext(), 200));
                }

                File file;
                Bitmap bitmapShareImg=getBigShareImg(bitmap);
                // If composing fails, the bare QR is saved instead. The composed bitmap is
                // recycled after saving because only the plain QR is displayed.
                if(bitmapShareImg!=null) {
                    file = Mo2oFileUtils.saveBitmapToDefPath(context, bitmapShareImg, "appDownLoadCode");
                    bitmapShareImg.recycle();
                }else {
                    file= Mo2oFileUtils.saveBitmapToDefPath(context,bitmap,"appDownLoadCode");
                }
                // Written on the background thread; onClick reads it on the UI thread.
                shareImgPath=file.getAbsolutePath();

                return bitmap;
            }
        }).continueWith(new Continuation<Bitmap, Object>() {
            @Override
            public Object then(Task<Bitmap> task) throws Exception {
                // Made visible again in every case; it stays hidden only while rendering runs.
                imageQRCode.setVisibility(View.VISIBLE);
                if(task.isCompleted()){
                    Bitmap bitmap = task.getResult();

                    if(bitmap!=null) imageQRCode.setImageBitmap(bitmap);


                }
                return null;
            }
        },bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Draws qRCode onto the bg_share_code resource, scaled into a square whose side is 64% of the
     * background width. The square is centred horizontally, and its top sits at 8.59% of that
     * width. For a 1000px-wide background the square spans x 180 to 820 and y 85.9 to 725.9. Any
     * exception yields null, which makes setTwoCodeCev save the plain QR instead.
     */
    public Bitmap getBigShareImg(Bitmap qRCode){
        Bitmap bitmap=null;
        try{
            bitmap=BitmapUtil.getBitmapByResId(context, R.drawable.bg_share_code);
            Canvas canvas = new Canvas(bitmap);

            final int width= bitmap.getWidth();
            final int heigth= bitmap.getHeight();

            int iwidth=qRCode.getWidth();
            int iheigth=qRCode.getHeight();

            // The source rect covers the whole QR bitmap, so all of it is scaled into dst.
            Rect src = new Rect();
            src.left=0;
            src.top=0;
            src.right=iwidth;
            src.bottom=iheigth;

            float aIWidth=width*0.6400f;
            float dTop=width*0.0859f;

            RectF dst = new RectF();
            dst.left=(width-aIWidth)/2.000f;
            dst.top= dTop;
            dst.right=dst.left+aIWidth;
            dst.bottom= dst.top+aIWidth;

            Paint paint = new Paint();
            canvas.drawBitmap(qRCode, src, dst, paint);
        }catch(Exception e){
            bitmap=null;
        }

        return bitmap;
    }
    String cevStr,shareImgPath;

    /**
     * True while the share panel is slid in. Each branch that animates linShareView updates it, so
     * the next toggle picks the opposite animation.
     */
    private boolean isShow=false;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Toggles the share panel together with the tm_view overlay.
        if (id == R.id.btn_share_friend) {
            if(isShow){
                tmView.setVisibility(View.GONE);
                AnimUtils.sildeOutToBottom(linShareView);
            }else{
                tmView.setVisibility(View.VISIBLE);
                AnimUtils.sildeInToBottom(linShareView);
            }

            isShow=!isShow;


        } else if (id == R.id.lin_code) {
            if (isShow) {
                tmView.setVisibility(View.GONE);
                AnimUtils.sildeOutToBottom(linShareView);
                isShow = false;
            }


        } else {

            // Only the saved image path is shared; title, text and url stay empty.
            String url = "";
            String title = "";
            String imgurl = TextUtils.isEmpty(shareImgPath) ?"" : shareImgPath;
            String text = "";
            String isShare = "";

            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setImageUrl(imgurl);
            shareInfo.setText(text);
            shareInfo.setUrl(url);
            shareInfo.setTitle(title);

            if (id == R.id.share_wecat) {
                isShare = Wechat.NAME;
            } else if (id == R.id.share_wecat_fri) {
                isShare = WechatMoments.NAME;
            }

            // Clicks from any other view leave isShare empty and do nothing; a share closes the
            // dialog.
            if (!TextUtils.isEmpty(isShare)) {
                shareManager.share(isShare, shareInfo);
                dismiss();
            }

        }
    }

    /**
     * 按空白处 取消显示
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is checked. The event is still passed to super, so clicks on child views
        // keep working.
        if (ev.getAction() == MotionEvent.ACTION_UP && isTouchOut(ev)) {
            dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否点击 窗口外
     */
    public boolean isTouchOut(MotionEvent event) {
        // A touch counts as outside unless it falls within linCodeView or linShareView.
        if (isTouchView(linCodeView, event)) {
            return false;
        }
        if (isTouchView(linShareView, event)) {
            return false;
        }
        return true;
    }

    /**
     * 判断 v 是否被点击。
     */
    public boolean isTouchView(View v, MotionEvent event) {
        // Compares the event's x and y with the view's rectangle in window coordinates. The bounds
        // are strict, so a touch exactly on an edge counts as outside.
        int[] l = {0, 0};
        v.getLocationInWindow(l);
        int left = l[0],
                top = l[1],
                bottom = top + v.getHeight(),
                right = left + v.getWidth();
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            // 点击区域在 根据id控件的范围内
            return true;
        } else {
            return false;
        }

    }

}
