/*
 * Shows the member's saved addresses for management outside an order: add, edit, delete and set
 * default. Row actions arrive as AdsOperation events on the EventBus and are routed by
 * ReceiverOperationListener. The list reloads from the server on each resume. Unlike
 * OrderReceiverActivity, a new default is sent to the server and the rows change only after it
 * succeeds. Nothing is selected or handed back to another screen.
 */
package com.brivivio.mo2o.mine.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.coor.FlingAppBarLayout;
import com.brivivio.mo2o.common.view.coor.RecyclerPartnerView;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.receiver.AdsListResult;
import com.brivivio.mo2o.core_model.mine.receiver.AdsOperation;
import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;

import app.dialog.MsgDialog;
import app.util2.EventBus;
import app.core.ui.common.json.JsonUtils;
import app.core.FuncRouter;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import h.f.a.p0.d.receiver.ReceiverAddressItem;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import bolts.Task;

/**
 * 收货人页面
 */

public class ReceiverActivity extends TitleBarActivity {
    /**
     * Takes no extras. The target class goes through FuncRouter.resolveRedirect.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(ReceiverActivity.class)));
    }

    /**
     * Opens the editor with empty data and type. The new address appears when onResume reloads the
     * list.
     */
    private final View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ReceiverEditorActivity.start(ReceiverActivity.this, "", "");
        }
    };

    private UserInfosGeter userInfo;
    private RecyclerPartnerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Public so ReceiverDeleteListener and ReceiverDeleteCallback can read rows and remove them.
     */
    public ReceiverAddressAdapter adapter;
    private ReceiverOperationListener operationListener;
    private View addButton;
    private FlingAppBarLayout appBarLayout;

    /**
     * The setCancelableDialogs(true) call is undone in the continuation, which runs on the UI
     * thread. A null body leaves the rows unchanged.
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
     * Replaces all rows on success, with no default marking or selection tracking. A failed reply
     * is ignored without a message.
     */
    public void handleAddressList(String data) {
        AdsListResult result = JsonUtils.fromJson(data, AdsListResult.class);
        if (result.isSucceed()) {
            adapter.setItems(result.getData());
        }
    }

    /**
     * ReceiverDeleteListener stores the index and sends the delete only when the dialog button is
     * pressed.
     */
    private void confirmDelete(final int index) {
        MsgDialog dialog = new MsgDialog(this);
        dialog.setTitleText(getResources().getString(R.string.confirm_delete));
        dialog.useDefaultButtons();
        dialog.setButtons(new ReceiverDeleteListener(this, index));
        dialog.show();
    }

    private void openEditor(int index) {
        String data = JsonUtils.toJson((ItemAdsEntity) adapter.itemAt(index));
        ReceiverEditorActivity.start(this, data, ReceiverEditorActivity.TYPE_EDIT);
    }

    /**
     * findViews must precede setupList, which binds the app bar and recycler it assigns.
     * loadUserInfo must precede the first load in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_page);
        loadUserInfo();
        findViews();
        setupList();
    }

    public void loadUserInfo() {
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
    }

    /**
     * Also looks up the add button, which findViews does not. The EventBus subscription stays
     * active until onDestroy.
     */
    public void setupList() {
        appBarLayout.setPartner(recyclerView);
        operationListener = new ReceiverOperationListener();
        EventBus.subscribe(AdsOperation.class, operationListener);
        adapter = new ReceiverAddressAdapter();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        addButton = findViewById(R.id.gotoAdd);
        addButton.setOnClickListener(addClickListener);
    }

    public void findViews() {
        appBarLayout = (FlingAppBarLayout) findViewById(R.id.appbar_layout);
        recyclerView = (RecyclerPartnerView) findViewById(R.id.recyclerview);
    }

    @Override
    public void onDestroy() {
        EventBus.unsubscribeAll(operationListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAddressList();
    }

    /**
     * Asks the server to make this address default and only then updates the rows. A row that is
     * already default returns before any request is sent. On success every row is cleared, rows
     * from the first to the last visible position get the animation flag, and then the captured
     * entity is marked default.
     */
    private void setDefaultAddress(final int index) {
        final ItemAdsEntity entity = (ItemAdsEntity) adapter.itemAt(index);
        if (entity.isDefault()) return;
        setCancelableDialogs(true);
        ApiClient.getInstance(this).updateAddressIsDefault(entity.getAddress_id()).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String data) {
                setCancelableDialogs(false);
                if (data != null) {
                    ResultEntity result = JsonUtils.fromJson(data, ResultEntity.class);
                    if (result.isSucceed()) {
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
                    } else {
                        // On failure the server message is shown, and the rows keep their old
                        // default flags.
                        createMessageDialog(result.getMsg());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Creates and binds rows the same way as the order screen's adapter: one ReceiverAddressItem
     * per row, given its holder and its entity.
     */
    class ReceiverAddressAdapter extends DefaultItemsAdapter {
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
     * Type 1 asks to delete, 2 sets the default, 3 opens the editor, and any other type is
     * ignored. The index is the adapter position carried by the event.
     */
    class ReceiverOperationListener extends EventBus.MainThreadSubscriber {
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
            setDefaultAddress(index);
        }

        private void onEditOperation(int index) {
            openEditor(index);
        }
    }
}
