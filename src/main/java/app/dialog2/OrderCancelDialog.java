/*
 * A bottom sheet for cancelling an order by picking a reason. loadReasons fetches the cancellation
 * reasons, keeps those flagged for display and only then shows the sheet. Tapping a reason opens a
 * confirmation dialog whose button sends the cancel request for the stored order id and that
 * reason. handleCancelResult reports the outcome, and on success calls the CancelListener once the
 * success message is dismissed. loadReasons must run before a reason can be picked, since it sets
 * both the list and the order id.
 */
package app.dialog2;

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

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.order.orderinfos.CancelReasonListResult;
import com.brivivio.mo2o.core_model.order.orderinfos.ItemCancelReasonEntity;

import app.account.login.UserLoginManager;
import app.anim.DisplayUtils;
import app.api.ApiClient;
import app.dialog.MsgDialog;
import app.dialog.SizedDialog;
import app.core.ui.common.json.JsonUtils;
import app.list.ListAdapter2;
import app.task.StringContinuation;
import app.util2.DialogHelper;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelDialog extends SizedDialog implements AdapterView.OnItemClickListener,View.OnClickListener {
    public ReasonAdapter reasonAdapter;
    public ListView reasonList;
    public View cancelButton;
    public int padding;
    public DialogHelper loadingTips;
    public List<ItemCancelReasonEntity> reasons;
    public CancelListener cancelListener;
    public String orderId;

    public OrderCancelDialog(Context context) {
        this(context,R.style.BottomDialogStyle);

    }

    public OrderCancelDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context){
        setContentView(R.layout.dialog_cancel_order);
        // Full screen width; height follows the list.
        setSize(DisplayUtils.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        loadingTips=DialogHelper.from(context);
        reasonList=(ListView)findViewById(R.id.list);
        cancelButton=findViewById(R.id.btn_cancel);
        // Converted once here, so each row built by ReasonAdapter reuses the same 12dp padding in
        // pixels.
        padding= DisplayUtils.dpToPx(context,12);

        cancelButton.setOnClickListener(this);
        reasonAdapter=new ReasonAdapter();
        // The public setters let a caller replace the list's adapter or item click handling after
        // construction.
        setReasonAdapter(this.reasonAdapter);
        setItemClickListener(this);
    }

    /**
     * Only the cancel button is registered with this listener, so it simply closes the sheet.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        //显示是否确认取消的对话框
       MsgDialog confirmDialog=new MsgDialog(getHostContext());
        confirmDialog.setTitleText(getContext().getString(R.string.cancel_order));
        confirmDialog.useDefaultButtons();
        // The reason is read from the adapter at the tapped position when the confirm button
        // fires, and the member id comes from the logged-in user.
        confirmDialog.setButtons(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Loading is shown before the request and hidden in the callback, which runs on
                // the UI thread.
                loadingTips.toggleLoading(true);
                ApiClient.getInstance(getHostContext()).cancelOrderInfo(orderId,
                        UserLoginManager.getInstance(getHostContext()).getUserInfosGeter()
                                .getMemberId(), ((ItemCancelReasonEntity)parent.getAdapter()
                                .getItem(position)).get_id()).continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String result) {
                        // Loading is hidden before the null check, so a null response clears the
                        // spinner and shows nothing else.
                        loadingTips.toggleLoading(false);
                        if(result!=null){
                            handleCancelResult(result);
                        }
                        return null;
                    }
                },Task.UI_THREAD_EXECUTOR);
                // The confirmation closes right away; this sheet is left open while the request
                // runs.
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }
    
    /**
     * The listener fires when the remind dialog is dismissed, so the caller reacts after the user
     * has seen the success message. A failure shows the server's message and never calls it.
     */
    public final void handleCancelResult(String result){
        ResultEntity resultEntity= JsonUtils.fromJson(result,ResultEntity.class);
        if(resultEntity.isSucceed()){
           loadingTips.showRemindDialog(getContext().getString(R.string.cancel_order_sucessed))
                   .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(cancelListener!=null)
                    cancelListener.onCancelled();
                }
            });
        }else{
            loadingTips.showRemindDialog(resultEntity.getMsg());
        }
    }

    public void setReasonAdapter(ListAdapter adapter) {
        reasonList.setAdapter(adapter);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener){
        reasonList.setOnItemClickListener(listener);
    }

    public void setCancelListener(CancelListener listener){
        cancelListener=listener;
    }

    public void loadReasons(String orderId){
        this.orderId=orderId;
        loadingTips.toggleLoading(true);
        ApiClient.getInstance(getHostContext()).getMotoOrderCancelReasonList().continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String result) {
                loadingTips.toggleLoading(false);
                if(result!=null){
                    CancelReasonListResult reasonListResult=
                            JsonUtils.fromJson(result,CancelReasonListResult.class);
                    if(reasonListResult.isSucceed()){
                        // A fresh list is built on each load. It keeps only entries whose show
                        // flag equals Y in either letter case, e.g. y or Y pass, while N or null
                        // are dropped.
                        reasons=new ArrayList<>();
                        for (ItemCancelReasonEntity entity:reasonListResult.getData()) {
                            if("Y".equalsIgnoreCase(entity.get_is_show())){
                                reasons.add(entity);
                            }
                        }
                        reasonAdapter.setItems(reasons);
                        // The sheet appears only after a successful fetch; a null or failed
                        // response leaves it hidden.
                        show();
                    }
                }
                return null;
            }
        },Task.UI_THREAD_EXECUTOR);
    }

   public class ReasonAdapter extends ListAdapter2{
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is made on every call and convertView is not used, so rows are never
            // recycled.
            TextView textView=new TextView(getHostContext());
            textView.setPadding(padding,padding,padding,padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getHostContext().getResources().getColor(R.color.text_lightbg));
            ItemCancelReasonEntity entity= (ItemCancelReasonEntity) getItem(position);
            textView.setText(entity.get_reason());
            return textView;
        }
    }

    public interface CancelListener{
        void onCancelled();
    }
}
