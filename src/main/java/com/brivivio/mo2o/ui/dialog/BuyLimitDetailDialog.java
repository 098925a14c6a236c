/*
 * Shows a dialog at least three quarters of the screen wide. Its button opens the edit-info screen
 * with an empty parameter map and then closes the dialog.
 */
package com.brivivio.mo2o.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;

import java.util.HashMap;

public class BuyLimitDetailDialog extends Dialog implements View.OnClickListener {
    private Button btnJump;
    private TextView tvTitle;
    private Context context;
    private View view;

    public BuyLimitDetailDialog(Context context) {
        this(context, R.style.OTODialog);
    }

    private BuyLimitDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private BuyLimitDetailDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_buylimit_detail, null);
        // The minimum width uses integer arithmetic: on a 1080-pixel screen, 1080 * 3 = 3240, and
        // dividing by 4 gives 810.
        view.setMinimumWidth(SystemConfig.getScreenWidth(context) * 3/4);
        setContentView(view);
        btnJump = (Button) view.findViewById(R.id.btn_jump);
        tvTitle = (TextView) view.findViewById(R.id.tv_apply);
        btnJump.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == btnJump) {
            MainApplicationUtil.getActivityJumpManager().gotoEditInfo(context, new HashMap<>());
        }
        // Dismissal follows every click handled here, after the jump when the button was the
        // source.
        dismiss();
    }

}
