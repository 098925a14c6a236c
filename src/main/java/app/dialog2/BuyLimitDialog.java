/*
 * A transparent dialog about a purchase limit, with one button that opens the user profile editing
 * screen. The layout is built and attached in the constructor, at least three quarters of the
 * screen wide.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.mine.regandedit.UserEditInfoActivity;

import app.anim.DisplayUtils;

public class BuyLimitDialog extends Dialog implements View.OnClickListener {
    public Button jumpButton;
    public Context context;

    public BuyLimitDialog(Context context) {
        this(context, R.style.Dialog_Transparent);
    }

    public BuyLimitDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout
                .dialog_buylimit_detail, null);
        // Integer math: a 1080-pixel-wide screen gives 1080*3/4 = 810 pixels minimum width.
        contentView.setMinimumWidth(DisplayUtils.getScreenWidth(context)*3/4);
        setContentView(contentView);

        jumpButton = (Button) contentView.findViewById(R.id.btn_jump);
        TextView tvApply = (TextView) contentView.findViewById(R.id.tv_apply);
        jumpButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the jump button is registered, and every click that arrives here closes the dialog
        // after the optional launch.
        if (v == jumpButton) {
            UserEditInfoActivity.launch(context);
        }

        dismiss();
    }
}
