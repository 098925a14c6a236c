/*
 * Bottom-anchored, full-width dialog that wraps an AddressSelectView. Callers preset province,
 * city and district ids through the setters, and the user picks an address in the view. OK passes
 * the view's combined address text to the registered listener and then dismisses; Cancel dismisses
 * without calling the listener. Every read and write goes straight to addressView, so the
 * selection state lives in that view.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.AddressSelectView;

import app.dialog.SizedDialog;
import app.anim.DisplayUtils;

public class AddressSelectDialog extends SizedDialog implements View.OnClickListener {

    public AddressSelectView addressView;
    public View cancelButton;
    public View okButton;

    /**
     * Optional; when it is null, OK still dismisses, but the chosen address is discarded.
     */
    public OnAddressSelectedListener addressListener;

    public interface OnAddressSelectedListener {

        void onAddressSelected(String address);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener addressListener) {
        this.addressListener = addressListener;
    }

    public AddressSelectDialog(Context context) {
        this(context, R.style.BottomDialogStyle);
    }

    /**
     * The views are looked up in the constructor, so the setters and getters work as soon as the
     * dialog exists, even before show.
     */
    public AddressSelectDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }

    private void initViews(Context context) {
        // Full screen width; the height follows the layout.
        setSize(DisplayUtils.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        setContentView(R.layout.dialog_address_select);

        addressView = (AddressSelectView) findViewById(R.id.address_select_view);
        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two buttons registered in initViews reach here, so any other id does nothing.
        if (id == R.id.btn_ok) {

            if (addressListener != null) {
                // The address is read at click time, so it reflects the view's state after the
                // user's last change.
                addressListener.onAddressSelected(getFullAddress());
            }
            dismiss();

        } else if (id == R.id.btn_cancel) {

            dismiss();
        }
    }

    public void setProvince(String id) {
        addressView.setProvId(id);
    }

    public void setCity(String id) {
        addressView.setCityId(id);
    }

    public void setDistrict(String id) {
        addressView.setDistId(id);
    }

    public String getDistrictId() {
        return addressView.getDistId();
    }

    public String getFullAddress() {
        return addressView.getDistinctAddress();
    }


    /**
     * Delegates entirely to requestAddresses on the view; nothing held by this dialog is reset.
     */
    public void clear() {
        addressView.requestAddresses();
    }


}
