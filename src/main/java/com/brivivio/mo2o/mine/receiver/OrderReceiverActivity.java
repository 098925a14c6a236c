/*
 * Lists the member's saved addresses during an order flow and lets the user add, edit, delete or
 * mark one as default, then confirm it. Row actions arrive as AdsOperation events on the EventBus,
 * and OrderOperationListener routes them to dialogs, the editor or a local default change. The
 * list reloads from the server on every resume. The confirm button dispatches on the type extra:
 * type 1 confirms and sends an address change for a redeemed item, type 2 posts an order change,
 * and any other value stores the address id in OrderSubmitActivity.addressId and closes.
 * selectedPosition and that static id are the state these paths share.
 */
package com.brivivio.mo2o.mine.receiver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.coor.FlingAppBarLayout;
import com.brivivio.mo2o.common.view.coor.RecyclerPartnerView;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.receiver.AdsListResult;
import com.brivivio.mo2o.core_model.mine.receiver.AdsOperation;
import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;
import com.brivivio.mo2o.order.ordersubmit.OrderSubmitActivity;

import app.mall.client.dalvivel.mine.ui.fragment.WinningRecordFragment;
import app.dialog.MsgDialog;
import app.util2.EventBus;
import app.core.ui.common.json.JsonUtils;
import app.core.FuncRouter;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.task.LoggingContinuation;
import app.task.StringContinuation;
import h.f.a.p0.d.receiver.ReceiverAddressItem;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import bolts.Task;

import java.util.List;

/**
 * 选择地址
 */

public class OrderReceiverActivity extends TitleBarActivity {
    /**
     * The target class goes through FuncRouter.resolveRedirect, and readIntentExtras reads the
     * extras back under these same keys.
     */
    public static void start(Context context, String type, String cateId, String orderId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(OrderReceiverActivity.class));
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("cateId", cateId);
        context.startActivity(intent);
    }

    /**
     * Opens the editor with empty data and type, unlike openEditor, which passes a row as JSON
     * with TYPE_EDIT. The new row shows once onResume reloads the list.
     */
    private final View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ReceiverEditorActivity.start(OrderReceiverActivity.this, "", "");
        }
    };
    /**
     * Reads the row at selectedPosition and dispatches on orderType. Each of the three handlers
     * shows the select-address message instead of acting when it is given null.
     */
    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ItemAdsEntity addressItem = (ItemAdsEntity) adapter.itemAt(selectedPosition);
            if("1".equalsIgnoreCase(orderType)){//已兑换商品修改地址
                handleModifyClick(addressItem);
            }else if("2".equalsIgnoreCase(orderType)){//未兑奖，修改地址
                handleChangeClick(addressItem);
            }else{//正常购物
                handleSelectClick(addressItem);
            }
        }
    };

    /**
     * Supplies the member id for the list request and the redeemed-item request. It is fetched
     * once in readIntentExtras.
     */
    private UserInfosGeter userInfo;
    private RecyclerPartnerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Public so the delete listener and callback in this package can read rows and remove them.
     */
    public OrderAddressAdapter adapter;
    private OrderOperationListener operationListener;
    private View addButton;
    private TextView confirmButton;
    private FlingAppBarLayout appBarLayout;
    /**
     * All three default to "0" in readIntentExtras. Only submitAddressChange sends orderId, and
     * only requestAddressChange sends cateId.
     */
    private String orderType,cateId,orderId;//orderType:0:正常购物  1：已兑换商品修改地址  2：未兑换，修改地址
    /**
     * This is only set by the set-default event, not by tapping a row, and follows that row's
     * address when the list reloads. The confirm action acts on the row last made default in this
     * screen.
     */
    private int selectedPosition = -1;

    /**
     * 已兑换商品修改地址处理
     */
    private void handleModifyClick(ItemAdsEntity address) {
        confirmChangeAddress(address);
    }

    /**
     * 未兑奖,修改地址处理
     */
    private void handleChangeClick(ItemAdsEntity address) {
        submitAddressChange(address);
    }

    /**
     * 选择地址
     */
    private void handleSelectClick(ItemAdsEntity address) {
        selectAddress(address);
    }

    /**
     * Pairs setCancelableDialogs(true) with the reset in the continuation, which runs on the UI
     * thread. Only a non-null body reaches handleAddressList, so a null body leaves the current
     * rows and selection as they are.
     */
    private void loadAddressList() {
        setCancelableDialogs(true);
        ApiClient.getInstance(this).getUserAddressList(userInfo.getMemberId()).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String data) {
                setCancelableDialogs(false);
                if (data != null) handleAddressList(data);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Asks for confirmation before changing the address of an already redeemed item. The screen
     * closes once the request succeeds, so any error dialog from requestAddressChange is shown
     * on this screen.
     */
    private void confirmChangeAddress(final ItemAdsEntity entity) {
        // With no row to act on, the user is asked to select an address and no confirmation dialog
        // opens.
        if (entity == null) {
            createMessageDialog(getResources().getString(R.string.select_address));
            return;
        }
        MsgDialog dialog = new MsgDialog(this);
        dialog.setTitleText(getResources().getString(R.string.modify_address_not_change));
        dialog.useDefaultButtons();

        // The listener sends the request with the entity captured when the dialog was built, even
        // if selectedPosition changes while the dialog is open.
        dialog.setButtons(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestAddressChange(entity.getAddress_id());
            }
        });
        dialog.show();
    }

    /**
     * On success, parses the reply and replaces the rows. An unsuccessful reply leaves both the
     * list and selectedPosition untouched.
     */
    public void handleAddressList(String data) {
        AdsListResult result = JsonUtils.fromJson(data, AdsListResult.class);
        if (result.isSucceed()) {
            List<ItemAdsEntity> list = result.getData();
            // The old selection's id must be read before setItems replaces the rows. The bounds
            // check covers -1 and a list that has shrunk since the event.
            String selectedId = selectedPosition >= 0 && selectedPosition < adapter.getItemCount()
                    ? ((ItemAdsEntity) adapter.itemAt(selectedPosition)).getAddress_id() : null;
            // Flags the order's current address as default before the adapter receives the list.
            markDefaultAddress(list);
            adapter.setItems(list);
            selectedPosition = -1;
            // Relocates the selection by id, so a reorder keeps it on the same address. For
            // example, old row 2 with id "b" and a reply of c, b, a gives 1. If the id is gone, it
            // stays -1. With duplicate ids the last match wins, because the loop does not stop
            // early.
            if (selectedId != null && list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectedId.equals(list.get(i).getAddress_id())) selectedPosition = i;
                }
            }
        }
    }

    /**
     * Sends the member id, cateId and the chosen address id. On success, the reply's data is
     * posted to WinningRecordFragment subscribers before this screen finishes. An empty or null
     * body does nothing, and the screen stays open with no message.
     */
    private void requestAddressChange(String addressId) {
        ApiClient.getInstance(this).addOnedollarGoodsOrderInfo(userInfo.getMemberId(), cateId,addressId).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    SimpleData result = JsonUtils.fromJson(data, SimpleData.class);
                    if (result.isSucceed()) {
                        EventBus.post2(WinningRecordFragment.class, result.getData());
                        finish();
                    } else {
                        createMessageDialog(result.getMsg());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The listener only carries the row index. The delete request and the list update happen in
     * OrderDeleteListener and OrderDeleteCallback.
     */
    private void confirmDelete(final int index) {
        MsgDialog dialog = new MsgDialog(this);
        dialog.setTitleText(getResources().getString(R.string.confirm_delete));
        dialog.useDefaultButtons();
        dialog.setButtons(new OrderDeleteListener(this, index));
        dialog.show();
    }

    /**
     * Serializes the row to JSON and opens the editor in edit mode. The change appears after
     * onResume reloads the list.
     */
    private void openEditor(int index) {
        String data = JsonUtils.toJson((ItemAdsEntity) adapter.itemAt(index));
        ReceiverEditorActivity.start(this, data, ReceiverEditorActivity.TYPE_EDIT);
    }

    /**
     * findViews must run before bindListeners, which uses the views it assigns. readIntentExtras
     * must run before the first load in onResume, which needs userInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_receiver);
        readIntentExtras();
        findViews();
        bindListeners();
    }

    public void readIntentExtras() {
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
        orderType = getExtraString("type","0");
        cateId = getExtraString("cateId", "0");
        orderId = getExtraString("orderId", "0");
    }

    /**
     * The adapter and layout manager are created here before onResume first loads into them. The
     * AdsOperation subscription stays active until onDestroy removes it.
     */
    public void bindListeners() {
        appBarLayout.setPartner(recyclerView);
        operationListener = new OrderOperationListener();
        EventBus.subscribe(AdsOperation.class, operationListener);
        adapter = new OrderAddressAdapter();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        addButton.setOnClickListener(addClickListener);
        confirmButton.setOnClickListener(confirmClickListener);
    }

    public void findViews() {
        appBarLayout = (FlingAppBarLayout) findViewById(R.id.appbar_layout);
        addButton = findViewById(R.id.gotoAdd);
        recyclerView = (RecyclerPartnerView) findViewById(R.id.recyclerview);
        confirmButton = (TextView) findViewById(R.id.btn_confirm_receiver_address);
    }

    @Override
    public void onDestroy() {
        EventBus.unsubscribeAll(operationListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up rows added or edited in ReceiverEditorActivity.
        loadAddressList();
    }

    /**
     * 单选未兑换修改地址
     */
    private void submitAddressChange(final ItemAdsEntity address) {
        if(address==null){
            createMessageDialog(getResources().getString(R.string.select_address));
        }else {
            ApiClient.getInstance(this).postOrderModify(orderId, "", address.getAddress_id()).continueWith(new LoggingContinuation<ResultEntity, Object>() {
                @Override
                public Object onSuccess(ResultEntity data) {
                    if (data != null) {
                        if (data.isSucceed()) {
                            showLongToast("修改成功！");
                        } else {
                            showLongToast(data.getMsg());
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * 选择地址
     */
    private void selectAddress(final ItemAdsEntity address) {
        if(address==null){
            createMessageDialog(getResources().getString(R.string.select_address));
        }else {
            // This static id is how the choice reaches OrderSubmitActivity. markDefaultAddress
            // reads it and OrderDeleteCallback clears it.
            OrderSubmitActivity.addressId = address.getAddress_id();
            finish();
        }
    }

    /**
     * Changes the default only in memory, with no request, unlike ReceiverActivity. Every row is
     * cleared, and only rows from the first to the last visible position get the animation flag:
     * with rows 3 to 6 on screen in a list of 10, only those four animate. When nothing is laid
     * out, both positions are RecyclerView.NO_POSITION (-1) and no row is flagged.
     */
    private void setDefaultAddress(final int index) {
        final ItemAdsEntity entity = (ItemAdsEntity) adapter.itemAt(index);
        if (entity.isDefault()) return;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int count = adapter.getItemCount();
        ItemAdsEntity dataTemp;
        for (int i = 0; i < count; i++) {
            dataTemp = (ItemAdsEntity) adapter.itemAt(i);
            dataTemp.setIsDefault("0");
            if (first <= i && i <= last) dataTemp.setHasAnmi(true);
        }
        entity.setIsDefault("1");
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the address already chosen for the order as default, comparing ids without case, and
     * clears the row the server flagged. It returns unchanged on a null or empty list, an empty
     * id, or no matching row, so the server's default stays. If several rows are flagged default,
     * only the last one is cleared.
     */
    private void markDefaultAddress(List<ItemAdsEntity> list) {
        if (list == null || list.isEmpty()) return;
        if (TextUtils.isEmpty(OrderSubmitActivity.addressId)) return;
        ItemAdsEntity current = null;
        ItemAdsEntity old = null;
        int count = list.size();
        ItemAdsEntity dataTemp;
        for (int i = 0; i < count; i++) {
            dataTemp = list.get(i);
            if (OrderSubmitActivity.addressId.equalsIgnoreCase(dataTemp.getAddress_id())) {
                current = dataTemp;
            }
            if (dataTemp.isDefault()) {
                old = dataTemp;
            }
        }
        if (current != null) {
            if (old != null) old.setIsDefault("0");
            current.setIsDefault("1");
        }
    }

    /**
     * Each row is a ReceiverAddressItem, and binding hands it the holder as well as the entity.
     */
    class OrderAddressAdapter extends DefaultItemsAdapter {
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ItemAdsEntity address = (ItemAdsEntity) itemAt(position);
            ReceiverAddressItem view = (ReceiverAddressItem) holder.itemView;
            view.setHolder(holder);
            view.setData(address);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new ReceiverAddressItem(parent.getContext()));
        }
    }

    /**
     * Routes by type: 1 asks to delete, 2 sets the default, 3 opens the editor. Any other type is
     * ignored, and the index is the adapter position sent with the event.
     */
    class OrderOperationListener extends EventBus.MainThreadSubscriber {
        @Override
        public void onEvent(Object sender, Object args) {
            AdsOperation operation = (AdsOperation) args;
            if (operation.getType() == 1) {
                onDeleteOperation(operation.getIndex());
            } else if (operation.getType() == 2) {
                onDefaultOperation(operation.getIndex());
            } else if (operation.getType() == 3) {
                onEditOperation(operation.getIndex());
            }
        }

        private void onDeleteOperation(int index) {
            confirmDelete(index);
        }

        private void onDefaultOperation(int index) {
            // Recording the index lets the confirm button act on this row. It is set even when the
            // row is already default and setDefaultAddress returns early.
            selectedPosition = index;
            setDefaultAddress(selectedPosition);
        }

        private void onEditOperation(int index) {
            openEditor(index);
        }
    }
}
