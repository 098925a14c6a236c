/*
 * A form that adds or edits a delivery address. Its arguments carry a type ("0" adds, anything
 * else edits), the address as JSON, and whether it may pop itself off the back stack.
 * initData(Bundle) finds the views and builds the area picker in initViews3 before initData()
 * fills them, so that order is required. submit() checks the fields, calls the add or edit API,
 * and on success pops this page and gives the host the target fragment as its listener. The host
 * activity must implement ItemSource, because onAttach casts it.
 */
package app.dig.page;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;

import app.dialog2.AddressSelectDialog;
import app.core.ui.common.json.JsonUtils;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import h.f.a.d0.fragment.PageFragment;
import app.task.StringContinuation;
import app.dialog.callback.ActionCallback;
import app.dialog.callback.ItemSource;
import bolts.Task;

import app.util.Result;
import appframe.utils.FormatUtil;

public class AddressEditFragment extends PageFragment implements View.OnClickListener,
                AddressSelectDialog.OnAddressSelectedListener, ActionCallback {
    /**
     * Compared ignoring case; any other type, including a missing one, takes the edit path in
     * initData.
     */
    public static String TYPE_ADD = "0";
    public static String TYPE_EDIT = "1";
    public EditText                nameInput;
    public TextView                locationView;
    public EditText                addressInput;
    public EditText                phoneInput;
    public TextView                submitView;

    public String                  type;
    public String                  district;
    public ItemAdsEntity           addressEntity;
    public UserInfosGeter          userInfo;
    public AddressSelectDialog     areaPicker;
    /**
     * Initial state of the submit button only; the end of initData() replaces it.
     */
    public boolean                 submitEnabled = false;
    public ItemSource              callback;


    /**
     * This path always allows popping back after a save.
     */
    public static Fragment newInstance(String itemJson, String type) {
        return create(itemJson, type, true);
    }

    public static Fragment create(String itemJson, String type, boolean canBack) {
        Fragment fragment = new AddressEditFragment();
        Bundle args = new Bundle();
        args.putString("itemJson", itemJson);
        args.putString("type", type);
        args.putBoolean("canBack", canBack);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        inflateView(R.layout.fragment_prize_edit_addr);
        initViews3();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not an ItemSource.
        callback = (ItemSource) context;
    }

    public final void initData() {
        userInfo = UserLoginManager.getInstance(getActivity()).getUserInfosGeter();

        type = getExtraValue("type");
        if (TYPE_ADD.equalsIgnoreCase(type)) {
            addressEntity = new ItemAdsEntity();
        } else {
            // In edit mode the parsed address fills the inputs and presets the picker; district is
            // kept so submit passes its district check without reopening the picker.
            addressEntity = JsonUtils.fromJson(getExtraValue("itemJson"), ItemAdsEntity.class);
            nameInput.setText(addressEntity.getConsignee());
            locationView.setText(addressEntity.getDistinctAddress());
            addressInput.setText(addressEntity.getAddress());
            phoneInput.setText(addressEntity.getMobile());

            areaPicker.setProvince(addressEntity.getProvince());
            areaPicker.setCity(addressEntity.getCity());
            district = addressEntity.getDistrict();
            areaPicker.setDistrict(district);
        }
        areaPicker.clear();
        // The submit button's enabled state follows the host's isEmpty flag; onConfirm applies it
        // again later.
        setEnabled(callback.isEmpty());
    }

    public final void initViews3() {
        nameInput = (EditText) findView(R.id.et_name);
        locationView = (TextView) findView(R.id.tv_location);
        addressInput = (EditText) findView(R.id.et_address);
        phoneInput = (EditText) findView(R.id.et_phone);
        submitView = (TextView) findView(R.id.tv_submit);

        areaPicker = new AddressSelectDialog(getActivity());
        areaPicker.setOnAddressSelectedListener(this);
        locationView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        submitView.setEnabled(submitEnabled);
    }

    /**
     * Pops this page only when a FragmentManager exists and canBack is true (true if the argument
     * is absent). The target fragment, set by the address list, is then cast to ActionCallback and
     * given to the host.
     */
    public final void finishWithResult(String msg) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && getArgumentOr("canBack", Boolean.TRUE)) {
            fragmentManager.popBackStack();
        }
        Fragment parent = getTargetFragment();
        callback.setListener((ActionCallback) parent);
    }

    /**
     * Inputs are trimmed, so text of only spaces counts as empty. Checks run in order: name, phone
     * present, phone format, district chosen, address; the first failure shows its message and
     * returns before any request.
     */
    public final void submit() {
        final String addressId = addressEntity.getAddress_id();
        final String userId = userInfo.getMemberId();
        final String name = nameInput.getText().toString().trim();
        final String phone = phoneInput.getText().toString().trim();
        final String address = addressInput.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showProgress(getString(R.string.input_receiver));
            return;
        } else if (TextUtils.isEmpty(phone)) {
            showProgress(getResources().getString(R.string.input_phone_number));
            return;
        } else if (!FormatUtil.isMobile(phone)) {
            showProgress(getResources().getString(R.string.input_phone_again));
            return;
        } else if (TextUtils.isEmpty(district)) {
            showProgress(getResources().getString(R.string.select_current_district));
            return;
        } else if (TextUtils.isEmpty(address)) {
            showProgress(getString(R.string.input_receiver_address));
            return;
        }

        // Loading is shown before the request and hidden again in the UI-thread callback.
        presenter.toggleLoading(true);

        Task<Result<String>> task;
        // Add sends the member ID; edit sends the address ID instead. Both pass an empty string as
        // the last argument.
        if (type.equalsIgnoreCase(TYPE_ADD)) {
            task = ApiClient.getInstance(getActivity())
                    .addAddress(userId, name, district, address, phone, "");
        } else {
            task = ApiClient.getInstance(getActivity())
                    .editAddress(addressId, name, district, address, phone, "");
        }
        task.continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String result) {
                presenter.toggleLoading(false);
                // A null result only clears the loading state. Otherwise success closes the page
                // and failure shows the server's message as a toast.
                if (result != null) {
                    ResultEntity data = JsonUtils.fromJson(result, ResultEntity.class);
                    if (data.isSucceed()) {
                        if (type.equalsIgnoreCase(TYPE_ADD)) {
                            finishWithResult(getResources().getString(R.string.success_add_address));
                        } else {
                            finishWithResult(getResources().getString(R.string.success_edit_address));
                        }
                    } else {
                        presenter.showToast(data.getMsg());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onConfirm() {
        setEnabled(callback.isEmpty());
    }

    @Override
    public void onAddressSelected(String result) {
        locationView.setText(result);
        district = areaPicker.getDistrictId();
    }



    @Override
    public void onClick(View v) {
        if (v == locationView) {
            areaPicker.show();
        } else if (v == submitView) {
            submit();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (submitView != null) {
            submitView.setEnabled(enabled);
        }
    }
}
