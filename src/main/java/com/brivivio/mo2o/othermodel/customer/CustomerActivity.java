/*
 * Customer-service chat screen: it opens only for a logged-in user, and onCreate binds the views
 * before initChat wires a Linkifier with an image-tag rule, a CustomerChatPresenter over the
 * RecyclerView, and the click, focus and layout listeners. The input area switches between the
 * soft keyboard and a FaceImgBox face panel. Showing the panel pins messageBox to a fixed pixel
 * height with weight 0, and hiding it sets the weight back to 1. Presenter polling follows
 * onResume and onPause, and onDestroy releases the presenter.
 */
package com.brivivio.mo2o.othermodel.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.othermodel.customer.widget.FaceImgBox;
import com.brivivio.mo2o.othermodel.customer.widget.FaceImgBox.OnClickFaceImgListener;
import com.calrilor.photopicker.activity.PhotoPickerActivity;

import app.anim.DisplayUtils;
import app.anim.GlobalLayoutHelper;
import chat.item.FaceUtils;
import app.customer.service.CustomerChatPresenter;
import app.customer.service.CustomerServiceUtil;
import app.core.FuncRouter;
import app.account.login.UserLoginManager;
import app.config.ConfigManager;
import app.core.page.TitleBarActivity;
import app.download.ImageTagHandler;
import app.linkify.Linkifier;
import app.linkify.rule.DelegatingRule;

import java.util.List;

public class CustomerActivity extends TitleBarActivity implements
        OnClickFaceImgListener, View.OnClickListener {

    public View sendBox;
    public RecyclerView recyclerView;
    public TextView tipsText;

    public View messageBox;

    public EditText messageEdit;
    public View faceButton;
    public View keyboardButton;
    public View imgGetImgButton;
    public View submitButton;
    public View inputContainer;
    public FaceImgBox faceBox;

    public int messageAreaHeight = 0;

    public Linkifier chatManager;
    public CustomerChatPresenter chatController;

    public static void startCustomerActivity(Context context,String goodsId){
        // A user who is not logged in gets the login prompt and no activity is started.
        if (!UserLoginManager.getInstance(context).isLoggedIn()) {
            UserLoginActivity.showLoginRequired(context);
            return;
        }
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(CustomerActivity.class));
        intent.putExtra("goodsId", goodsId);
        // CLEAR_TOP reuses an instance already in the task and finishes the activities above it,
        // instead of stacking a second chat screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Posted with a 200 ms delay by showKeyboard; setMessageBoxHeight cancels it, so a pending
     * restore cannot undo a height that was set later.
     */
    public Runnable restoreWeightTask = new Runnable() {

        @Override
        public void run() {
            restoreMessageBoxWeight();
        }
    };

    public int lastMessageBoxHeight = 0;

    /**
     * Handed to the presenter in initChat; the offline tip is shown only outside
     * CustomerServiceUtil's service time.
     */
    public Runnable updateTipsTask = new Runnable() {
        @Override
        public void run() {
            if (!CustomerServiceUtil.isInServiceTime()) {
                tipsText.setVisibility(View.VISIBLE);
            } else {
                tipsText.setVisibility(View.GONE);
            }
        }
    };


    public static void requestKeyboard(CustomerActivity activity) {
        activity.showKeyboard();
    }

    public final void pickImages() {
        // Request code 1 links this picker launch to the check in onActivityResult.
        Intent intent = PhotoPickerActivity.newIntent(this, true, 9, null);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<String> photos = PhotoPickerActivity.getSelectedPhotos(data);
            if (photos != null && !photos.isEmpty()) {
                // Each selected path becomes a separate image message, sent in list order.
                for (String photo : photos) {
                    chatController.sendImageMessage(photo);
                }
            }
        }
    }

    public final void hideFacePanel() {
        faceButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);

        faceBox.hide();
        // Unlike showKeyboard, the weight is restored at once because no keyboard is opening in
        // the panel's place.
        restoreMessageBoxWeight();
    }

    public final void initChat() {

        Linkifier linkifier = Linkifier.create();
        DelegatingRule rule = new DelegatingRule();
        // Message text passes through this rule, which hands image tags to ImageTagHandler; the
        // same linkifier is used when faces are inserted.
        rule.setDelegate(new ImageTagHandler(this));
        linkifier.addRule(rule);
        chatManager = linkifier;

        chatController = new CustomerChatPresenter(recyclerView);
        chatController.setPendingTask(updateTipsTask);

        String tips = ConfigManager.getString("customer_service_is_offline", "");
        tipsText.setText(tips);

        faceButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        imgGetImgButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        faceBox.setOnClickFaceImgListener(this);

        // Focusing the edit box goes through showKeyboard, so the face panel also closes and its
        // buttons are swapped back.
        messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    requestKeyboard(CustomerActivity.this);
                }
            }
        });

        final ViewTreeObserver vto = inputContainer.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                int height = inputContainer.getMeasuredHeight();
                // Early layout passes can report 0, so the listener stays registered until a real
                // height arrives and then removes itself.
                if (height != 0) {

                    GlobalLayoutHelper.removeGlobalLayoutListener(
                            inputContainer.getViewTreeObserver(), this);

                    // The message area's height before any keyboard or face panel takes space;
                    // showFacePanel subtracts the panel height from it.
                    messageAreaHeight = height;

                    // This listener stays for the activity's lifetime and skips passes where the
                    // height did not change. For example, recorded 1500 px and keyboard opens to
                    // 900 px: 900 < 1500, so it jumps to the latest message.
                    messageBox
                            .getViewTreeObserver()
                            .addOnGlobalLayoutListener(
                                    new ViewTreeObserver.OnGlobalLayoutListener() {

                                        @Override
                                        public void onGlobalLayout() {
                                            int h = messageBox.getHeight();
                                            if (h == lastMessageBoxHeight) {
                                                return;
                                            }

                                            lastMessageBoxHeight = h;

                                            // message area got smaller than the measured container: scroll to the newest message
                                            if (h < messageAreaHeight) {
                                                chatController.jumpToLatest();
                                            }
                                        }
                                    });
                }
            }
        });

        // Runs last, after every view and listener above is in place.
        chatController.initChat();
    }

    /**
     * Must run before initChat, which dereferences all these fields.
     */
    public final void bindViews() {
        sendBox = findViewById(R.id.box_send_message);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        messageEdit = (EditText) findViewById(R.id.edit_message);
        faceBox = (FaceImgBox) findViewById(R.id.box_faceimg);
        messageBox = findViewById(R.id.box_msg);
        faceButton = findViewById(R.id.img_getface_bt);
        keyboardButton = findViewById(R.id.img_keyb_bt);
        imgGetImgButton = findViewById(R.id.img_getimg_bt);
        submitButton = findViewById(R.id.kf_submit);
        // Uses the same id as messageBox, so both fields refer to one view, and messageAreaHeight
        // is that box's first measured height.
        inputContainer = findViewById(R.id.box_msg);
        tipsText = (TextView) findViewById(R.id.tv_customer_tips);

    }

    public final void setMessageBoxHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) messageBox
                .getLayoutParams();
        params.height = height;
        // Weight 0 makes the LinearLayout use the pixel height instead of sharing leftover space.
        params.weight = 0;
        messageBox.setLayoutParams(params);
        messageEdit.removeCallbacks(restoreWeightTask);
    }

    public final void showFacePanel() {
        faceButton.setVisibility(View.GONE);
        keyboardButton.setVisibility(View.VISIBLE);
        // The panel height comes from DisplayUtils.getNavigationBarHeight; when it is 0, a 1920 px
        // screen gives 640 px.
        int barHeight = DisplayUtils.getNavigationBarHeight(getWindow());

        // keyboard height not known yet: fall back to a third of the screen
        if (barHeight == 0) {
            barHeight = DisplayUtils.getScreenHeight(this) / 3;
        }

        faceBox.show(barHeight);
        // If messageAreaHeight is still 0 because the container was never measured, this height is
        // negative.
        setMessageBoxHeight(messageAreaHeight - barHeight);
        hideKeyboardFromWindow();

    }

    public final void showKeyboard() {
        faceButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);

        // The keyboard button can be pressed while the panel is open, so the panel's space must be
        // given back.
        if (faceBox.isShown()) {
            faceBox.hide();

            messageEdit.postDelayed(restoreWeightTask, 200);
        }
        showSoftInput(messageEdit);
    }

    public void restoreMessageBoxWeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) messageBox
                .getLayoutParams();
        params.weight = 1;
        messageBox.setLayoutParams(params);
    }

    @Override
    public void closeKeyboard(View v) {
        if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .isActive()) {
            DisplayUtils.getNavigationBarHeight(getWindow());
        }
        super.closeKeyboard(v);
    }

    @Override
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns true only when an EditText has focus and the touch lands outside the whole send
        // box, so taps on the face, image and send buttons inside it keep the keyboard open.
        if (v != null && v instanceof EditText) {
            return !isTouchInsideView(sendBox, event);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is examined, so one gesture triggers at most one hide; the event still
        // goes to super either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboardFromWindow();
            }

            // A touch inside the panel or the send box leaves the panel open.
            if (faceBox.isShown() && !isTouchInsideView(sendBox, ev) && !isTouchInsideView(faceBox, ev)) {
                hideFacePanel();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClickFaceImg(String face) {
        // The tapped face name is inserted into the edit text, formatted through the same
        // linkifier used for messages.
        FaceUtils.insertFace(face, messageEdit, chatManager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_getface_bt) {
            showFacePanel();
        } else if (id == R.id.img_keyb_bt) {
            showKeyboard();
        } else if (id == R.id.img_getimg_bt) {
            pickImages();
        } else if (id == R.id.kf_submit) {
            // Whitespace-only input is rejected with a dialog; accepted text is trimmed before
            // sending.
            String text = messageEdit.getText().toString().trim();

            if (TextUtils.isEmpty(text)) {
                createMessageDialog(getString(R.string.Content_cannot_be_empty));
            } else {
                messageEdit.getText().clear();
                chatController.sendTextMessage(text);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the enter transition applies to this launch.
        overridePendingTransition(R.anim.slide_in_bottom,
                R.anim.scale_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kf);

        bindViews();

        initChat();
    }

    @Override
    public void onDestroy() {
        chatController.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Polling stops while the screen is not in the foreground and resumes in onResume.
        chatController.stopPolling();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        chatController.startPolling();
    }

}
