/*
 * Shows an AddressSelectView in a screen-wide dialog docked at the bottom, and forwards the view's
 * province, city and district ids and indexes; load starts the address request. Pressing OK hands
 * the chosen address text to the listener, if one is set, and then closes the dialog. Cancel only
 * closes it.
 */
package com.brivivio.mo2o.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.EasyDialog;
import com.brivivio.mo2o.ui.widget.AddressSelectView;

/**
 * desc  : 地址选择 Dialog
 */
public class AddressSelectDialog extends EasyDialog implements View.OnClickListener {


    public AddressSelectDialog(Context context) {
        this(context, R.style.BottomDialogStyle);
    }

    private AddressSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private AddressSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    /**
     * Window size and gravity are set before the content view. The views are looked up after
     * setContentView, because findViewById only finds them once the layout is set.
     */
    private void init(Context context) {
        setWindowSize(SystemConfig.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM
                | Gravity.CENTER);
        setContentView(R.layout.dialog_address_select);
        addressSelectView = (AddressSelectView) findViewById(R.id.address_select_view);
        btOk = findViewById(R.id.btn_ok);
        btCencl = findViewById(R.id.btn_cancel);
        btOk.setOnClickListener(this);
        btCencl.setOnClickListener(this);
    }


    View btOk, btCencl;
    AddressSelectView addressSelectView;

    /**
     * Starts the view's address request; the getters below return whatever the view holds at the
     * moment they are called.
     */
    public void load() {
        addressSelectView.requestAddresses();
    }

    public String getDistinctAddress() {
        return addressSelectView.getDistinctAddress();
    }

    public int getProvIndex() {
        return addressSelectView.getProvIndex();
    }

    public int getCityIndex() {
        return addressSelectView.getCityIndex();
    }

    public int getDistIndex() {
        return addressSelectView.getDistIndex();
    }

    public String getProvId() {
        return addressSelectView.getProvId();
    }

    public String getCityId() {
        return addressSelectView.getCityId();
    }

    public String getDistId() {
        return addressSelectView.getDistId();
    }

    public void setProvId(String province_id) {
        addressSelectView.setProvId(province_id);
    }

    public void setCityId(String city_id) {
        addressSelectView.setCityId(city_id);
    }

    public void setDistId(String dist_id) {
        addressSelectView.setDistId(dist_id);
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by view id; a click on any other id does nothing.
        int id = v.getId();
        if (id == R.id.btn_ok) {
            if (onCloneListener != null) {
                onCloneListener.onClone(getDistinctAddress());
            }
            dismiss();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }


    public void setOnCloneListener(OnCloneListener onCloneListener) {
        this.onCloneListener = onCloneListener;
    }

    OnCloneListener onCloneListener;

    /**
     * Receives the text from getDistinctAddress when OK is pressed.
     */
    public interface OnCloneListener {
        void onClone(String address);
    }
}
