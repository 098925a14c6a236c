/*
 * Shows one tab of the member's order list, filtered by an order type and an order source read
 * from the fragment arguments. At creation the fragment reads those arguments and the logged-in
 * member id, picks the empty-state icon and text for the type, and wires an OrderPageDataHelper to
 * the list. The helper reports results back through the PageDataListener callbacks, which feed the
 * inner adapter. A NotifyManager listener refreshes the helper on update events. Tapping a row
 * opens UserOrderInfoActivity with the order's id and serial number.
 */
package com.brivivio.mo2o.order.orderlist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.order.orderlist.ItemOrder;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;
import com.brivivio.mo2o.order.orderlist.helper.OrderPageDataHelper;
import com.brivivio.mo2o.ui.widget.EmptyView;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as both the paging helper's listener and the list's click listener, so the callbacks below
 * are driven by OrderPageDataHelper and the ListView rather than called directly.
 */
public class OrderTabFragment extends Mo2oTabFragment implements PageDataHelper.PageDataListener<ItemOrder>, AdapterView.OnItemClickListener {

    /**
     * Argument keys shared by newInstance, which writes them, and initData, which reads them back.
     */
    public static final String ORDER_TYPE_NAME =  "orderType";
    public static final String ORDER_FROM_TYPE_NAME =  "orderFromType";
    UserInfosGeter userInfosGeter;
    ListView listView;
    EmptyView emptyView;
    OrderStandardAdapter orderStandardAdapter;
    OrderPageDataHelper orderPageDataHelper;
    String orderType;
    String orderFromType;

    /**
     * Triggers a refresh through the helper; it is registered only after the helper exists in
     * initEvents, so it cannot run against a null helper.
     */
    NotifyManager.OnUpdateUIListener onUpdateListener = new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object type, Object obj) {
            orderPageDataHelper.refresh();

        }
    };

    /**
     * Builds the fragment through arguments, so the type and source survive the framework
     * re-creating the fragment; either value may be null.
     */
    public static OrderTabFragment newInstance(String ORDER_TYPE, String ORDER_FROM_TYPE) {
        OrderTabFragment fragment = new OrderTabFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_TYPE_NAME, ORDER_TYPE);
        args.putString(ORDER_FROM_TYPE_NAME, ORDER_FROM_TYPE);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The three init steps must run in this order: initEvents needs orderType from initData and
     * the listView and emptyView looked up in initViews.
     */
    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        super.onCreateOneTime(savedInstanceState);
        setContentView(R.layout.fragment_orderlist);
        initData();
        initViews();
        initEvents();
    }

    /**
     * Starts loading through the helper, which relies on onCreateOneTime having already built it
     * in initEvents.
     */
    @Override
    protected void onIn() {
        orderPageDataHelper.init();
    }

    private void initData()
    {
        userInfosGeter=LoginManager.getInstance(getContext()).getUserInfosGeter();
        Bundle bundle=getArguments();
        if (bundle!=null)
        {
            orderType=bundle.getString(ORDER_TYPE_NAME);
            orderFromType = bundle.getString(ORDER_FROM_TYPE_NAME);
        }
        // Missing or empty types become "", so the equals checks in initEvents never hit a null
        // orderType.
        if (TextUtils.isEmpty(orderType))
        {
            orderType="";
        }
    }

    private void initViews()
    {
        listView= (ListView) findViewById(R.id.list);
        emptyView= (EmptyView) findViewById(R.id.view_empty);
        // A null source (argument absent) fails this check, so the empty view shows its button;
        // only "1", in any case, hides it.
        if ("1".equalsIgnoreCase(orderFromType)) {
            emptyView.setShowBtn(false);
        }else {
            emptyView.setShowBtn(true);
        }

    }

    private void initEvents()
    {
        // Types "5", "10" and "4" share the generic no-order icon and text, and "2" and "3" share
        // an icon with different messages; any other type leaves the EmptyView as it was.
        if (orderType.equals("5") || orderType.equals("10") || orderType.equals("4")) {
            emptyView.setIconId(R.drawable.img_empty_order);
            emptyView.setName(getResources().getString(R.string.empty_no_order));
        }else if (orderType.equals("1")) {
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
        orderStandardAdapter=new OrderStandardAdapter();
        orderPageDataHelper = new OrderPageDataHelper(getContext());
        orderPageDataHelper.setRootView(getRootView());
        orderPageDataHelper.setPageDataListener(this);
        // Paging starts at 1 and requests 10 items per page.
        orderPageDataHelper.setStart(1);
        orderPageDataHelper.setCount(10);
        listView.setAdapter(orderStandardAdapter);
        orderPageDataHelper.setMemberId(userInfosGeter.getMemberId());
        orderPageDataHelper.setOrderType(orderType);
        orderPageDataHelper.setOrderFromType(orderFromType);
        // Registered under this class as the key; onDestroy removes the same listener instance.
        NotifyManager.addUpdateListener(OrderTabFragment.class, onUpdateListener);
    }

    @Override
    public void onDestroy() {
        NotifyManager.removeUpdateListener(onUpdateListener);
        super.onDestroy();
    }

    @Override
    public void onRequest(List<ItemOrder> list, List<ItemOrder> items) {
        orderStandardAdapter.setData(list);
    }

    @Override
    public void onLoad(List<ItemOrder> list) {
        orderStandardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        Toast.makeText(getContext(),getResources().getString(R.string.no_more),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getResources().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }

    @Override
    public void writePage() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Takes the row object from the adapter by position and passes the order fields as a
        // HashMap under the "data" extra, with "fromOrderList" always "true" and orderFromType
        // possibly null.
        ItemOrder itemOrder=(ItemOrder)adapterView.getAdapter().getItem(position);
        Intent intent=new Intent();
        intent.setClass(getContext(), UserOrderInfoActivity.class);
        HashMap<String,String> dataMap=new HashMap<>();
        dataMap.put("order_id",itemOrder.getOrder_id());
        dataMap.put("order_sn",itemOrder.getOrder_sn());
        dataMap.put("fromOrderList", Boolean.toString(true));
        dataMap.put("orderFromType",orderFromType);
        intent.putExtra("data",dataMap);
        startActivity(intent);
    }

    class OrderStandardAdapter extends StandardAdapter
    {
        @Override
        public View getView(int position, View view, ViewGroup viewGroup)
        {
            // Reuses the recycled row when given one, but still looks up every TextView on each
            // call.
            if (view==null)
            {
                view=View.inflate(viewGroup.getContext(), R.layout.order_list_item,null);
            }
            TextView txt_money= (TextView) view.findViewById(R.id.txt_money);
            TextView txt_order_sn= (TextView) view.findViewById(R.id.txt_order_sn);
            TextView txt_order_create_date= (TextView) view.findViewById(R.id.txt_order_create_date);
            TextView txt_order_status= (TextView) view.findViewById(R.id.txt_order_status);
            TextView order_list_item_txt_status = (TextView) view.findViewById(R.id.order_list_item_txt_status);

            ItemOrder itemOrder= (ItemOrder) getItem(position);
            String orderStatus=itemOrder.getOrderStatus();
            String createTime=itemOrder.getCreateTime();
            String order_sn=itemOrder.getOrder_sn();
            String order_amount = itemOrder.getOrder_amount();
            // The secondary status text is hidden on every row, recycled ones included.
            order_list_item_txt_status.setVisibility(View.GONE);
            txt_money.setText(PriceUtil.formatPrice(order_amount));
            txt_order_status.setText(orderStatus);
            txt_order_sn.setText(order_sn);
            txt_order_create_date.setText(createTime);

            return view;
        }

    }

}
