/*
 * Centered dialog that reports the result of an add-card request. init inflates the layout and
 * sets a minimum width of seven eighths of the screen. It wires the close icon to dismiss, and the
 * confirm button to dismiss and finish the hosting activity. Callers fill the two texts with
 * setAplySuccMsg and show or hide the icon and second text with setIconRemindVisible.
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
import android.widget.ImageView;
import android.widget.TextView;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;

public class AddStaffCardDialog extends Dialog {

    private Context context;
    private View view;
    private TextView txtAplySuccMsg;
    private TextView txtApplySucc;
    private ImageView iconRemindMini;

    public AddStaffCardDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    public AddStaffCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected AddStaffCardDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(final Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_add_staff_card, null);
        // Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 7 / 8 = 945 as the minimum
        // width.
        view.setMinimumWidth(SystemConfig.getScreenWidth(context) * 7 / 8);

        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();    // 获取对话框当前的参数值
        lp.x = 0;   // 新位置X坐标
        lp.y = 0;   // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        findViewById(R.id.icon_staff_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_staff_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a Mo2oActivity. Any other context type throws a
                // ClassCastException on this click.
                dismiss();
                ((Mo2oActivity) context).finish();
            }
        });
        // These lookups come after setContentView. Before that, findViewById on the dialog has no
        // content to search.
        txtAplySuccMsg = (TextView) findViewById(R.id.txt_aply_succ_msg);
        iconRemindMini = (ImageView) findViewById(R.id.icon_remind_mini);
        txtApplySucc = (TextView) findViewById(R.id.txt_apply_succ);
    }

    public void setAplySuccMsg(String msg, String succ) {
        txtAplySuccMsg.setText(msg);
        // The succ text is set here, but its visibility is decided only by setIconRemindVisible,
        // so callers use both methods.
        txtApplySucc.setText(succ);
    }

    public void setIconRemindVisible(String status) {
        // Calling equalsIgnoreCase on the literal makes a null status hide both views rather than
        // throw. Any value other than "1" hides them.
        iconRemindMini.setVisibility("1".equalsIgnoreCase(status) ? View.VISIBLE : View.GONE);
        txtApplySucc.setVisibility("1".equalsIgnoreCase(status) ? View.VISIBLE : View.GONE);
    }
}
