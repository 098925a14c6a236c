/*
 * Runs a customer-service chat screen. Messages stored locally are shown first; then, while the
 * screen is resumed, a main-looper handler polls the server for the member's messages every three
 * seconds. Each successful poll marks the received ids as read, stores them locally and appends
 * them on the UI thread. Typed text and picked images are written locally and appended directly.
 * The emoji panel and the soft keyboard share space: the message area's height is locked to the
 * measured container height minus the keyboard height, then its layout weight is restored. The
 * configured service hours decide whether the offline tip is shown.
 */
package com.brivivio.mo2o.othermodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import appframe.utils.GsonUtil;
import appframe.utils.SDKVersionHelper;
import appframe.utils.SystemConfig;

import bolts.Continuation;
import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.config.system.SystemConfigUtil;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.KfUtils;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.singlemodel.customer.CustomerData;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;
import com.brivivio.mo2o.ui.dialog.SelectPicDialog;
import com.brivivio.mo2o.othermodel.customer.widget.FaceImgBox;
import com.brivivio.mo2o.ui.widget.customer.FaceImgUtils;
import com.brivivio.mo2o.ui.widget.customer.KfMsgAdatper;
import com.calrilor.systemtool.ImageMainActivty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomerActivity extends Mo2oActivity implements  AbsListView.OnScrollListener, FaceImgBox.OnClickFaceImgListener, View.OnFocusChangeListener, View.OnClickListener, ImageMainActivty.OnGetBitmapListenr {

    ListView kfMsgListView;
    KfMsgAdatper adapter;
    /**
     * Backing list shared with the adapter; every append is followed by notifyDataSetChanged so
     * the list view sees it.
     */
    List<ItemCustomer> datas;
    EditText edit_message;

    FaceImgBox faceImgBox;

    View boxMsg, boxSendMessage, boxCev, imgGetfaceBt,  imgGetimgBt, imgKeybBt, kSubmit;
    /**
     * Bound to the main looper in initEvent; it carries the polling runnable, the tip visibility
     * updates and the delayed reschedules.
     */
    Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kf);

        // initView must run first, since initEvent dereferences every view it finds, including
        // tvTips.
        initView();
        initEvent();
    }

    private void initView() {


        boxSendMessage = findViewById(R.id.box_send_message);

        kfMsgListView = (ListView) findViewById(R.id.lv_kfmsg);
        edit_message = (EditText) findViewById(R.id.edit_message);
        faceImgBox = (FaceImgBox) findViewById(R.id.box_faceimg);
        boxMsg = findViewById(R.id.box_msg);
        imgGetfaceBt = findViewById(R.id.img_getface_bt);
        imgKeybBt = findViewById(R.id.img_keyb_bt);
        imgGetimgBt = findViewById(R.id.img_getimg_bt);
        kSubmit = findViewById(R.id.kf_submit);
        boxCev = findViewById(R.id.box_cev);
        tvTips = (TextView) findViewById(R.id.tv_customer_tips);


    }

    private void initEvent() {

        handler = new Handler(Looper.getMainLooper());
        // The tip text comes from system config and is empty when the key is absent.
        String strTips = SystemConfigUtil.get("customer_service_is_offline", "");
        tvTips.setText(strTips);

        selectPicDialog = new SelectPicDialog(this);

        datas = new ArrayList<>();
        adapter = new KfMsgAdatper(datas);
        kfMsgListView.setAdapter(adapter);


        kfMsgListView.setOnScrollListener(this);
        edit_message.setOnFocusChangeListener(this);
        imgGetfaceBt.setOnClickListener(this);
        imgKeybBt.setOnClickListener(this);
        imgGetimgBt.setOnClickListener(this);
        kSubmit.setOnClickListener(this);
        faceImgBox.setOnClickFaceImgListener(this);
        selectPicDialog.setOnGetBitmapListenr(this);


        selectPicDialog.setTxtTitle("选择图片");

        // Records the container height once it is first measured as non-zero, then unregisters so
        // later keyboard-driven relayouts cannot overwrite it; showEmotionView subtracts the
        // keyboard height from this value.
        boxCev.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = boxCev.getMeasuredHeight();
                if (h != 0) {
                    rootViewHeight = h;
                    SDKVersionHelper.removeOnGlobalLayoutListener(boxCev.getViewTreeObserver(), this);
                }
            }


        });




        // Runs last because it fills the adapter created above.
        initMsg();
    }

    private TextView tvTips;

    /**
     * True only when today's week number occurs in the configured week-day string and the current
     * time of day lies strictly between the start and stop times. The times parse as HH:mm on 1
     * January 1970, so today's date is moved there before comparing. For example, start 09:00,
     * stop 18:00 and now 12:30 gives true, while exactly 09:00 gives false. A start later than the
     * stop never matches, and a time that fails to parse is caught and leaves the result false.
     */
    public boolean isServicing() {
        boolean isServicing = false;

        String strStart = SystemConfigUtil.get("customer_service_start_time", "0");
        String strEnd = SystemConfigUtil.get("customer_service_stop_time", "0");
        String strWeek = SystemConfigUtil.get("customer_service_week_day", "0");


        int nowWeek = TimeUtil.getWeekNemNow();

        // This is a substring test, so it passes whenever the week number's digits appear anywhere
        // in the configured string.
        if (strWeek.indexOf("" + nowWeek) != -1) {//在客服上班日期里
            //跟一周期的日期无关
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            try {
                Date startDate = sdf.parse(strStart);
                Date endDate = sdf.parse(strEnd);
                Date nowDate = new Date();
                Calendar calendarNow = Calendar.getInstance();
                calendarNow.setTime(nowDate);
                // Keeps the hour, minute, second and millisecond but moves the date to the epoch
                // day, matching the parsed start and stop.
                calendarNow.set(1970, 0, 1);
                nowDate = calendarNow.getTime();

                if (nowDate.after(startDate) && nowDate.before(endDate)) {
                    isServicing = true;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        return isServicing;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Polling runs only between onResume and onPause.
        startGetMsgListTask();

    }

    @Override
    protected void onPause() {

        // Stops polling before the activity pauses; the flag also keeps any request still in
        // flight from rescheduling.
        stopGetMsgListTask();


        super.onPause();
    }


    private void startGetMsgListTask() {

        // Removing a pending run first keeps a second resume from starting a parallel polling
        // loop.
        handler.removeCallbacks(runnable);
        isStopGetMsg = false;
        if (!isServicing()) {
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
        // The first poll runs at once; later polls are scheduled by postGetMsgListTask.
        handler.post(runnable);
    }


    @Override
    public void closeKeyboard(View edit) {

        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im.isActive()) {
            SystemConfig.getKeyboardHeight(this);
        }
        super.closeKeyboard(edit);
    }

    private void stopGetMsgListTask() {

        // Removing callbacks alone is not enough: a response arriving later calls
        // postGetMsgListTask, and this flag stops it from posting again.
        isStopGetMsg = true;
        handler.removeCallbacks(runnable);
    }

    boolean isStopGetMsg = false;
    /**
     * Stays 0 until the global layout listener in initEvent records the measured container height.
     */
    int rootViewHeight = 0;


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getMsgList();
        }
    };


    private void postGetMsgListTask() {

        handler.removeCallbacks(runnable);

        if (!isStopGetMsg) {
            // The view is updated on the main thread, since httpThen runs on the background executor.
            final boolean servicing = isServicing();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!servicing) {
                        tvTips.setVisibility(View.VISIBLE);
                    } else {
                        tvTips.setVisibility(View.GONE);
                    }
                }
            });
            // The next poll starts 3000 ms after this response is handled, not on a fixed clock.
            handler.postDelayed(runnable, 3000);
        }
    }

    /**
     * Fetches the member's messages. The background continuation parses them, marks them read,
     * stores them and schedules the next poll; the UI continuation then appends them to the list.
     */
    public void getMsgList() {
        UserInfosGeter userInfosGeter = LoginManager.getInstance(this).getUserInfosGeter();
        Mo2oRequestUtil.getInstance(this).getUserServiceList(userInfosGeter.getMemberId()).
                onSuccess(new HttpStrContinuation<List<ItemCustomer>>() {
                    @Override
                    public List<ItemCustomer> httpThen(String data) throws Exception {
                        List<ItemCustomer> itemCustomers = null;
                        // A null body skips parsing but still reaches the reschedule below.
                        if (data != null) {

                            CustomerData customerData = GsonUtil.getObject(data, CustomerData.class);

                            itemCustomers = customerData.getData();
                            if (customerData.isSucceed() && itemCustomers != null && !itemCustomers.isEmpty()) {

                                // Sends every received id, comma-joined, so the server marks them
                                // read; both this and the local insert happen only for a
                                // successful, non-empty reply.
                                Mo2oRequestUtil.getInstance(CustomerActivity.this).readFromAdmin(getNewItemID(itemCustomers));
                                KfUtils.getInstance(CustomerActivity.this).MsgInsertDB(itemCustomers);
                            }
                        }

                        // Rescheduling happens only here, so a failed request (onSuccess skips it)
                        // or an exception thrown above ends polling until the next resume.
                        postGetMsgListTask();

                        return itemCustomers;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<ItemCustomer>, Object>() {
            @Override
            public Object then(Task<List<ItemCustomer>> task) throws Exception {
                List<ItemCustomer> itemCustomers = task.getResult();
                if (itemCustomers != null && !itemCustomers.isEmpty()) {
                    loadAndScroll(task.getResult());
                }


                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Joins the ids with commas, for example ids 7, 8 and 9 give "7,8,9"; an empty list gives an
     * empty string.
     */
    private String getNewItemID(List<ItemCustomer> itemCustomers) {
        String ids = "";

        for (ItemCustomer itemCustomer : itemCustomers) {
            if (ids.equals("")) {
                ids = ids + itemCustomer.getId();
            } else {
                ids = ids + "," + itemCustomer.getId();
            }
        }
        return ids;
    }

    private void initMsg() {

        // Clearing first means a repeated call cannot duplicate the stored messages.
        datas.clear();
        UserInfosGeter userInfosGeter = LoginManager.getInstance(this).getUserInfosGeter();
        load(KfUtils.getInstance(this).getMsgs(userInfosGeter.getMemberId()));
        toBottom();
    }

    private void loadAndScroll(List<ItemCustomer> items) {

        // Auto-scrolls only if the list was empty or the last visible row is among the final
        // three. For example, with 20 rows, a last visible position of 17 to 19 scrolls and 16
        // does not.
        boolean goBottom = kfMsgListView.getAdapter().getCount() == 0 || kfMsgListView.getLastVisiblePosition() >= (kfMsgListView.getAdapter().getCount() - 3);
        load(items);
        if (goBottom) {
            scrollToBottom();
        }
    }

    private void load(List<ItemCustomer> items) {
        datas.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void toBottom() {
        // Transcript mode ALWAYS_SCROLL plus the selection jumps straight to the last row and
        // keeps following new rows.
        kfMsgListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        kfMsgListView.setSelection(adapter.getCount() - 1);
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        // Turning transcript mode off lets the user stay put on later updates; only this explicit
        // smooth scroll moves the view.
        kfMsgListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        kfMsgListView.smoothScrollToPosition(adapter.getCount() - 1);
    }


    private void showKeyBoard() {
        imgGetfaceBt.setVisibility(View.VISIBLE);
        imgKeybBt.setVisibility(View.GONE);

        if (faceImgBox.isShown()) {
            faceImgBox.hide();
            // When the emoji panel was open, the message area keeps its locked height while the
            // keyboard opens, and unLockRun restores its weight after 200 ms.
            edit_message.postDelayed(unLockRun, 0xc8);
        }

        openKeyboard(edit_message);

    }

    private void showEmotionView() {
        imgGetfaceBt.setVisibility(View.GONE);
        imgKeybBt.setVisibility(View.VISIBLE);

        int mKeyboardHeight = SystemConfig.getKeyboardHeight(this);

        // Falls back to a third of the screen height before any keyboard height is known; for
        // example, 1920 gives 640.
        if (mKeyboardHeight == 0) {
            mKeyboardHeight = SystemConfig.getScreenHeight(this) / 3;
        }

        faceImgBox.show(mKeyboardHeight);

        // For example, a container of 1500 with a 640 keyboard locks the message area at 860 so
        // the panel takes the keyboard's place without a jump.
        int lockHeight = rootViewHeight - mKeyboardHeight;
        lockContainerHeight(lockHeight);
        closeKeyboard();
        toBottom();
    }

    private void hideEmotionView() {

        imgGetfaceBt.setVisibility(View.VISIBLE);
        imgKeybBt.setVisibility(View.GONE);
        faceImgBox.hide();
        unlockContainerHeight();

    }

    private void lockContainerHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boxMsg.getLayoutParams();
        layoutParams.height = height;
        layoutParams.weight = 0.0f;
        boxMsg.setLayoutParams(layoutParams);
        // Cancels a pending delayed unlock from showKeyBoard, which would otherwise undo this
        // lock.
        edit_message.removeCallbacks(unLockRun);
    }

    Runnable unLockRun = new Runnable() {

        @Override
        public void run() {
            unlockContainerHeight();
        }
    };

    /**
     * Restoring weight 1 lets the message area fill the space again.
     */
    public void unlockContainerHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boxMsg.getLayoutParams();
        layoutParams.weight = 1.0f;
        boxMsg.setLayoutParams(layoutParams);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Only gaining focus matters; losing it needs no layout change.
        if (hasFocus) {
            toBottom();
            showKeyBoard();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_getface_bt) {
            showEmotionView();
        } else if (id == R.id.img_keyb_bt) {
            showKeyBoard();
        } else if (id == R.id.img_getimg_bt) {
            selectPicDialog.show();
        } else if (id == R.id.kf_submit) {
            // The text is trimmed, so input made only of whitespace is rejected as empty.
            String ii = edit_message.getText().toString().trim();
            if (TextUtils.isEmpty(ii)) {
                showMsg(getString(R.string.Content_cannot_be_empty));
            } else {
                UserInfosGeter userInfosGeter = LoginManager.getInstance(this).getUserInfosGeter();
                // The message is written through KfUtils and the returned item is appended at
                // once, without waiting for the next poll.
                ItemCustomer mdata = KfUtils.getInstance(this).writeCHKfTxtMsg(userInfosGeter.getMemberId(), ii);
                edit_message.getText().clear();
                datas.add(mdata);
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }
        }
    }

    @Override
    public void onClickFaceImg(String faceImgName) {

        FaceImgUtils.addFaceToEditText(faceImgName, edit_message, 0x14);

    }

    SelectPicDialog selectPicDialog;

    @Override
    public void onGetBitmap(Bitmap bitmap) {
    }

    /**
     * Only the URI's path is stored; unlike a text send, this append does not scroll the list.
     */
    @Override
    public void onGetUrl(Uri uri) {
        UserInfosGeter userInfosGeter = LoginManager.getInstance(this).getUserInfosGeter();
        ItemCustomer itemCustomer = KfUtils.getInstance(this).writeCHKfImgMsg(userInfosGeter.getMemberId(), uri.getPath());
        datas.add(itemCustomer);
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Hide the keyboard when an EditText has focus and the touch is outside the send box
        if (v != null && v instanceof EditText && !isTouchView(boxSendMessage, event)) {

            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial touch-down is examined, so a drag that ends elsewhere does not close
        // anything.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                closeKeyboard();
            }
            // The emoji panel closes only when the touch lands outside both the send box and the
            // panel itself.
            if (faceImgBox.isShown() && !isTouchView(boxSendMessage, ev) && !isTouchView(faceImgBox, ev)) {
                hideEmotionView();
            }
        }

        // The event is always passed on, so closing the keyboard or the panel never consumes the
        // touch.
        return super.dispatchTouchEvent(ev);
    }

}
