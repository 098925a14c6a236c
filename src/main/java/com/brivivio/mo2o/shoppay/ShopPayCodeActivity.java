/*
 * Shows a rotating payment code as a barcode, a QR image with a logo, and spaced text. While the
 * screen is visible it polls the server every 3 seconds for an order bound to the current code,
 * and it makes a new code every 60 seconds or when refresh is tapped. When the server returns a
 * payment id it opens ShopPayActivity once, guarded by payTriggered. onResume resets that guard
 * and makes a fresh code; onPause cancels every pending post. A static instance reference lets the
 * checkout screen close this one after payment.
 */
package com.brivivio.mo2o.shoppay;

import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.common.R;
import com.brivivio.mo2o.core_model.ErrorMsgEntity;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.calrilor.strhandle.ProguardUtil;

import bolts.Task;

import app.crypto.StringUtils;
import appframe.utils.BitmapUtil;
import app.anim.DisplayUtils;
import lib.code.util.QrCodeUtils;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.task.LoggingContinuation;
import app.core.ui.common.json.JsonUtils;

public class ShopPayCodeActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy. ShopPayActivity.openPayInfos reads it to finish
     * this screen.
     */
    public static ShopPayCodeActivity instance;
    public View refreshButton;
    public View historyButton;
    public ImageView twoCodeImage;
    public ImageView codeImage;
    public TextView codeText;
    public View refreshOkView;

    public int codeWidth = 0;
    public int codeHeight = 0;
    public Handler handler;
    /**
     * Suppresses the "refreshed" hint for the first code shown. Once cleared it is never set
     * again, even across resume.
     */
    public boolean firstShow = true;
    public boolean visible = false;
    public String codeValue = "";

    /**
     * Set once a payment id has been handled, so polls and auto-refreshes stop until onResume
     * clears it.
     */
    public boolean payTriggered = false;

    public Runnable refreshCodeTask = new Runnable() {

        @Override
        public void run() {
            // Ticks can still run after onPause or after navigation has started, so each tick
            // rechecks both flags.
            if (visible && !payTriggered) {
                checkPayStatus();
            }
        }
    };

    public Runnable hideRefreshOkTask = new Runnable() {

        @Override
        public void run() {
            refreshOkView.setVisibility(View.GONE);
            refreshButton.setVisibility(View.VISIBLE);
        }
    };

    public Runnable autoRefreshTask = new Runnable() {

        @Override
        public void run() {
            if (visible && !payTriggered) {
                generateCode();
            }
        }
    };

    /**
     * 检查支付状态
     */
    public final void checkPayStatus() {
        UserInfosGeter ug = UserLoginManager.getInstance(this).getUserInfosGeter();
        ApiClient.getInstance(this)
                .getOfflineOrderInfo(ug.getMemberId(), codeValue)
                .continueWith(new LoggingContinuation<SimpleData, Object>() {
                    @Override
                    public Object onSuccess(SimpleData data) {
                        if (data != null) {
                            String paymentId = data.getData();
                            if (data.isSucceed() && !TextUtils.isEmpty(paymentId)) {
                                navigateToPay(paymentId);
                                return null;
                            }

                            // refresh code
                            if ("-1".equals(data.getCode())) {
                                String title = "";
                                String msg = "";
                                try {
                                    ErrorMsgEntity entity = JsonUtils.fromJson(data.getMsg(), ErrorMsgEntity.class);
                                    title = entity.getTitle();
                                    msg = entity.getMessage();
                                } catch (Exception e) {
                                    msg = data.getMsg();
                                }
                                DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        generateCode();
                                    }
                                };
                                createAlertDialog(R.drawable.icon_remind, title, msg).setOnDismissListener(listener);
                                return null;
                            }
                        }
                        // Removing the pending tick first keeps at most one poll queued, however
                        // often checkPayStatus is called.
                        handler.removeCallbacks(refreshCodeTask);
                        handler.postDelayed(refreshCodeTask, 3L * 1000L);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Builds the plain value as 5 random digits, then the member id passed through
     * StringUtils.padLeft with width 8, then 5 more random digits. The bytes are run through
     * ProguardUtil.encode and turned back into a String with the platform default charset.
     */
    public String buildCodeValue() {
        byte[] buffer = new StringBuffer()
                .append(StringUtils.randomDigits(5))
                .append(StringUtils.padLeft(UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId(), 8))
                .append(StringUtils.randomDigits(5))
                .toString()
                .getBytes();
        byte[] code = ProguardUtil.encode(buffer);
        return new String(code);
    }

    /**
     * Also restarts the 60-second timer, so a manual refresh pushes back the next automatic one.
     */
    public final void generateCode() {
        showCode(buildCodeValue());
        handler.removeCallbacks(autoRefreshTask);
        handler.postDelayed(autoRefreshTask, 60L * 1000L);
    }

    public final void showCode(String code) {
        // The trimmed code is what gets polled, drawn and shown as text.
        codeValue = code.trim();
        Log.i("payCode", "new code shown");
        showRefreshedHint();
        // Polls at once for the new code; checkPayStatus then schedules the following polls
        // itself.
        checkPayStatus();
        codeImage.setImageBitmap(QrCodeUtils.createBarCode(codeValue, codeWidth, codeHeight));

        // two code
        Bitmap bitmap = QrCodeUtils.createQrCode(codeValue, codeHeight * 2);
        int dimen = (int) (bitmap.getHeight() * 0.19f);
        Bitmap logo = BitmapUtil.getBitmapByResId(this, com.brivivio.mo2o.R.drawable.logo_code);
        QrCodeUtils.addLogo(bitmap, logo, 0.19f);
        twoCodeImage.setImageBitmap(bitmap);
        // The logo has already been drawn into the QR bitmap, so it can be recycled.
        logo.recycle();

        // group text by four
        StringBuilder text = new StringBuilder(codeValue);
        // Spaces are inserted from the end so that earlier indices stay valid. A 12-character code
        // gives length 3, with inserts at 8 and then 4: "abcd   efgh   ijkl". With 14 characters
        // the inserts are the same, and the last group keeps 6 characters.
        int length = text.length() / 4;
        for (int i = length - 1; i > 0; i--) {
            text.insert(i * 4, "   ");
        }
        codeText.setText(text);
    }

    /**
     * 显示刷新成功
     */
    public final void showRefreshedHint() {
        // For 2 seconds the "refreshed" view replaces the refresh button. The pending hide is
        // reset first, so repeated refreshes extend the hint instead of stacking hides.
        if (!firstShow) {
            refreshOkView.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.GONE);

            handler.removeCallbacks(hideRefreshOkTask);
            handler.postDelayed(hideRefreshOkTask, 2000);
        }
        firstShow = false;
    }

    public final void navigateToPay(String paymentId) {
        // Several polls may report success, but checkout is started only once per visible session.
        if (payTriggered) return;
        payTriggered = true;
        ShopPayActivity.startPayment(this, paymentId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brivivio.mo2o.R.id.btn_shop_pay_history) {
            startActivity(new Intent(this, ShopPagLogActivity.class));
        } else if (id == com.brivivio.mo2o.R.id.btn_shop_pay_ref) {
            generateCode();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(com.brivivio.mo2o.R.layout.activity_shop_pay_code);
        refreshButton = findViewById(com.brivivio.mo2o.R.id.btn_shop_pay_ref);
        historyButton = findViewById(com.brivivio.mo2o.R.id.btn_shop_pay_history);
        twoCodeImage = (ImageView) findViewById(com.brivivio.mo2o.R.id.img_shop_pay_two_code);
        codeImage = (ImageView) findViewById(com.brivivio.mo2o.R.id.img_shop_pay_code);
        codeText = (TextView) findViewById(com.brivivio.mo2o.R.id.txt_shop_pay_code);
        refreshOkView = findViewById(com.brivivio.mo2o.R.id.btn_shop_pay_refok);
        refreshButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);

        codeWidth = DisplayUtils.getScreenWidth(this);
        // The barcode height is 30% of the screen width.
        codeHeight = (int) (codeWidth * 0.30);
        // All timers post to the main looper, so they run on the UI thread with the view code.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Clearing visible makes any tick that is already running do nothing, and the removals
        // drop the queued ones.
        visible = false;
        handler.removeCallbacks(autoRefreshTask);
        handler.removeCallbacks(hideRefreshOkTask);
        handler.removeCallbacks(refreshCodeTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        // Clearing the guard lets a new payment start after returning from checkout. generateCode
        // also restarts polling and the 60-second refresh.
        payTriggered = false;
        generateCode();
    }
}
