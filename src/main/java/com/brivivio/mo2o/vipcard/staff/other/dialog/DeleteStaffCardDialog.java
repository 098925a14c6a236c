/*
 * Confirmation dialog built on EasyDialog through data binding. Its close icon dismisses it. The
 * caller supplies the description text with setDesc and the confirm button's behavior with
 * setConfirmClickListener.
 */
package com.brivivio.mo2o.vipcard.staff.other.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.EasyDialog;
import com.brivivio.mo2o.databinding.DialogDeleteStaffCardBinding;

public class DeleteStaffCardDialog extends EasyDialog {

    private DialogDeleteStaffCardBinding binding;

    public DeleteStaffCardDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    /**
     * This constructor is private, so the public path always applies the FadeInDialogStyle theme.
     */
    private DeleteStaffCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected DeleteStaffCardDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(final Context context) {
        // Inflating with a null parent and attachToRoot false leaves the root unattached until
        // setContentView adds it to the dialog.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_delete_staff_card, null, false);
        setContentView(binding.getRoot());
        binding.iconStaffCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDesc(String desc) {
        binding.tvDeleteComfirm.setText(desc);
    }

    /**
     * The confirm button has no action until this is called. A new listener replaces the previous
     * one, and nothing here dismisses the dialog on confirm.
     */
    public void setConfirmClickListener(View.OnClickListener l) {
        binding.btnStaffConfirm.setOnClickListener(l);
    }


}
