/*
 * Shows a small reward dialog built from a data-bound layout, inflated by every constructor.
 * Tapping the start text or start image dismisses it. show(int, String) fills the end icon and
 * text before displaying, so callers should use it rather than the plain show.
 */
package com.brivivio.mo2o.mine.asses.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.EasyDialog;
import app.binding.BaseDualIconTextBinding;

public class CloneTaskDialog extends EasyDialog implements View.OnClickListener {

    BaseDualIconTextBinding binding;

    public CloneTaskDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    public CloneTaskDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected CloneTaskDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_clonetask, null, false);
        setContentView(binding.getRoot());
        binding.textStart.setOnClickListener(this);
        binding.imageStart.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both bound start views share this handler, so either tap only closes the dialog.
        dismiss();
    }

    public void show(int taskJlType, String data) {
        // The caller's type value picks a drawable level, so the end image must use a level-aware
        // drawable for it to change.
        binding.imageEnd.getDrawable().setLevel(taskJlType);
        binding.textEnd.setText(data);

        super.show();
    }
}
