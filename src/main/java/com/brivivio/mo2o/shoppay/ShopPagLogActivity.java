/*
 * Shows a pull-to-refresh list of the logged-in member's payment records. onCreate sets the
 * layout, then initData parses the optional shopPayData extra, initView attaches a PayLogAdapter
 * to the list, and initEvent configures a PayLogPageHelper and starts it with init. The helper
 * reports back through the PageDataListener callbacks: onRequest hands the adapter its list,
 * onLoad redraws it, and onEnd and onError show toasts. Tapping a row sends that entry's payment
 * id to the transaction detail screen.
 */
package com.brivivio.mo2o.shoppay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import appframe.utils.GsonUtil;
import appframe.widget.adapter.StandardAdapter;

import androidx.databinding.DataBindingUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.shoppay.ItemShopPayEntity;
import com.brivivio.mo2o.core_model.shoppay.ShopPayResult;
import com.brivivio.mo2o.databinding.ItemShoppayHosBinding;
import com.brivivio.mo2o.shoppay.helper.PayLogPageHelper;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Reads the shopPayData extra and lists the user's payment records page by page through
 * PayLogPageHelper; a row opens the payment's transaction detail.
 */
public class ShopPagLogActivity extends Mo2oActivity implements PageDataHelper.PageDataListener<ItemShopPayEntity>, AdapterView.OnItemClickListener {

PullRefreshLayout pullRefreshLayout;
    ShopPayResult shopPayData;
    ListView listView;
    PayLogAdapter payLogAdapter;
    PayLogPageHelper payLogPageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_refreash);
        // initView must run before initEvent, because initEvent sets the click listener on
        // listView and starts the helper whose callbacks use payLogAdapter.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // A missing or empty extra is accepted without a message; only a non-empty string that
        // yields null from GsonUtil triggers showMsgComeBack with the parameter error text.
        String shopPayDataStr = getData("shopPayData");
        if (!TextUtils.isEmpty(shopPayDataStr)) {
            shopPayData = GsonUtil.getObject(shopPayDataStr, ShopPayResult.class);
            if(shopPayData == null) {
                showMsgComeBack(getString(R.string.parameter_error));
            }
        }


    }

    private void initView() {
        pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(payLogAdapter = new PayLogAdapter());
    }

    private void initEvent() {
        listView.setOnItemClickListener(this);
        // The member id is read from the login manager at this point, so a logged-in user is
        // assumed; start index 1 and page size 20 are set before init is called.
        payLogPageHelper = new PayLogPageHelper(this, LoginManager.getInstance(this).getUserInfosGeter().getMemberId());
        payLogPageHelper.setStart(1);
        payLogPageHelper.setCount(20);
        payLogPageHelper.setPageDataListener(this);
        payLogPageHelper.setRootView(this);
        payLogPageHelper.init();
    }

    @Override
    public void onRequest(List<ItemShopPayEntity> data, List<ItemShopPayEntity> items) {
        // The adapter takes the data list reported by the helper as the list to display.
        payLogAdapter.setData(data);
    }

    @Override
    public void onLoad(List<ItemShopPayEntity> items) {
        // No new list is set on a load; the adapter is only told to redraw whatever list it
        // already holds.
        payLogAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getString(R.string.the_last_page));
    }

    @Override
    public void onError(String msg) {
        // A null or empty message falls back to the generic network error string.
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getString(R.string.NetWorkingError));
        } else {
            showToastMsg(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem returns Object, so the cast relies on the adapter only ever receiving
        // ItemShopPayEntity lists from onRequest; the map key is the same "paymentId" string that
        // TransactionDetailActivity reads.
        ItemShopPayEntity entity = (ItemShopPayEntity) payLogAdapter.getItem(position);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put(ShopPaySuccessActivity.Params.PAYMENT_ID, entity.getPayment_id());
        MainApplicationUtil.getActivityJumpManager().gotoTransactionDetail(this, dataMap);
    }

    class PayLogAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the binding stored on its root view; a new row inflates
            // item_shoppay_hos and binds it, which attaches the binding for later reuse.
            ItemShoppayHosBinding binding = convertView == null
                    ? ItemShoppayHosBinding.bind(getLayoutInflater().inflate(R.layout.item_shoppay_hos, parent, false))
                    : (ItemShoppayHosBinding) DataBindingUtil.getBinding(convertView);
            binding.setItemShopPayEntity((ItemShopPayEntity) getItem(position));
            return binding.getRoot();
        }
    }
}
