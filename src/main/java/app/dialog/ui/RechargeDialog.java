/*
 * Bottom dialog for topping up the balance. When shown, it waits 300 ms, fetches the
 * ScMappingEntity list and selects the first entry. The price is the chosen entry's amount times
 * the picked count. Tapping llDigRoot or llBottom creates an order of type "1" or "2", hands its
 * data to Alipay or UnionPay through PayHelper and closes the dialog. The payment result reaches
 * balanceListener, which notifies the RechargeCallback on success.
 */
package app.dialog.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.dig.ScMappingEntity;
import com.brivivio.mo2o.core_model.dig.ScMappingsResult;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.dig.widget.DigNumberPickView;

import app.binding.DigBaseBinding;
import app.api.ApiClient;
import app.visitlog.VisitLogManager;
import app.account.login.UserLoginManager;
import app.task.LoggingContinuation;
import app.util3.PriceFormatter;
import app.util3.PayHelper;
import app.dialog.SizedDialog;
import app.util2.DialogHelper;
import app.dig.view.ScMappingViewHolder;
import app.anim.AnimUtils;
import app.recycler.ItemClickListener;
import app.recycler.ItemsAdapter;
import app.callback2.ResultCallback;
import app.callback2.ResultData;
import bolts.Task;
import app.view.anim.ViewAnimUtils;

import java.util.List;

public class RechargeDialog
        extends SizedDialog
        implements View.OnClickListener {

    private DigBaseBinding binding;

    private MappingAdapter adapter;

    private DialogHelper loadingView;

    /**
     * Notified only when a payment reports code 0 or 1.
     */
    private RechargeCallback callback;

    /**
     * Entry currently selected, with its select flag set; onClick refuses to order without it.
     */
    private ScMappingEntity selectedMapping;

    private UserInfosGeter userInfo;


    public RechargeDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        userInfo = UserLoginManager.getInstance(context).getUserInfosGeter();
        loadingView = DialogHelper.from(context);

        initView();
    }

    private void initView() {
        this.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setPosition(Gravity.BOTTOM, 0, 0);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent and then set as the content view.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_dig_sc_recharge, null, false);
        this.setContentView(binding.getRoot());

        // Both buttons share onClick, which picks the payment type by view.
        binding.llDigRoot.setOnClickListener(this);
        binding.llBottom.setOnClickListener(this);

        adapter = new MappingAdapter();
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectMappingEntity((ScMappingEntity) adapter.itemAt(position));
            }
        });

        // Each count change reprices the current selection.
        binding.digNumberPick.setOnCountChangeListener(new DigNumberPickView.OnCountChangeListener() {
            @Override
            public void onCountChanged() {
                updatePrice();
            }
        });

        // Starts disabled until the list loads and an entry is selected.
        setInputEnabled(false);
    }

    /**
     * When enabled, the count starts at 1 with a minimum of 1 and the buttons are fully opaque.
     * When disabled, the range is pinned to 0 and the buttons are half transparent and not
     * clickable.
     */
    private void setInputEnabled(boolean enabled) {
        if (enabled) {
            binding.digNumberPick.setMaxCount(-1);
            binding.digNumberPick.setMinCount(1);
            binding.digNumberPick.setCount(1);
            binding.llDigRoot.setEnabled(true);
            ViewAnimUtils.setAlpha(binding.llDigRoot, 1);
            binding.llBottom.setEnabled(true);
            ViewAnimUtils.setAlpha(binding.llBottom, 1);
        } else {
            binding.digNumberPick.setMaxCount(0);
            binding.digNumberPick.setMinCount(0);
            binding.digNumberPick.setCount(0);
            binding.llDigRoot.setEnabled(false);
            ViewAnimUtils.setAlpha(binding.llDigRoot, 0.5F);
            binding.llBottom.setEnabled(false);
            ViewAnimUtils.setAlpha(binding.llBottom, 0.5F);
        }
    }

    private void selectMappingEntity(ScMappingEntity mapping) {
        // Selecting the current entry again does nothing. Otherwise the old entry's flag is
        // cleared and the new one's set before input and prices are refreshed.
        if (mapping == selectedMapping) {
            return;
        }
        if (selectedMapping != null) {
            selectedMapping.setSelect(false);
        }

        selectedMapping = mapping;
        if (selectedMapping != null) {
            selectedMapping.setSelect(true);
        }
        updateSelection();
    }

    /**
     * isDigOrder controls flContainer. The loading gif shows and the list is hidden until the
     * fetch returns; any refresh still pending is removed, so repeated shows post only one.
     */
    public void showDialog(boolean isDigOrder) {
        super.show();
        if (isDigOrder) {
            binding.flContainer.setVisibility(View.VISIBLE);
        } else {
            binding.flContainer.setVisibility(View.GONE);
        }
        binding.gifView.setVisibility(View.VISIBLE);
        binding.flingLayout.setVisibility(View.GONE);
        isRefreshing = true;
        binding.getRoot().removeCallbacks(refreshRunnable);
        binding.getRoot().postDelayed(refreshRunnable, 300);
    }

    /**
     * A plain show hides flContainer.
     */
    @Override
    public void show() {
        showDialog(false);
    }

    @Override
    public void onClick(View v) {
        if (selectedMapping == null) {
            loadingView.showToast("请先选择礼券");
            return;
        }

        // Defaults to type "1"; llBottom gives "2". Type and count are captured before the async
        // call.
        String type = "1";
        if (v == binding.llDigRoot) {
            type = "1";
        } else if (v == binding.llBottom) {
            type = "2";
        }
        final String typeSnapshot = type;
        final String count = binding.digNumberPick.getCount() + "";

        VisitLogManager.logPageVisit("EVENT_DIG_RECHARGE",
                "","", "","");

        // Loading stays on through a successful order until balanceListener hears back from the
        // payment. Failed and empty replies turn it off here.
        loadingView.toggleLoading(true);

        ApiClient.getInstance(getContext())
                .addScurrencyOrder(userInfo.getMemberId(),
                        selectedMapping.getId(), count, type)
                .continueWith(new LoggingContinuation<SimpleData, Object>(){
                    @Override
                    public Object onSuccess(SimpleData simpleData) {
                        if (simpleData != null) {
                            if (simpleData.isSucceed()) {
                                // Type "1" pays with Alipay and any other type with UnionPay; the
                                // dialog closes as soon as payment starts.
                                if ("1".equals(typeSnapshot)) {
                                    PayHelper.requestAlipay((Activity) getHostContext(),
                                            simpleData.getData(),
                                            "5",
                                            balanceListener);
                                } else {
                                    PayHelper.requestUnionPay((Activity) getHostContext(),
                                            simpleData.getData(),
                                            "5",
                                            balanceListener);
                                }
                                dismiss();
                                return null;
                            } else {
                                loadingView.showToast(simpleData.getMsg());
                            }
                        }
                        loadingView.toggleLoading(false);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    private ResultCallback balanceListener = new ResultCallback() {
        @Override
        public void onResult(ResultData payResult) {
            loadingView.toggleLoading(false);
            // Codes 0 and 1 count as success. Any other code shows its message and skips the
            // callback.
            if (payResult.getCode() != 1
                    && payResult.getCode() != 0){
                loadingView.showToast(payResult.getMessage());
                return;
            }

            if (RechargeDialog.this.callback != null) {
                RechargeDialog.this.callback.onRecharged();
            }
            loadingView.showToast("充值成功");
        }
    };

    /**
     * True from showDialog until onDismiss; refreshRunnable does nothing while it is false.
     */
    boolean isRefreshing = false;

    @Override
    public void onDismiss(final DialogInterface dialog) {
        isRefreshing = false;
        // Removes a refresh that has not run yet, so no fetch starts after closing.
        binding.getRoot().removeCallbacks(refreshRunnable);
        super.onDismiss(dialog);
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRefreshing) {
                return;
            }
            ApiClient.getInstance(getContext())
                    .getScurrencyMappingList()
                    .continueWith(new LoggingContinuation<ScMappingsResult, Void>() {
                        @Override
                        public Void onSuccess(ScMappingsResult scMappingsResult) {
                            // A null reply changes nothing and leaves the loading gif showing. A
                            // failed reply clears the list.
                            if (scMappingsResult != null) {
                                if (scMappingsResult.isSucceed()) {
                                    AnimUtils.fadeInDefault(binding.flingLayout);
                                    AnimUtils.fadeOutDefault(binding.gifView);
                                    setMappings(scMappingsResult.getData());
                                } else {
                                    setMappings(null);
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    };

    private void setMappings(List<ScMappingEntity> mappings) {
        // Cleared first so the first entry counts as a new selection even if it is the same
        // object; that enables input and prices it.
        selectedMapping = null;
        if (mappings == null || mappings.isEmpty()) {
            selectMappingEntity(null);
        } else {
            selectMappingEntity(mappings.get(0));
        }
        adapter.setItems(mappings);
    }

    private void updateSelection() {
        if (selectedMapping != null) {
            setInputEnabled(true);
            updatePrice();
        } else {
            setInputEnabled(false);
            binding.priceSecond.setText("0");
            binding.priceFirst.setText("0");
        }
    }

    private void updatePrice() {
        if (selectedMapping != null) {
            // Example: count 3 with an amount of 10.0 gives 30.0, which is formatted and written
            // to both price views.
            double digQuantity = binding.digNumberPick.getCount();
            double unitPrice = selectedMapping.getScurrencyAmountNum();
            String payPrice = PriceFormatter.formatTwoDecimals("" + digQuantity * unitPrice);
            binding.priceSecond.setText(payPrice);
            binding.priceFirst.setText(payPrice);
        }
    }

    public void setCallback(RechargeCallback callback) {
        this.callback = callback;
    }

    public interface RechargeCallback {
        void onRecharged();
    }

    /**
     * Binds each row to its ScMappingEntity after the base adapter's own binding.
     */
    private class MappingAdapter
            extends ItemsAdapter<ScMappingViewHolder>{
        @Override
        public ScMappingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScMappingViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ScMappingViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.bind((ScMappingEntity) itemAt(position));
        }
    }

}
