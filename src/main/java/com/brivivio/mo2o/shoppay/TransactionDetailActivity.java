/*
 * Shows the detail of one offline transaction for the paymentId extra. onCreate reads the id,
 * registers the activity as the header's refresh listener and starts a refresh, so loading always
 * goes through onRefresh and loadData, both on entry and on each pull. loadData fetches the
 * details and, on the UI thread, binds them, sets the serial number and staff portrait, and calls
 * setPreferentialInfo when the transaction has preferential entries.
 */
package com.brivivio.mo2o.shoppay;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.impl.HttpContinuation;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.shoppay.PreferentialInfoEntity;
import com.brivivio.mo2o.core_model.shoppay.TransactionDetailEntity;
import com.brivivio.mo2o.core_model.shoppay.TransactionDetailResult;
import com.brivivio.mo2o.databinding.ActivityTransactionDetailBinding;
import com.brivivio.mo2o.shoppay.widget.ItemPreferentialInfo;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

/**
 * desc ${交易详情}
 */
public class TransactionDetailActivity extends Mo2oActivity implements BaseHeaderView.OnRefreshListener {

    private ActivityTransactionDetailBinding binding;
    private String paymentId; // 支付id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();

        // The listener is registered first so that the refresh started on the next line calls back
        // into onRefresh.
        binding.header.setOnRefreshListener(this);
        binding.header.startRefresh(300);

    }

    private void initData() {
        // The same "paymentId" key that ShopPaySuccessActivity.Params.PAYMENT_ID holds.
        paymentId = getData("paymentId");


    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        loadData();
    }

    private void loadData() {

        Mo2oRequestUtil.getInstance(this)
                .getOfflineTransactionDetails(paymentId)
                .continueWith(new HttpContinuation<TransactionDetailResult, Object>() {

                    @Override
                    public Object httpThen(TransactionDetailResult result) throws Exception {
                        // The header is stopped before any check, so a null or failed reply still
                        // ends the refresh; a null result changes nothing, while a failed one
                        // shows its message as a toast.
                        binding.header.stopRefresh();

                        if (result != null) {
                            if (result.isSucceed()) {
                                TransactionDetailEntity transactionDetailEntity = result.getData();

                                binding.setTransactionDetailEntity(transactionDetailEntity);
                                binding.tvShopPayOfflineSn.setText(PriceUtil.getGapNumber(transactionDetailEntity.getOffline_sn()));
                                GlideUtil.loadImageR(transactionDetailEntity.getPortrait_path(), binding.imgShopPayServiceStaff, R.drawable.bg_staff_header);
                                // Rows are built only when the flag is set and the list is
                                // non-empty; the detail container becomes visible only after a
                                // successful load.
                                if (transactionDetailEntity.getIs_has_preferential() && transactionDetailEntity.getPreferential_info().size() != 0) {
                                    setPreferentialInfo(transactionDetailEntity.getPreferential_info());
                                }
                                binding.llShopPayTranDetailContener.setVisibility(View.VISIBLE);
                            } else {
                                showToastMsg(result.getMsg());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

    }

    private void setPreferentialInfo(List<PreferentialInfoEntity> preferentialInfo) {
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        binding.shopPayPreferentialInfo.removeAllViews();
        float preferentialMoney = 0f;
        for (int i = 0; i < preferentialInfo.size(); i++) {
            ItemPreferentialInfo infoView = new ItemPreferentialInfo(this);
            PreferentialInfoEntity preferentialInfoEntity = preferentialInfo.get(i);
            infoView.setData(preferentialInfoEntity);
            // Each amount is parsed with Float.valueOf, and a non-numeric string throws
            // NumberFormatException; a row is added only for a nonzero amount, but every amount
            // goes into the total, so amounts "0" and "5.5" add one row and a total of 5.5.
            if (Float.valueOf(preferentialInfoEntity.getPreferential_money()) != 0) {
                binding.shopPayPreferentialInfo.addView(infoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            preferentialMoney += Float.valueOf(preferentialInfoEntity.getPreferential_money());
        }
        // When the amounts sum to exactly 0, for example "0" and "0.00", the preferential block,
        // the order amount row and the divider are hidden.
        if (preferentialMoney == 0) {
            binding.llShopPayPreferentialInfo.setVisibility(View.GONE);
            binding.flOrderAmount.setVisibility(View.GONE);
            binding.viewShopPayLineHoriz.setVisibility(View.GONE);
        }
    }
}
