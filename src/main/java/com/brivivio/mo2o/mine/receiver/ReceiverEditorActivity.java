/*
 * Edits an existing receiver address or adds a new one. onCreate picks the mode from the type and
 * data extras, then parses or creates the entity. When editing it fills the fields and the region
 * ids, and in both modes it then requests the region list. Saving validates the form and calls
 * editAddress with the stored address id or addAddress with the member id. It keeps a cancelable
 * dialog up during the request, then finishes on success or toasts the server's message.
 */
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
import appframe.utils.FormatUtil;
import bolts.Task;

/**
 * 新增/编辑收货地址: consignee, mobile, region (province, city, district) and street address, sent
 * as the Add_Address / Edit_Address services take them (name, district id, address, mobile,
 * post code). The lists reload on resume, so saving only closes this page.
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
    public EditText mobileEdit;
    public EditText addressEdit;
    public AddressSelectView addressSelectView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_editor);
        String data = getExtraString("data", "");
        // Edit mode needs both TYPE_EDIT and non-empty data; TYPE_EDIT with empty data falls back
        // to adding with a new, empty entity.
        editing = TYPE_EDIT.equals(getExtraString("type", "")) && !TextUtils.isEmpty(data);
        // The address_id of the parsed entity is what editAddress sends later to name the record.
        entity = editing ? JsonUtils.fromJson(data, ItemAdsEntity.class) : new ItemAdsEntity();
        setTitle(editing ? "收货地址修改" : "新增收货地址");

        consigneeEdit = (EditText) findViewById(R.id.edit_consignee);
        mobileEdit = (EditText) findViewById(R.id.edit_mobile);
        addressEdit = (EditText) findViewById(R.id.edit_address);
        addressSelectView = (AddressSelectView) findViewById(R.id.address_select_view);
        findViewById(R.id.btn_save_address).setOnClickListener(this);

        if (editing) {
            consigneeEdit.setText(entity.getConsignee());
            mobileEdit.setText(entity.getMobile());
            addressEdit.setText(entity.getAddress());
            // The wheels select these ids when the region list arrives.
            addressSelectView.setProvId(entity.getProvince());
            addressSelectView.setCityId(entity.getCity());
            addressSelectView.setDistId(entity.getDistrict());
        }
        // Called in both modes; when adding, no region ids are preset.
        addressSelectView.requestAddresses();
    }

    @Override
    public void onClick(View v) {
        // Inputs are trimmed first, so entries of only spaces count as empty in the checks below.
        String consignee = consigneeEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // Only the district id is sent; the province and city selections are not read here.
        String district = addressSelectView.getDistId();
        // The same checks, in form order, as the app's other address editor (AddressEditFragment).
        if (TextUtils.isEmpty(consignee)) {
            showToast(getString(R.string.input_receiver));
            return;
        } else if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.input_phone_number));
            return;
        } else if (!FormatUtil.isMobile(mobile)) {
            showToast(getString(R.string.input_phone_again));
            return;
        } else if (TextUtils.isEmpty(district)) {
            showToast(getString(R.string.select_current_district));
            return;
        } else if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.input_receiver_address));
            return;
        }
        String memberId = UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId();
        // Editing keys the request by the entity's address id, adding by the member id; both send
        // an empty string as the final field.
        Task<app.util.Result<String>> request = editing
                ? ApiClient.getInstance(this).editAddress(entity.getAddress_id(), consignee, district,
                        address, mobile, "")
                : ApiClient.getInstance(this).addAddress(memberId, consignee, district, address,
                        mobile, "");
        // The dialog is turned on before the continuation is attached and turned off as the first
        // step of onSuccess.
        setCancelableDialogs(true);
        request.continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String json) {
                setCancelableDialogs(false);
                // A null reply only drops the dialog; the page stays open with no message.
                if (json != null) {
                    SimpleData result = JsonUtils.fromJson(json, SimpleData.class);
                    if (result.isSucceed()) {
                        // Success just closes this page and sets no result for the caller.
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
