package com.brivivio.mo2o.mine.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;
import com.brivivio.mo2o.ui.widget.AddressSelectView;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.core.ui.common.json.JsonUtils;
import app.task.StringContinuation;
import bolts.Task;

/**
 * 新增/编辑收货地址: consignee, region (province, city, district) and street address. The lists
 * reload on resume, so saving only closes this page.
 */
public class ReceiverEditorActivity extends TitleBarActivity implements View.OnClickListener {
    public static final String TYPE_ADD = "1";
    public static final String TYPE_EDIT = "2";

    /**
     * data is the address as JSON (empty to add one); any type other than TYPE_EDIT adds.
     */
    public static void start(Context context, String data, String type) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(ReceiverEditorActivity.class));
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public ItemAdsEntity entity;
    public boolean editing;
    public EditText consigneeEdit;
    public EditText addressEdit;
    public AddressSelectView addressSelectView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_editor);
        String data = getExtraString("data", "");
        editing = TYPE_EDIT.equals(getExtraString("type", "")) && !TextUtils.isEmpty(data);
        entity = editing ? JsonUtils.fromJson(data, ItemAdsEntity.class) : new ItemAdsEntity();
        setTitle(editing ? "收货地址修改" : "新增收货地址");

        consigneeEdit = (EditText) findViewById(R.id.edit_consignee);
        addressEdit = (EditText) findViewById(R.id.edit_address);
        addressSelectView = (AddressSelectView) findViewById(R.id.address_select_view);
        findViewById(R.id.btn_save_address).setOnClickListener(this);

        if (editing) {
            consigneeEdit.setText(entity.getConsignee());
            addressEdit.setText(entity.getAddress());
            // The wheels select these ids when the region list arrives.
            addressSelectView.setProvId(entity.getProvince());
            addressSelectView.setCityId(entity.getCity());
            addressSelectView.setDistId(entity.getDistrict());
        }
        addressSelectView.requestAddresses();
    }

    @Override
    public void onClick(View v) {
        String consignee = consigneeEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            showToast(getString(R.string.input_your_name));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.select_address));
            return;
        }
        String memberId = UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId();
        Task<app.util.Result<String>> request = editing
                ? ApiClient.getInstance(this).editAddress(entity.getAddress_id(), memberId, consignee,
                        addressSelectView.getProvId(), addressSelectView.getCityId(), address)
                : ApiClient.getInstance(this).addAddress(memberId, consignee,
                        addressSelectView.getProvId(), addressSelectView.getCityId(),
                        addressSelectView.getDistId(), address);
        setCancelableDialogs(true);
        request.continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String json) {
                setCancelableDialogs(false);
                if (json != null) {
                    SimpleData result = JsonUtils.fromJson(json, SimpleData.class);
                    if (result.isSucceed()) {
                        finish();
                    } else {
                        showToast(result.getMsg());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
