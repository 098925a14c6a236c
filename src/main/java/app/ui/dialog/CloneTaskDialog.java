/*
 * A sized dialog built from a data-bound layout with a start text and icon and an end icon and
 * text; tapping either start element closes it.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.brivivio.mo2o.R;

import androidx.databinding.DataBindingUtil;

import app.binding.BaseDualIconTextBinding;
import app.dialog.SizedDialog;

public class CloneTaskDialog extends SizedDialog implements View.OnClickListener {

    public BaseDualIconTextBinding binding;

    public CloneTaskDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    public CloneTaskDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_clonetask, null, false);
        setContentView(binding.getRoot());
        binding.textStart.setOnClickListener(this);
        binding.imageStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Sets the level on the end image's drawable, whose own definition decides what each level
     * looks like, then shows the end text and the dialog; the image must already hold a drawable.
     */
    public void showWithLevel(int levle, String content) {
        Drawable drawable = binding.imageEnd.getDrawable();
        drawable.setLevel(levle);
        binding.textEnd.setText(content);
        super.show();
    }

}
