/*
 * Pops up the buyer's evaluation notices. showData asks the server for the current member's
 * notices. If the list is non-empty, it builds a dialog with one ItemAssestView per notice, sends
 * the maxId in an update request and returns the dialog, which shows itself half a second later.
 * The static loading flag keeps a second call from starting another request while one is pending.
 */
package com.brivivio.mo2o.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.assesmsg.AssesMsgEntity;
import com.brivivio.mo2o.core_model.main.home.assesmsg.AssesMsgResult;
import com.brivivio.mo2o.core_model.main.home.assesmsg.AssesMsgValueEntity;
import com.brivivio.mo2o.core_model.main.home.assesmsg.ItemAssesMsgEntity;

import java.util.List;

/**
 * dese : 买家对卖家的评价的提示信息  弹出
 */
public class AssesMsgDialog extends BaseFillDialog implements View.OnClickListener {


    /**
     * The only public constructor; showData uses it after a successful request.
     */
    public AssesMsgDialog(Context context) {
        this(context, R.style.EmtpyAnimDialogStyle);
    }

    private AssesMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private AssesMsgDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }



    UserInfosGeter userInfosGeter;

    ViewGroup boxList;
    View btGoto;

    private void init() {
        userInfosGeter = LoginManager
                .getInstance(getBaseContext())
                .getUserInfosGeter();
        setContentView(R.layout.dialog_asses_msg);
        View boxCev = findViewById(R.id.box_cev);
        // The centre box is 320dp wide, or three quarters of the screen width if that is narrower.
        // For example, on a 1080px screen at 3x density, 960px is compared with 810px, giving
        // 810px.
        int w = Math.min(SystemConfig.dip2px(context, 320.0F), SystemConfig.getScreenWidth(context) * 3 / 4);
        ViewGroup.LayoutParams layoutParams = boxCev.getLayoutParams();
        layoutParams.width = w;
        boxCev.setLayoutParams(layoutParams);
        setBoxCev(boxCev);
        btGoto = findViewById(R.id.btn_goto);
        boxList = (ViewGroup) findViewById(R.id.box_list);
        btGoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_goto) {
            dismiss();
        }
    }


    /**
     * Replaces any earlier rows, then calls show() after 500 ms through the list view's post
     * queue, so showData's caller receives the dialog before it appears.
     */
    private void setData(List<ItemAssesMsgEntity> lists) {
        boxList.removeAllViews();
        for (ItemAssesMsgEntity itemAssesMsgEntity : lists) {
            ItemAssestView itemAssestView = new ItemAssestView(getContext());
            itemAssestView.setData(itemAssesMsgEntity);
            boxList.addView(itemAssestView);
        }
        boxList.postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        },500);
    }

    /**
     * 显示此Dialog
     *
     * @return 返回值是这个显示的任务
     */
    public static Task<Dialog> showData(final Context context) {
        Task<Dialog> taskAso;
        // While a request is pending, a call returns a task that completes at once with null, so
        // callers must handle a null dialog.
        if (loading) {
            taskAso = Task.forResult(null);
        } else {
            loading = true;
            final UserInfosGeter userInfosGeter = LoginManager
                    .getInstance(context)
                    .getUserInfosGeter();
            taskAso =
                    Mo2oRequestUtil.getInstance(context)
                            .getUserDisPlayMsg(userInfosGeter.getMemberId())
                            .continueWith(new HttpStrContinuation<Dialog>() {
                                @Override
                                public Dialog httpThen(String s) throws Exception {
                                    // The flag is cleared first, so a null body, a failed result
                                    // or an empty list each let the next call request again.
                                    loading = false;
                                    if (s != null) {
                                        AssesMsgResult assesMsgResult = GsonUtil.getObject(s, AssesMsgResult.class);
                                        if (assesMsgResult.isSucceed()) {
                                            AssesMsgEntity entity = assesMsgResult.getData();
                                            AssesMsgValueEntity valueEntity = entity.getGetEntity();
                                            String maxId = entity.getMaxId();
                                            List<ItemAssesMsgEntity> lists = valueEntity.getValueEntity();
                                            // A null or empty list returns null and sends no
                                            // update request.
                                            if (lists != null && !lists.isEmpty()) {
                                                final AssesMsgDialog dialog = new AssesMsgDialog(context);
                                                dialog.setData(lists);
                                                // The update request's task is not awaited, so the
                                                // dialog is returned whether or not the update
                                                // succeeds.
                                                Mo2oRequestUtil.getInstance(context)
                                                        .updateUserDisPlayMsg(userInfosGeter.getMemberId(), maxId);
                                                return dialog;
                                            }
                                        }
                                    }
                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR);
        }
        return taskAso;
    }

    /**
     * Set only in showData: true from the moment a request starts until its continuation runs.
     */
    public static boolean loading = false;

}
