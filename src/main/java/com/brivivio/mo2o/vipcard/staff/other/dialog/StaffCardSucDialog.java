/*
 * Shows a result dialog, built with data binding, that holds a description, a result icon, a
 * confirm button and an optional close icon. Touching outside does not cancel it, and the close
 * icon starts hidden and disabled. Confirm dismisses the dialog first and then notifies the
 * OnConfirmListener if one is set.
 */
package com.brivivio.mo2o.vipcard.staff.other.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.EasyDialog;
import com.brivivio.mo2o.databinding.DialogStaffCardSucBinding;

/**
 * 添加柜员卡成功的dialog
 */
public class StaffCardSucDialog extends EasyDialog implements View.OnClickListener {

    private DialogStaffCardSucBinding binding;

    public StaffCardSucDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    public StaffCardSucDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected StaffCardSucDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_staff_card_suc, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);

        binding.btnStaffConfirm.setOnClickListener(this);
        binding.iconStaffCancel.setOnClickListener(this);
        // Hidden and disabled by default; setCancelVisible always changes both together, so the
        // two states stay in step.
        binding.iconStaffCancel.setEnabled(false);
        binding.iconStaffCancel.setVisibility(View.INVISIBLE);
    }

    public void setDesc(String desc) {
        binding.txtDesc.setText(desc);
    }

    /**
     * resId must be a drawable resource id.
     */
    public void setIconRemind(int resId) {
        binding.iconRemindSucFail.setImageResource(resId);
    }

    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setCancelVisible(boolean visible) {
        binding.iconStaffCancel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        binding.iconStaffCancel.setEnabled(visible);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.icon_staff_cancel) {
            dismiss();
        } else if (id == R.id.btn_staff_confirm) {
            // Dismissed before the listener runs; with no listener set, confirm only closes the
            // dialog.
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.confirmClick(v);
            }
        }
    }

    public interface OnConfirmListener {
        void confirmClick(View v);
    }
}
