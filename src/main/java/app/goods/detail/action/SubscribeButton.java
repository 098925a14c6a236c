/*
 * Subscribes and unsubscribes a bound color item and keeps a view in step. The view is selected
 * while the item's subscription id is non-empty and not "0". toggle needs bindItem to have run and
 * shows a login prompt to signed-out users. Otherwise it sends a subscribe or cancel call that
 * continues on the UI thread into onSuccess and handleResult.
 */
package app.goods.detail.action;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import app.anim.DisplayUtils;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.dialog2.AutoHideDialog;
import app.util2.DialogHelper;
import app.core.ui.common.json.JsonUtils;
import h.f.a.d0.list.BaseObjectLoader;
import bolts.Task;

public class SubscribeButton extends BaseObjectLoader {

    public AutoHideDialog bookDialog;
    public View view;
    public DialogHelper toast;
    public ItemColorEntity item;
    /**
     * Bottom offset in pixels for toasts, 170dp converted once.
     */
    public int offset = 0 ;

    public SubscribeButton(View view) {
        this.view = view;
        this.toast = DialogHelper.from(view.getContext());
        offset = DisplayUtils.dpToPx(view.getContext(), 170.0F);
        // The dialog is built once with a fixed title and message and shown again after each
        // successful subscription.
        this.bookDialog = new AutoHideDialog(view.getContext());
        this.bookDialog.setTitleText(view.getResources().getString(R.string.book_sucessed));
        this.bookDialog.setMessage(view.getResources().getString(R.string.sale_remaid));
    }

    public void subscribe(String goodsId, String imgId, String brandId) {
        String memberId = UserLoginManager.getInstance(view.getContext()).getUserInfosGeter().getMemberId();
        ApiClient.getInstance(view.getContext()).preSaleSubscription(memberId, goodsId, imgId, brandId).continueWith(this, Task.UI_THREAD_EXECUTOR);
    }

    public void unsubscribe(String subId) {
        ApiClient.getInstance(view.getContext()).preSaleCancelSubscription(subId).continueWith(this, Task.UI_THREAD_EXECUTOR);
    }

    public void toggle() {

        if(!UserLoginManager.getInstance(view.getContext()).isLoggedIn()) {
            UserLoginActivity.showLoginRequired(view.getContext());
            return ;
        }

        if (view.isSelected()) {
            // Cancelling needs the id that handleResult saved after the earlier successful
            // subscribe.
            unsubscribe(item.getSubscription_id());
        } else {
            subscribe(item.getGoods_id(), item.getImg_color(), item.getBrand_id());
        }
    }

    @Override
    public Object onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            handleResult(data);
        }
        return null;
    }

    public void bindItem(ItemColorEntity item) {
        this.item = item ;
        String subId = item.getSubscription_id();
        // An empty or "0" id, in any letter case, means not subscribed.
        if(!TextUtils.isEmpty(subId) && !"0".equalsIgnoreCase(subId)) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }

    public void handleResult(String json) {
        SimpleData result = JsonUtils.fromJson(json, SimpleData.class);
        if (result.isSucceed()) {
            // The outcome comes from the returned id, not from the call that was sent: a real id
            // marks the item subscribed, while empty or "0" marks it cancelled.
            String subId = result.getData() ;

            if(!TextUtils.isEmpty(subId) && !"0".equalsIgnoreCase(subId)) {
                bookDialog.show();
                item.setSubscription_id(subId);
                view.setSelected(true);
            } else {
                toast.showToastAt(view.getResources().getString(R.string.cancel_book_sucessed), Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
                item.setSubscription_id("0");
                view.setSelected(false);
            }
        } else {
            // The item's id is unchanged on failure, and it picks which of the two failure
            // messages is shown.
            String subId = item.getSubscription_id();
            if(!TextUtils.isEmpty(subId) && !"0".equalsIgnoreCase(subId)) {
                toast.showToastAt(view.getResources().getString(R.string.add_book_failde), Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
            } else {
                toast.showToastAt(view.getResources().getString(R.string.cancel_book_failde), Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
            }
        }
    }
}
