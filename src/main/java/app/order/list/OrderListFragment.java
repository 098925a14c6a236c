/*
 * Shows one tab of the member's orders as a paged list. initData inflates the layout, reads the
 * order type and source from the arguments, picks an empty-state icon and text, and wires an
 * OrderListLoader whose PageView callbacks feed OrderAdapter. Each entry through onIn clears the
 * shop filter and reloads. refreshOrders can switch the shop, and a refresh event reloads with the
 * last shop id. Tapping a row opens that order's detail screen.
 */
package app.order.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.order.orderlist.ItemOrder;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;
import com.brivivio.mo2o.ui.widget.EmptyView;

import app.account.login.UserLoginManager;
import app.core.MainApplication;
import app.list.ListAdapter2;
import app.order.list2.OrderListLoader;
import app.util2.EventBus;
import app.util3.PriceFormatter;
import h.f.a.d0.fragment.PageFragment;
import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class OrderListFragment extends PageFragment implements PageDataHelper.PageView<ItemOrder>, AdapterView.OnItemClickListener {
    public UserInfosGeter userInfo;

    public ListView listView;

    public OrderListLoader orderLoader;
    public OrderAdapter adapter;
    public EmptyView emptyView;

    public String orderType;
    public String orderFromType;
    /**
     * Shop id last passed to refreshOrders and reused by refreshListener; onIn resets it to empty.
     */
    public String lastId;

    public static OrderListFragment newInstance(String orderType, String orderFromType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        bundle.putString("orderFromType", orderFromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void trackPage() {
    }

    @Override
    public void showItems(List<ItemOrder> items) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<ItemOrder> oldItems, List<ItemOrder> newItems) {
        adapter.setItems(oldItems);
    }

    @Override
    public void showErrorMessage(String msg) {
        // An empty message shows the app-wide network error; any other message appears as a toast.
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
            orderType = bundle.getString("orderType");
            orderFromType = bundle.getString("orderFromType");
        }

        // A missing order type becomes "" so the equals checks in setupList never run on null.
        if (TextUtils.isEmpty(orderType))
            orderType = "";
    }

    public final void findViews() {
        listView = (ListView) findView(R.id.list);
        emptyView = (EmptyView) findView(R.id.view_empty);

        // A source of "1", in any letter case, hides the empty view's button; calling
        // equalsIgnoreCase on the literal also copes with a null source.
        if ("1".equalsIgnoreCase(orderFromType))
            emptyView.setShowBtn(false);
        else
            emptyView.setShowBtn(true);
    }

    public final void setupList() {
        // Types "4", "5" and "10" share the generic empty state, while "1", "2" and "3" each get
        // their own text. Types "2" and "3" also share an icon. Any other type gets no empty-state
        // icon or text set here.
        if (orderType.equals("5") || orderType.equals("10") || orderType.equals("4")) {
            emptyView.setIconId(R.drawable.img_empty_order);
            emptyView.setName(getResources().getString(R.string.empty_no_order));
        } else if (orderType.equals("1")) {
            emptyView.setIconId(R.drawable.img_empty_order_get);
            emptyView.setName(getString(R.string.empty_no_wait_to_pay));
        } else if (orderType.equals("2")) {
            emptyView.setIconId(R.drawable.img_empty_order_send);
            emptyView.setName(getResources().getString(R.string.empty_no_wait_to_send));
        } else if (orderType.equals("3")) {
            emptyView.setIconId(R.drawable.img_empty_order_send);
            emptyView.setName(getString(R.string.empty_no_wait_to_receive));
        }

        listView.setOnItemClickListener(this);
        adapter = new OrderAdapter();
        orderLoader = new OrderListLoader(getContext());
        orderLoader.bindView(rootView);
        orderLoader.setPageView(this);
        orderLoader.setStartPage(1);
        orderLoader.setPageSize(10);

        listView.setAdapter(adapter);

        // The loader receives the member id, order type and source through these setters as they
        // are; the shop id is set later, in onIn or refreshOrders.
        orderLoader.setOrderType(userInfo.getMemberId());
        orderLoader.setSearchKey(orderType);
        orderLoader.setMode(orderFromType);

        // Subscribes refreshListener under this class; onDestroy removes the subscription.
        EventBus.subscribe(OrderListFragment.class, refreshListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The order matters here. The layout must be inflated before views are looked up, and
        // loadArguments must run first because findViews and setupList read orderFromType and
        // orderType.
        inflateView(R.layout.fragment_orderlist);

        loadArguments();
        findViews();
        setupList();
    }

    @Override
    public void onIn() {
        // Each entry clears the shop filter before showing the header loading state.
        lastId = "";
        orderLoader.setShopId(lastId);
        orderLoader.showHeaderLoading();
    }

    /**
     * The shop id is always stored, so a later refresh event uses it, but the list reloads right
     * away only when refresh is true.
     */
    public void refreshOrders(String shopId, boolean refresh) {
        lastId = shopId;
        if (refresh) {
            orderLoader.setShopId(shopId);
            orderLoader.loadFirstPage();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.unsubscribeAll(refreshListener);
        super.onDestroy();
    }

    /**
     * Created along with the fragment, so it already exists when setupList subscribes it; it
     * reloads the first page for the stored shop id.
     */
    public EventBus.EventSubscriber refreshListener = new EventBus.EventSubscriber() {
        @Override
        public void onEvent(Object sender, Object data) {
            orderLoader.setShopId(lastId);
            orderLoader.loadFirstPage();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ItemOrder item = (ItemOrder) parent.getAdapter().getItem(position);
        // The row is looked up through the list's own adapter, and the detail screen gets the
        // order id and the source type.
        UserOrderInfoActivity.start(getContext(), item.getOrder_id(), false, orderFromType);
    }

    public class OrderAdapter extends ListAdapter2 {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are reused when offered, but their child views are looked up again on
            // every bind.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.order_list_item, null);
            }
            TextView txt_money = (TextView) convertView
                    .findViewById(R.id.txt_money);
            TextView txt_order_sn = (TextView) convertView
                    .findViewById(R.id.txt_order_sn);
            TextView txt_order_create_date = (TextView) convertView
                    .findViewById(R.id.txt_order_create_date);
            TextView txt_order_status = (TextView) convertView
                    .findViewById(R.id.txt_order_status);

            TextView txt_reminder = (TextView) convertView
                    .findViewById(R.id.order_list_item_txt_status);

            ItemOrder item = (ItemOrder) getItem(position);

            String orderStatus = item.getOrderStatus();
            String createTime = item.getCreateTime();
            String orderSN = item.getOrder_sn();
            String orderAmount = item.getOrder_amount();

            // The reminder line is always hidden here, and the amount is shown with two decimals.
            txt_reminder.setVisibility(View.GONE);
            txt_money.setText(PriceFormatter.formatTwoDecimals(orderAmount));
            txt_order_status.setText(orderStatus);
            txt_order_sn.setText(orderSN);
            txt_order_create_date.setText(createTime);
            return convertView;
        }
    }
}
