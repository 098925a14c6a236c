/*
 * Toggles a pre-sale subscription for one colour variant and uses the bound view's selected state
 * as the on/off flag. setParams must run before execute: it stores the ItemColorEntity and selects
 * the view when its subscription id is neither empty nor "0". execute sends a logged-out user to
 * login; otherwise it sends a cancel or a subscribe request, and the helper itself continues the
 * result on the UI thread. uiSubscribed then updates the entity's subscription id and the view's
 * selected state together, so the next execute sends the opposite request.
 */
package com.brivivio.mo2o.goods.gooddetail.helper;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.datahelper.DataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.ui.dialog.AutoHideDialog;

public class NewBookDataHelper extends DataHelper {

    View view;
    ShowMsgManager showMsgManager;
    /**
     * Vertical offset in pixels for the bottom-centred toasts, filled in by the constructor.
     */
    int toastOffsetY = 0;
    ItemColorEntity itemColor;
    AutoHideDialog autoHideDialog;

    public NewBookDataHelper(View view) {
        this.view = view;
        showMsgManager = new ShowMsgManager(view.getContext());
        // 170 dp converted to pixels for the current screen density.
        toastOffsetY = SystemConfig.dip2px(view.getContext(), 170);
        // Built once with a fixed title and message; shown only after a subscribe succeeds.
        autoHideDialog = new AutoHideDialog(view.getContext());
        autoHideDialog.setTitle(view.getResources().getString(R.string.book_sucessed));
        autoHideDialog.setMsg(view.getResources().getString(R.string.sale_remaid));

    }

    public void setParams(ItemColorEntity itemColor){
        this.itemColor = itemColor;
        String sub = itemColor.getSubscription_id();
        // An empty id or "0" means not subscribed; any other value is a live subscription id.
        if(TextUtils.isEmpty(sub) || "0".equalsIgnoreCase(sub)){
            view.setSelected(false);
        }else{
            view.setSelected(true);
        }
    }


    @Override
    public void execute() {
       // A logged-out user gets a toast and the login screen, and no request is sent.
       if(!LoginManager.getInstance(view.getContext()).isLogined()){
           showMsgManager.showToastMsg(view.getResources().getString(R.string.login_first));
           MainApplicationUtil.getActivityJumpManager().gotoLogin(view.getContext(), null);
       }else{
           // Selected means subscribed, so the stored id is cancelled; otherwise a subscription is
           // added with the goods id, the image colour as the colour id, and the brand id.
           if(view.isSelected()){
               deleteSubscribed(itemColor.getSubscription_id());
           }else{
               addSubscribed(itemColor.getGoods_id(), itemColor.getImg_color(),itemColor.getBrand_id());
           }
       }
    }

    @Override
    public Object httpThen(String data) throws Exception {
        // An empty reply shows nothing and leaves both the entity and the view unchanged.
        if(!TextUtils.isEmpty(data)){
            uiSubscribed(data);
        }
        return null;
    }

    public void addSubscribed(final String mGoodsId, String color_id, String brand_id) {
        String memberID = LoginManager.getInstance(view.getContext()).getUserInfosGeter().getMemberId();

        // The helper is passed as the continuation, so the reply is handled on the UI thread.
        Mo2oRequestUtil.getInstance(view.getContext()).preSaleSubscription(memberID, mGoodsId,color_id,brand_id)
                .continueWith(this, Task.UI_THREAD_EXECUTOR);
    }

    public void deleteSubscribed(String subscription_id) {

        Mo2oRequestUtil.getInstance(view.getContext())
                .preSaleCancelSubscription(subscription_id)
                .continueWith(this,Task.UI_THREAD_EXECUTOR);

    }


    public void uiSubscribed(String data) {
        SimpleData simpleData = GsonUtil.getObject(data, SimpleData.class);
        // Subscribe and cancel replies share this branch. The returned id, not the request that
        // was sent, decides the new state.
        if (simpleData.isSucceed()) {
            String sub = simpleData.getData();
            if(TextUtils.isEmpty(sub) || "0".equalsIgnoreCase(sub)){
                showMsgManager.showToastMsg(view.getResources().getString(R.string.cancel_book_sucessed),0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toastOffsetY);
                // Stores "0" so that a later setParams or execute sees this variant as
                // unsubscribed.
                itemColor.setSubscription_id("0");
                view.setSelected(false);
            }else{
                autoHideDialog.show();
                itemColor.setSubscription_id(sub);
                view.setSelected(true);
            }
        } else {
            // the subscription id still holds the state before the failed request
            String sub = itemColor.getSubscription_id();
            // An unsubscribed previous state means the subscribe request failed; otherwise the
            // cancel request failed.
            if(TextUtils.isEmpty(sub) || "0".equalsIgnoreCase(sub)){
                showMsgManager.showToastMsg(view.getResources().getString(R.string.add_book_failde),0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toastOffsetY);
            }else{
                showMsgManager.showToastMsg(view.getResources().getString(R.string.cancel_book_failde),0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toastOffsetY);
            }
        }
    }
}
