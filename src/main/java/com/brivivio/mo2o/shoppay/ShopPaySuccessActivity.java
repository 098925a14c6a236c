/*
 * Shows the outcome of one payment identified by the paymentId extra. onCreate inflates the
 * binding, adds a detail title item, shows a loading state and calls getPayStates, which queries
 * the offline order info and, on the UI thread, either fills the success view or switches to an
 * empty view with a refresh button. Only a paid status leads on to getBenefitList, which fetches
 * the card benefits and fills the reward list. isSuccess, set by each successful status reply,
 * decides whether a pull-to-refresh queries again or just stops. The detail title item opens the
 * transaction detail screen for the same payment through onMenuItemClick.
 */
package com.brivivio.mo2o.shoppay;

import android.app.Activity;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import appframe.utils.GsonUtil;
import appframe.widget.adapter.StandardAdapter;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.impl.HttpContinuation;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.shoppay.BenefitListEntity;
import com.brivivio.mo2o.core_model.shoppay.BenefitListResult;
import com.brivivio.mo2o.core_model.shoppay.ShopPayAfterEntity;
import com.brivivio.mo2o.core_model.shoppay.ShopPayAfterResult;
import com.brivivio.mo2o.databinding.ActivityShopPaySuccessBinding;
import com.brivivio.mo2o.shoppay.widget.ItemReward;
import com.brivivio.mo2o.ui.widget.EmptyView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.HashMap;
import java.util.List;

/**
 * desc ${支付成功页面}
 */
public class ShopPaySuccessActivity extends Mo2oActivity {

    public static class Params {
        /**
         * 支付id
         */
        public static final String PAYMENT_ID = "paymentId";
    }

    /**
     * Entry point for other screens: puts the id under Params.PAYMENT_ID, the key onCreate reads
     * back with getData.
     */
    public static void enter(Activity activity, String paymentId) {
        Intent intent = new Intent(activity, ShopPaySuccessActivity.class);
        intent.putExtra(Params.PAYMENT_ID, paymentId);
        activity.startActivity(intent);
    }

    /**
     * Id of the detail title item; onMenuItemClick matches clicks against it, and getPayStates
     * removes and re-adds the item by this id.
     */
    private static final int TITLE_DETAIL = 1;
    ActivityShopPaySuccessBinding binding;
    ShopPaySuccessAdapter shopPaySuccessAdapter;

    String paymentId; // 支付id

    /**
     * Starts false, so a pull before the first paid reply only stops the header; getPayStates sets
     * it true for status "1" and false for any other successful reply.
     */
    boolean isSuccess = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShopPaySuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titlebar.addTextItemView("详情", TITLE_DETAIL, getResources().getColor(R.color.gray_7f));


        paymentId = getData(Params.PAYMENT_ID);


        shopPaySuccessAdapter = new ShopPaySuccessAdapter();
        binding.listView.setAdapter(shopPaySuccessAdapter);

        // The loading state shown here is cleared by stopESLoading at the start of every callback,
        // whatever the reply.
        showESLoading(true, 0);
        getPayStates();

        // A pull only re-queries once the payment has been seen as paid; until then the empty
        // view's button is the way to retry.
        binding.header.setOnRefreshListener(new BaseHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh(BaseHeaderView baseHeaderView) {
                if (isSuccess) {
                    getPayStates();
                } else {
                    binding.header.stopRefresh();
                }
            }
        });
    }

    private Task<Boolean> getPayStates() {
        return Mo2oRequestUtil.getInstance(this)
                .getOfflineOrderInfoEntityShow(paymentId)
                .continueWith(new HttpContinuation<ShopPayAfterResult, Boolean>() {
                    @Override
                    public Boolean httpThen(ShopPayAfterResult result) throws Exception {
                        stopESLoading();
                        binding.header.stopRefresh();
                        boolean isTrue = false;
                        // A null or failed reply leaves the views as they were and returns false,
                        // although loading and refresh have already been stopped above.
                        if (result != null && result.isSucceed()) {
                            ShopPayAfterEntity shopPayResult = result.getData();

                            // Comparing on the literal means a null status falls into the not-paid
                            // branch instead of throwing.
                            if("1".equalsIgnoreCase(shopPayResult.getPayment_status()) ) {
                                isSuccess = true;
                                // Removing before adding keeps a single detail item, because
                                // onCreate already added one and every refresh that finds the
                                // payment paid repeats this path.
                                titlebar.removeTilteItem(TITLE_DETAIL);
                                titlebar.addTextItemView("详情", TITLE_DETAIL, getResources().getColor(R.color.gray_7f));
                                binding.scrollerView.setVisibility(View.VISIBLE);
                                binding.viewEmpty.setVisibility(View.GONE);

                                binding.txtPaymentNo.setText(PriceUtil.getGapNumber1(shopPayResult.getOffline_sn()));

                                binding.setShopPayAfterEntity(shopPayResult);

                                // Mode "1" shows ic_alipay and "2" shows ic_wxpay; any other value
                                // leaves the image view as it was.
                                if ("1".equalsIgnoreCase(shopPayResult.getPayment_mode())) {
                                    binding.imgShopPaySucPaymentMode.setImageResource(R.drawable.ic_alipay);
                                }else if("2".equalsIgnoreCase(shopPayResult.getPayment_mode())) {
                                    binding.imgShopPaySucPaymentMode.setImageResource(R.drawable.ic_wxpay);
                                }


                                // The points row is hidden only for the exact string "0"; a value
                                // such as "0.00" or null keeps it visible.
                                binding.llPoint.setVisibility(("0".equalsIgnoreCase(shopPayResult.getOrderAmountToPoint()) ? View.GONE : View.VISIBLE));
                                binding.txtFirst.setVisibility(shopPayResult.isFirstReduction()?View.VISIBLE:View.GONE);
                                // Benefits are fetched only on the paid path, and again on each
                                // refresh that finds the payment paid.
                                getBenefitList();
                            }else {
                                isSuccess = false;
                                binding.scrollerView.setVisibility(View.GONE);
                                binding.viewEmpty.setVisibility(View.VISIBLE);

                                titlebar.removeTilteItem(TITLE_DETAIL);

                                // The button shows the loading state again and repeats
                                // getPayStates, the only retry path while isSuccess is false.
                                binding.viewEmpty.setBtnText("刷新");
                                binding.viewEmpty.setBtnClickListener(new EmptyView.BtnClickListener() {
                                    @Override
                                    public void onClicked(View view) {
                                        showESLoading(true, 0);
                                        getPayStates();
                                    }
                                });

                            }
                            // The return value is true only for a successful reply whose status is
                            // "1", matching isSuccess.
                            isTrue = "1".equalsIgnoreCase(shopPayResult.getPayment_status());
                        }

                        return isTrue;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    private void getBenefitList() {
        Mo2oRequestUtil.getInstance(this)
                .getOfflineCardBenefitList(paymentId)
                .continueWith(new HttpStrContinuation<Object>() {
                    @Override
                    public Object httpThen(String result) throws Exception {
                        // An empty body skips all processing and leaves the benefit caption and
                        // list untouched.
                        if (!TextUtils.isEmpty(result)) {
                            BenefitListResult benefitListResult = GsonUtil.getObject(result, BenefitListResult.class);
                            if (benefitListResult.isSucceed()) {
                                List<BenefitListEntity> listEntities = benefitListResult.getData();
                                // A null or empty list hides both the reward caption and the list;
                                // otherwise both are shown and the adapter receives the list.
                                if(listEntities == null || listEntities.isEmpty()) {
                                    binding.txtReceiveAward.setVisibility(View.GONE);
                                    binding.listView.setVisibility(View.GONE);
                                }else{
                                    binding.txtReceiveAward.setVisibility(View.VISIBLE);
                                    binding.listView.setVisibility(View.VISIBLE);
                                    shopPaySuccessAdapter.setData(listEntities);
                                }
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onMenuItemClick(View view, int position) {
        // Only the detail item is handled here; every click, matched or not, still reaches the
        // base class.
        if(position == TITLE_DETAIL) {
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put(Params.PAYMENT_ID, paymentId);
            MainApplicationUtil.getActivityJumpManager().gotoTransactionDetail(this, dataMap);

        }
        super.onMenuItemClick(view, position);
    }

    class ShopPaySuccessAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are ItemReward views built in code; a recycled convertView can be cast because
            // this adapter creates no other view type.
            if (convertView == null) {
                convertView = new ItemReward(parent.getContext());
            }
            ItemReward itemReward = (ItemReward) convertView;
            BenefitListEntity entity = (BenefitListEntity) getItem(position);
            itemReward.setData(entity);
            return convertView;
        }
    }
}
