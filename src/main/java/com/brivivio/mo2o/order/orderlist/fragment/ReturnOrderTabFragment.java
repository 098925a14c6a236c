/*
 * Shows the member's return-goods orders in a single list tab, keyed only by an order source taken
 * from the fragment arguments. Creation reads the source and the logged-in member id, sets a fixed
 * empty-state icon and text, and wires a ReturnOrderPageDataHelper to the list. The helper reports
 * through the PageDataListener callbacks into the inner adapter, and a NotifyManager listener
 * refreshes it on update events. Tapping a row opens ReturnGoodsOrderInfoActivity with the
 * return's id and serial number.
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
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.order.returngoods.ItemOderEntity;
import com.brivivio.mo2o.order.orderreturn.ReturnGoodsOrderInfoActivity;
import com.brivivio.mo2o.order.orderreturn.helper.ReturnOrderPageDataHelper;
import com.brivivio.mo2o.ui.widget.EmptyView;

import java.util.HashMap;
import java.util.List;

public class ReturnOrderTabFragment extends Mo2oTabFragment implements PageDataHelper.PageDataListener<ItemOderEntity>, AdapterView.OnItemClickListener {

    /**
     * Same key string as the order-list tab, written by newInstance and read back in initData.
     */
    public static final String ORDER_FROM_TYPE_NAME =  "orderFromType";
    UserInfosGeter userInfosGeter;
    ListView listView;
    EmptyView emptyView;
    OrderStandardAdapter orderStandardAdapter;
    ReturnOrderPageDataHelper orderPageDataHelper;
    String orderFromType;

    /**
     * Refreshes through the helper; registration happens after the helper is built in initEvents,
     * so it is never null when this runs.
     */
    NotifyManager.OnUpdateUIListener onUpdateListener = new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object type, Object obj) {
            orderPageDataHelper.refresh();

        }
    };

    /**
     * Passes the source through arguments so it is restored if the framework re-creates the
     * fragment; the value may be null.
     */
    public static ReturnOrderTabFragment newInstance(String ORDER_FROM_TYPE) {
        ReturnOrderTabFragment fragment = new ReturnOrderTabFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_FROM_TYPE_NAME, ORDER_FROM_TYPE);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        super.onCreateOneTime(savedInstanceState);
        setContentView(R.layout.fragment_orderlist);
        initData();
        initViews();
        initEvents();
    }

    @Override
    protected void onIn() {
        super.onIn();
        orderPageDataHelper.init();
    }

    private void initData()
    {
        userInfosGeter=LoginManager.getInstance(getContext()).getUserInfosGeter();
        Bundle bundle=getArguments();
        if (bundle!=null)
        {
            // No default is applied, so orderFromType stays null when the argument is missing.
            orderFromType = bundle.getString(ORDER_FROM_TYPE_NAME);
        }
    }

    private void initViews()
    {
        listView= (ListView) findViewById(R.id.list);
        emptyView= (EmptyView) findViewById(R.id.view_empty);
        // A null source fails the check and leaves the button shown; only "1", in any case, hides
        // it.
        if ("1".equalsIgnoreCase(orderFromType)) {
            emptyView.setShowBtn(false);
        }else {
            emptyView.setShowBtn(true);
        }

    }

    private void initEvents()
    {
        // Unlike the order-list tab, the empty state does not depend on any type and always uses
        // the generic no-order icon and text.
        emptyView.setIconId(R.drawable.img_empty_order);
        emptyView.setName(getResources().getString(R.string.empty_no_order));

        listView.setOnItemClickListener(this);
        orderStandardAdapter=new OrderStandardAdapter();
        orderPageDataHelper = new ReturnOrderPageDataHelper(getContext());
        orderPageDataHelper.setRootView(getRootView());
        orderPageDataHelper.setPageDataListener(this);
        // Starts paging at 1 with 10 items per page.
        orderPageDataHelper.setStart(1);
        orderPageDataHelper.setCount(10);
        listView.setAdapter(orderStandardAdapter);
        orderPageDataHelper.setMemberId(userInfosGeter.getMemberId());
        orderPageDataHelper.setOrderFromType(orderFromType);
        // Keyed by this class; the same instance is removed in onDestroy.
        NotifyManager.addUpdateListener(ReturnOrderTabFragment.class, onUpdateListener);
    }

    @Override
    public void onDestroy() {
        NotifyManager.removeUpdateListener(onUpdateListener);
        super.onDestroy();
    }

    @Override
    public void onRequest(List<ItemOderEntity> list, List<ItemOderEntity> items) {
        orderStandardAdapter.setData(list);
    }

    @Override
    public void onLoad(List<ItemOderEntity> list) {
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
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ItemOderEntity itemOrder=(ItemOderEntity)adapterView.getAdapter().getItem(position);
        Intent intent=new Intent();
        intent.setClass(getContext(), ReturnGoodsOrderInfoActivity.class);
        HashMap<String,String> dataMap=new HashMap<>();
        dataMap.put("order_id", itemOrder.getReturnId());
        dataMap.put("order_sn", itemOrder.getReturnSn());
        intent.putExtra("data",dataMap);
        startActivity(intent);
    }

    class OrderStandardAdapter extends StandardAdapter
    {
        @Override
        public View getView(int position, View view, ViewGroup viewGroup)
        {
            // Recycles the row when possible, but looks the TextViews up again on every call.
            if (view==null)
            {
                view=View.inflate(viewGroup.getContext(), R.layout.reorder_list_item,null);
            }
            TextView txt_name= (TextView) view.findViewById(R.id.txt_name);
            TextView txt_order_sn= (TextView) view.findViewById(R.id.txt_order_sn);
            TextView txt_order_create_date= (TextView) view.findViewById(R.id.txt_order_create_date);
            TextView txt_order_status= (TextView) view.findViewById(R.id.txt_order_status);

            ItemOderEntity itemOrder= (ItemOderEntity) getItem(position);
            // Fills the row from the type name, state name, formatted add time and return serial
            // number, with no price shown.
            String order_name=itemOrder.getOrderTypeName();
            String orderStatus=itemOrder.getStateName();
            String createTime=itemOrder.getFormatAddTime();
            String order_sn=itemOrder.getReturnSn();
            txt_name.setText(order_name);
            txt_order_status.setText(orderStatus);
            txt_order_sn.setText(order_sn);
            txt_order_create_date.setText(createTime);

            return view;
        }

    }

}
