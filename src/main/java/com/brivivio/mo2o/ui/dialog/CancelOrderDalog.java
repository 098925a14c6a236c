/*
 * Bottom sheet that lets the user pick a reason and cancel an order. show(orderId) first fetches
 * the reason list, keeps the visible reasons and only then opens the sheet. Choosing a row asks
 * for confirmation, then sends the cancel request with the order id, the member id and the reason
 * id, and reports the result. On success the caller's OnOrderCanceled runs after the success
 * message is closed. Server replies are handled on the UI thread because they touch the views and
 * the loading indicator.
 */
package com.brivivio.mo2o.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;
import appframe.widget.adapter.StandardAdapter;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.EasyDialog;
import com.brivivio.mo2o.common.dialog.IOSDialog;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.order.orderinfos.CancelReasonListResult;
import com.brivivio.mo2o.core_model.order.orderinfos.ItemCancelReasonEntity;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderDalog extends EasyDialog implements AdapterView.OnItemClickListener,View.OnClickListener {
    ListView listView;
    CancelReasonAdapter adapter;
    /**
     * Row padding in pixels, converted from 12dp for the current screen density; each row applies
     * it on all four sides.
     */
    int padding;
    View btnCancel;
    ShowMsgManager showMsgManager;
    String orderId;
    OnOrderCanceled onOrderCanceled;
    List<ItemCancelReasonEntity> itemCancelReasonEntities;

    public CancelOrderDalog(Context context) {
        this(context, R.style.BottomDialogStyle);
    }

    private CancelOrderDalog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private CancelOrderDalog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_cancel_order);
        // Full screen width.
        setWindowSize(SystemConfig.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT);
        // Together with the full-width size, this places the sheet along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        showMsgManager = new ShowMsgManager(context);
        listView = (ListView) findViewById(R.id.list);
        btnCancel = findViewById(R.id.btn_cancel);
        padding = SystemConfig.dip2px(context, 12);
        btnCancel.setOnClickListener(this);
        adapter = new CancelReasonAdapter();
        // The dialog itself handles row taps. The public setters act on the same list view, so
        // callers can swap the adapter or the listener.
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * The id is stored for the later cancel request. The sheet opens only from the reply, so
     * nothing appears when the body is null or the result is not a success.
     */
    public void show(String orderId) {
        this.orderId = orderId;
        showMsgManager.showLoading(true);
        Mo2oRequestUtil.getInstance(getActivityContext()).getMotoOrderCancelReasonlist()
                .continueWith(new HttpStrContinuation<Object>() {
                    @Override
                    public Object httpThen(String data) throws Exception {

                        showMsgManager.showLoading(false);
                        if (data != null) {
                            CancelReasonListResult cancelReasonListResult = GsonUtil.getObject(data, CancelReasonListResult.class);
                            if (cancelReasonListResult.isSucceed()) {
                                itemCancelReasonEntities = new ArrayList<>();
                                List<ItemCancelReasonEntity> datas = cancelReasonListResult.getData();
                                for (ItemCancelReasonEntity itemCancelReasonEntity : datas) {
                                    // Only reasons whose show flag equals Y, ignoring case, are
                                    // listed; if none are left, the sheet still opens with an
                                    // empty list.
                                    if("Y".equalsIgnoreCase(itemCancelReasonEntity.get_is_show())) {
                                        itemCancelReasonEntities.add(itemCancelReasonEntity);
                                    }
                                }
                                adapter.setData(itemCancelReasonEntities);
                                // Qualified call that opens the window through EasyDialog's show
                                // from inside the anonymous class.
                                CancelOrderDalog.super.show();
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // A new confirmation is built on each tap; its negative button only closes it, and the
        // sheet stays open.
        IOSDialog mIOSDialog = new IOSDialog.Builder(getActivityContext())
                .setTitle(getContext().getString(R.string.reminder))
                .setMessage(getContext().getString(R.string.cancel_order))
                .setPositiveButton(getContext().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showMsgManager.showLoading(true);
                        // The reason id comes from the item at the tapped position of the list's
                        // current adapter, so any replacement adapter must still return
                        // ItemCancelReasonEntity items.
                        Mo2oRequestUtil.getInstance(getActivityContext())
                                .cancelOrderInfo(orderId, LoginManager.getInstance(getActivityContext()).getUserInfosGeter().getMemberId(),
                                ((ItemCancelReasonEntity) parent.getAdapter().getItem(position)).get_id())
                                .continueWith(new HttpStrContinuation<Object>() {
                                    @Override
                                    public Object httpThen(String data) throws Exception {
                                        // The loading indicator is hidden before the body is
                                        // checked, so it also goes away when the body is null.
                                        showMsgManager.showLoading(false);
                                        if (data != null) {
                                            afterGetCancelOrder(data);
                                        }
                                        return null;
                                    }
                                } ,Task.UI_THREAD_EXECUTOR);
                    }
                }).setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        mIOSDialog.setCancelable(true);
        mIOSDialog.show();
    }

    private void afterGetCancelOrder(String jsonStr) {
        ResultEntity resultEntity = GsonUtil.getObject(jsonStr, ResultEntity.class);
        // On success, the callback is attached to the message's dismissal, so OnOrderCanceled runs
        // only after the user closes the message. A failure shows the server's message and never
        // calls it.
        if (resultEntity.isSucceed()) {
            showMsgManager.showMsg(getContext().getString(R.string.cancel_order_sucessed))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if(onOrderCanceled != null) {
                                onOrderCanceled.onCanceled();
                            }
                        }
                    });
        } else {
            showMsgManager.showMsg(resultEntity.getMsg());
        }
    }

    public void setOnOrderCanceled(OnOrderCanceled onOrderCanceled){
        this.onOrderCanceled = onOrderCanceled;
    }

    class CancelReasonAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is a newly built, centred TextView showing the reason text; convertView is
            // not used.
            TextView txt = new TextView(getActivityContext());
            txt.setPadding(padding, padding, padding, padding);
            txt.setGravity(Gravity.CENTER);
            txt.setTextColor(getActivityContext().getResources().getColor(R.color.text_lightbg));
            txt.setText(((ItemCancelReasonEntity)getItem(position)).get_reason());
            return txt;
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel button only closes the sheet and sends no request.
        dismiss();
    }

    /**
     * Callback run after the user closes the success message of a completed cancel.
     */
    public interface OnOrderCanceled {
        public void onCanceled();
    }
}
