/*
 * Hosts a camera scan screen with two modes picked by a radio group. Scan mode animates a line,
 * starts the camera and hides the cover layer, while input mode stops both, covers the preview and
 * focuses a text box. A code decoded from a camera frame and a code sent from the text box both go
 * to the same presenter query. The crop methods report the scan window relative to the preview
 * surface, and a tap on the bottom bar opens the scan history.
 */
package com.brivivio.mo2o.othermodel.scan.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.core.FuncRouter;
import app.account.login.UserLoginManager;
import app.core.page.CameraPermissionActivity;
import app.scan.ScanPresenter;
import com.google.zxing.Result;

public class ScanActivity extends CameraPermissionActivity implements
        TextView.OnEditorActionListener, RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnDismissListener, View.OnClickListener {
    /**
     * Launches the scanner with functype as an intent extra; the actual target class is resolved
     * through FuncRouter.resolveRedirect.
     */
    public static void startScan(Context context, String functype) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(ScanActivity.class));
        intent.putExtra("functype", functype);
        context.startActivity(intent);
    }

    public ScanPresenter presenter;

    public SurfaceView surfaceView; //camera preview, size: full screen
    public View       cropView;     //cropping view, size: scan area in layout
    public TextView   cropButton;   //crop button

    public View      animLine;       //animation line
    public View      containerFrame; //scan container, placed below the title bar
    public View      bottomBar;      //bottom bar, to show scan history
    public View      coverLayer;     //to cover over the scan surface when not activated.
    public EditText  textInput;      //text input view
    public RadioGroup radioGroup;

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public int[] getSurfaceSize() {
        return new int[]{surfaceView.getWidth(), surfaceView.getHeight()};
    }

    /**
     * Subtracts the surface's window position from the crop view's, giving the crop box's top-left
     * relative to the preview; e.g. a surface at (0, 200) and a crop at (60, 450) give (60, 250).
     */
    public int[] getCropLocation() {
        int[] surface = new int[2];
        int[] crop = new int[2];

        surfaceView.getLocationInWindow(surface);
        cropView.getLocationInWindow(crop);

        crop[0] -= surface[0];
        crop[1] -= surface[1];

        return crop;
    }

    public int[] getCropSize() {
        return new int[]{cropView.getWidth(), cropView.getHeight()};
    }

    /**
     * Checking the radio button keeps the toggle in step when this is called from code, and the
     * camera is stopped before the cover layer hides the idle preview.
     */
    public final void showInputMode() {
        radioGroup.check(R.id.scan_input_bt);
        stopLineAnimation(animLine);
        onCameraStop();
        coverLayer.setVisibility(View.VISIBLE);
        textInput.requestFocus();
    }

    /**
     * Undoes showInputMode: it restarts the line animation and camera, removes the cover and drops
     * focus from the text box.
     */
    public final void showScanMode() {
        radioGroup.check(R.id.scan_scan_bt);
        startLineAnimation(animLine);
        onCameraStart();
        coverLayer.setVisibility(View.GONE);

        textInput.clearFocus();
    }

    /***
     * call this to start scanning animation.
     */
    public void startLineAnimation(View view) {
        //set up the animation
        Animation txtAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f);
        // The line slides from its start down to half the parent's height in 1.5 s, and reverse
        // mode slides it back, repeating until stopLineAnimation clears it.
        txtAnimation.setDuration(1500);
        txtAnimation.setRepeatCount(Animation.INFINITE);
        txtAnimation.setRepeatMode(Animation.REVERSE);
        //plays the animation
        view.startAnimation(txtAnimation);
    }

    public void stopLineAnimation(View view) {
        view.clearAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setTitle(getString(R.string.scan_title));

        UserLoginManager.getInstance(this).reloadUserInfo();

        //绑定视图
        surfaceView = (SurfaceView) this.findViewById(R.id.capture_container);
        cropView = this.findViewById(R.id.capture_crop_view);
        cropButton = (TextView) this.findViewById(R.id.pc_crop_bt);
        animLine = findViewById(R.id.scan_anim_line);
        containerFrame = findViewById(R.id.capture_container_f);
        coverLayer = findViewById(R.id.scan_cover_layer);
        textInput = (EditText) this.findViewById(R.id.scan_text_input);
        radioGroup = (RadioGroup) this.findViewById(R.id.scan_radioGroup); //scan or input
        bottomBar = findViewById(R.id.scan_bottom_bar);

        //设置输入框提交事件
        textInput.setOnEditorActionListener(this);
        //设置模式切换
        radioGroup.setOnCheckedChangeListener(this);
        //设置历史记录的打开事件
        bottomBar.setOnClickListener(this);
        //设置按钮
        cropButton.setOnClickListener(this);

        // 重新设置扫描区的上边距
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerFrame.getLayoutParams();
        // The margin comes from the title bar at runtime, so the container's offset follows the
        // bar's actual height rather than a fixed layout value.
        params.topMargin = getTitleBar().getTheoryHeigth();
        containerFrame.setLayoutParams(params);

        // The presenter is built only after every view is bound and every listener is set, and
        // before showScanMode, so mode switches and result callbacks find both ready.
        presenter = new ScanPresenter(this);
        presenter.restore();

        showScanMode();
    }

    @Override
    public void onCameraResult(Result rd, Bundle data) {
        super.onCameraResult(rd, data);

        // A null result is ignored; only a decoded code's text reaches the presenter.
        if (rd != null) {
            String text = rd.getText();

            //query the result and parse it.
            presenter.queryScanCode(text);
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Only the send IME action submits, reading the text box's current content; returning
        // false leaves the event unconsumed, so default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            presenter.queryScanCode(textInput.getText().toString());
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int radio) {
        // Any id other than the two mode buttons changes nothing.
        switch (radio) {
            case R.id.scan_scan_bt:
                showScanMode();
                break;
            case R.id.scan_input_bt:
                showInputMode();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the bottom bar opens the history screen.
        if (view == bottomBar) {
            Intent intent = new Intent(this, ScanHistoryActivity.class);
            startActivity(intent);
        }
    }

}
