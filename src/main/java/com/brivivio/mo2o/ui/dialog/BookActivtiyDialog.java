/*
 * Shows an activity's picture, its detail page and a book button, and toggles the booking through
 * a server request. init inflates the layout and wires the button. The content view is set and
 * filled in onCreate, which reads itemActivity, so setData must be called before the first show. A
 * click by a logged-in user sends the request and updates both the entity and the button from the
 * reply; otherwise it opens the login screen.
 */
package com.brivivio.mo2o.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.singlemodel.activitys.ItemActivityEntity;

/**
 * 预定
 */
public class BookActivtiyDialog extends Dialog implements View.OnClickListener {

    public BookActivtiyDialog(Context context) {
        super(context, R.style.DialogStyle);
        init(context);
    }

    private BookActivtiyDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private BookActivtiyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    protected void init(Context context) {
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        cevView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_book_activity, null);
        btBook = cevView.findViewById(R.id.btn_book_activity);
        imageView = (ImageView) cevView.findViewById(R.id.img);
        webView = (WebView) cevView.findViewById(R.id.web_view);
        btBook.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cevView);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        GlideUtil.loadImage(itemActivity.get_program_url(), imageView);
        webView.loadUrl(itemActivity.get_detail_url());
        // The button's selected state stands for booked, and onClick derives the next state from
        // it.
        btBook.setSelected(itemActivity.isBooked());
    }

    View btBook;

    @Override
    public void onClick(View v) {
        // Clicks before setData are ignored.
        if (itemActivity != null) {
            if(LoginManager.getInstance(context).isLogined()) {
                // Captured so the reply updates the entity that was clicked, even if setData
                // replaces itemActivity while the request is pending.
                final ItemActivityEntity nowActivity = itemActivity;
                UserInfosGeter userInfosGeter = LoginManager.getInstance(context).getUserInfosGeter();
                Mo2oRequestUtil.getInstance(getContext()).bookActivity(userInfosGeter.getMemberId(), itemActivity.get_id())
                        .continueWith(new HttpStrContinuation<Object>() {
                            @Override
                            public Object httpThen(String data) throws Exception {
                                if(data != null) {
                                    ResultEntity resultEntity = GsonUtil.getObject(data, ResultEntity.class);
                                    if(resultEntity.isSucceed()) {
                                        // The new state is the inverse of the button's state when
                                        // the reply arrives: selected becomes unbooked, and
                                        // unselected becomes booked.
                                        boolean isBooked = false;
                                        if(!btBook.isSelected()) {
                                            isBooked = true;
                                        }
                                        nowActivity.setBooked(isBooked);
                                        btBook.setSelected(isBooked);
                                    } else {
                                        // A failed result shows the server's message and leaves
                                        // the booking state unchanged.
                                        new ShowMsgManager(context).showMsg(resultEntity.getMsg());
                                    }
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
            } else {
                MainApplicationUtil.getActivityJumpManager().gotoLogin(getContext(), null);
            }
        }
    }

    View cevView;
    ImageView imageView;
    WebView webView;
    ItemActivityEntity itemActivity;
    Context context;

    public void setData(ItemActivityEntity itemActivity) {
        this.itemActivity = itemActivity;
    }
}
