/*
 * Collects a shipping company and a shipment number for a return, then posts them with
 * ApiClient.postUpdateReshipOrderExpress. The company comes from a LogisticsDialog whose selection
 * callback fills both the label and the shippingCompany field. The number is typed into orderEdit,
 * which accepts only characters listed in a string resource. Submit is enabled only when the
 * number is non-empty and the label no longer shows the please_input_shipping_company placeholder.
 * The result is reported with a status toast on the UI thread.
 */
package com.brivivio.mo2o.order.orderreturn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;

import androidx.databinding.DataBindingUtil;

import bolts.Task;

import app.api.ApiClient;
import app.core.page.TitleBarActivity;
import app.task.LoggingContinuation;
import app.binding.ReturnGoodsBinding;
import app.order.logistics.LogisticsDialog;

/**
 * 输入退货单物流信息
 */

public class InputReturnMsgActivity extends TitleBarActivity implements View.OnClickListener, TextWatcher, LogisticsDialog.OnLogisticsSelectListener {
    public ReturnGoodsBinding binding;
    public LogisticsDialog shippingCompanyDialog;
    /**
     * Holds the last value the dialog reported; it stays null until a choice is made, and becomes
     * null again if the dialog reports null.
     */
    public String shippingCompany;

    /**
     * The orderId argument is stored under the returnId extra, which the submit handler reads back
     * along with memberId.
     */
    public static void start(Context activity, String orderId, String memberId) {
        Intent toIntent = new Intent(activity, InputReturnMsgActivity.class);
        toIntent.putExtra("returnId", orderId);
        toIntent.putExtra("memberId", memberId);
        activity.startActivity(toIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_return_msg);
        // Starts disabled because both fields are still empty; afterTextChanged is what enables it
        // later.
        binding.submitBtn.setEnabled(false);
        binding.companyText.setOnClickListener(this);
        binding.submitBtn.setOnClickListener(this);
        // The activity watches both views, so an edit to either one reruns the same check in
        // afterTextChanged.
        binding.companyText.addTextChangedListener(this);
        binding.orderEdit.addTextChangedListener(this);
        binding.orderEdit.setKeyListener(filterKeyListener);
    }

    @Override
    public void onClick(View v) {
        if (binding.companyText == v) {
            // The dialog is created on the first tap and reused afterwards, so its listener is
            // registered only once.
            if (shippingCompanyDialog == null) {
                shippingCompanyDialog = new LogisticsDialog(InputReturnMsgActivity.this);
                shippingCompanyDialog.setOnLogisticsSelectListener(InputReturnMsgActivity.this);
            }
            shippingCompanyDialog.show();
        } else if (binding.submitBtn == v) {
            String returnId = this.getExtraValue("returnId");
            String memberId = this.getExtraValue("memberId");
            // Left as the empty string when the field is empty; otherwise it holds the text with
            // surrounding spaces trimmed.
            String shipSn = "";
            if (!TextUtils.isEmpty(binding.orderEdit.getText())) {
                shipSn = binding.orderEdit.getText().toString().trim();
            }

            // The callback runs on the UI thread, where the toasts are shown. If the data reports
            // success, a fixed resource message appears; otherwise the server's message is shown.
            ApiClient.getInstance(this).postUpdateReshipOrderExpress(returnId, memberId, shippingCompany, shipSn)
                    .continueWith(new LoggingContinuation<SimpleData, Object>() {
                        @Override
                        public Object onSuccess(SimpleData data) {
                            if (data.isSucceed()) {
                                showStatusToast(getResources().getString(R.string.shipping_msg_input_sec), true);
                            } else {
                                showStatusToast(data.getMsg(), false);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both views directly rather than the Editable argument, since either view may have
        // triggered the call. The label is compared to the placeholder text, so resetting it in
        // onSelected disables submit again.
        if (TextUtils.isEmpty(binding.orderEdit.getText()) || getResources().getString(R.string.please_input_shipping_company).equals(binding.companyText.getText().toString())) {
            binding.submitBtn.setEnabled(false);
        } else {
            binding.submitBtn.setEnabled(true);
        }
    }

    @Override
    public void onSelected(String logisticsId) {
        // A null selection restores the placeholder text and its lighter color; through the text
        // watcher, this also disables submit.
        binding.companyText.setText(logisticsId != null ? logisticsId : getResources().getString(R.string.please_input_shipping_company));
        binding.companyText.setTextColor(getResources().getColor(logisticsId != null ? R.color.gray3 : R.color.grayb2));
        shippingCompany = logisticsId;
    }


    public DigitsKeyListener filterKeyListener = new DigitsKeyListener() {

        @Override
        public char[] getAcceptedChars() {
            // The accepted characters are re-read from the string resource each time this is
            // called.
            return getResources().getString(R.string.filter_num_charter).toCharArray();
        }

        @Override
        public int getInputType() {
            return 128;
        }
    };
}
