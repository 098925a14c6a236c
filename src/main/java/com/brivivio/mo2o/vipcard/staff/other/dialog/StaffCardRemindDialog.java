/*
 * Shows a centred reminder dialog with a message and a close icon that dismisses it. The message
 * is set through setRemindMsg after construction.
 */
package com.brivivio.mo2o.vipcard.staff.other.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;

/**
 * 柜员卡提醒的dialog
 */
public class StaffCardRemindDialog extends Dialog {

    private Context context;

    private View view;

    private TextView remindMsgTv;

    public StaffCardRemindDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    public StaffCardRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected StaffCardRemindDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_staff_card_remind, null);
        // The minimum width is seven eighths of the screen, e.g. 945px on a 1080px screen; the
        // integer division rounds down.
        view.setMinimumWidth(SystemConfig.getScreenWidth(context) * 7 / 8);
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        remindMsgTv = (TextView) view.findViewById(R.id.tv_staff_card_add_remind);

        // The close icon only dismisses the dialog and notifies no one.
        findViewById(R.id.icon_staff_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Can be called before or after showing, since the text view is bound in init.
     */
    public void setRemindMsg(String remindMsg) {
        remindMsgTv.setText(remindMsg);
    }
}
