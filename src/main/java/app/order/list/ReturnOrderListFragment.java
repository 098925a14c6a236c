/*
 * Lists the member's return orders as a paged list, wired like the order list. initData inflates
 * the shared order-list layout, reads the source type, sets a fixed empty state and connects a
 * ReturnOrderListLoader whose PageView callbacks drive ReturnOrderAdapter. onIn reloads with the
 * last shop id given to refreshOrders, and a refresh event reloads the same way. Tapping a row
 * opens the return's detail screen.
 */
package app.order.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.order.returngoods.ItemOderEntity;
import com.brivivio.mo2o.order.orderreturn.ReturnGoodsOrderInfoActivity;
import com.brivivio.mo2o.ui.widget.EmptyView;

import app.account.login.UserLoginManager;
import app.core.MainApplication;
import app.list.ListAdapter2;
import app.order.returns.ReturnOrderListLoader;
import app.util2.EventBus;
import h.f.a.d0.fragment.PageFragment;
import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class ReturnOrderListFragment extends PageFragment implements PageDataHelper.PageView<ItemOderEntity>, AdapterView.OnItemClickListener {
    public UserInfosGeter userInfo;

    public ListView listView;

    public ReturnOrderListLoader returnOrderLoader;
    public ReturnOrderAdapter adapter;
    public EmptyView emptyView;

    public String orderFromType;
    /**
     * Shop id from the last refreshOrders call. Unlike in the order list, it is not reset on
     * entry, and it stays null until refreshOrders runs.
     */
    public String lastId;

    public static ReturnOrderListFragment newInstance(String orderFromType) {
        ReturnOrderListFragment fragment = new ReturnOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderFromType", orderFromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showItems(List<ItemOderEntity> items) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<ItemOderEntity> oldItems, List<ItemOderEntity> newItems) {
        adapter.setItems(oldItems);
    }

    @Override
    public void showErrorMessage(String msg) {
        // An empty message shows the app-wide network error; any other text appears as a toast.
        if (TextUtils.isEmpty(msg))
            MainApplication.getInstance().showNetworkError();
        else
            presenter.showToast(msg);
    }

    public final void loadArguments() {
        userInfo = UserLoginManager.getInstance(getContext())
                .getUserInfosGeter();

        Bundle bundle = getArguments();
        if (bundle != null) {
            orderFromType = bundle.getString("orderFromType");
        }
    }

    public final void findViews() {
        listView = (ListView) findView(R.id.list);
        emptyView = (EmptyView) findView(R.id.view_empty);

        // A source of "1", in any letter case, hides the empty view's button; a null source shows
        // it.
        if ("1".equalsIgnoreCase(orderFromType))
            emptyView.setShowBtn(false);
        else
            emptyView.setShowBtn(true);
    }

    public final void setupList() {
        // Every return list uses the same empty icon and text, whatever the source.
        emptyView.setIconId(R.drawable.img_empty_order);
        emptyView.setName(getResources().getString(R.string.empty_no_order));

        listView.setOnItemClickListener(this);
        adapter = new ReturnOrderAdapter();
        returnOrderLoader = new ReturnOrderListLoader(getContext());
        returnOrderLoader.bindView(rootView);
        returnOrderLoader.setPageView(this);
        returnOrderLoader.setStartPage(1);
        // Paging starts at page 1 with 10 returns per page.
        returnOrderLoader.setPageSize(10);

        listView.setAdapter(adapter);

        // The member id and source are passed to the loader unchanged; the shop id follows in onIn
        // or refreshOrders.
        returnOrderLoader.setOrderType(userInfo.getMemberId());
        returnOrderLoader.setMode(orderFromType);

        EventBus.subscribe(ReturnOrderListFragment.class, refreshListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Inflate first so findViews can find the list and empty view; loadArguments runs before
        // findViews, which reads orderFromType.
        inflateView(R.layout.fragment_orderlist);

        loadArguments();
        findViews();
        setupList();
    }

    @Override
    public void onIn() {
        super.onIn();
        // Reloads with whatever shop id was last stored, which may be null on the first entry.
        returnOrderLoader.setShopId(lastId);
        returnOrderLoader.showHeaderLoading();
    }

    public void refreshOrders(String shopId, boolean refresh) {
        // Stored even when refresh is false, so the next onIn or refresh event uses this shop.
        lastId = shopId;
        if (refresh) {
            returnOrderLoader.setShopId(shopId);
            returnOrderLoader.loadFirstPage();
        }
    }

    @Override
    public void onDestroy() {
        // Removes refreshListener from the event bus before the fragment is torn down.
        EventBus.unsubscribeAll(refreshListener);
        super.onDestroy();
    }

    public EventBus.EventSubscriber refreshListener = new EventBus.EventSubscriber() {
        @Override
        public void onEvent(Object sender, Object data) {
            returnOrderLoader.setShopId(lastId);
            returnOrderLoader.loadFirstPage();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ItemOderEntity item = (ItemOderEntity) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getContext(), ReturnGoodsOrderInfoActivity.class);
        // The detail screen receives the return id under "order_id" and the return number under
        // "order_sn".
        intent.putExtra("order_id", item.getReturnId());
        intent.putExtra("order_sn", item.getReturnSn());
        startActivity(intent);
    }

    public class ReturnOrderAdapter extends ListAdapter2 {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Uses its own row layout, reused when offered, with child views looked up on
                // every bind.
                convertView = View.inflate(parent.getContext(), R.layout.reorder_list_item, null);
            }
            TextView txt_name = (TextView) convertView
                    .findViewById(R.id.txt_name);
            TextView txt_order_sn = (TextView) convertView
                    .findViewById(R.id.txt_order_sn);
            TextView txt_order_create_date = (TextView) convertView
                    .findViewById(R.id.txt_order_create_date);
            TextView txt_order_status = (TextView) convertView
                    .findViewById(R.id.txt_order_status);


            ItemOderEntity item = (ItemOderEntity) getItem(position);

            // Each row shows the return's type name, state name, formatted add time and return
            // number.
            String orderTypeName = item.getOrderTypeName();
            String orderStatus = item.getStateName();
            String createTime = item.getFormatAddTime();
            String orderSN = item.getReturnSn();

            txt_name.setText(orderTypeName);
            txt_order_status.setText(orderStatus);
            txt_order_sn.setText(orderSN);
            txt_order_create_date.setText(createTime);
            return convertView;
        }
    }
}
