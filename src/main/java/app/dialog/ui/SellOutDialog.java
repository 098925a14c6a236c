/*
 * Bottom dialog with a message and one button that closes it. setSoldOutState picks one of two
 * text pairs and then shows the dialog.
 */
package app.dialog.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.dialog.SizedDialog;

public class SellOutDialog
    extends SizedDialog{

    private TextView messageView;
    private TextView confirmButton;

    public SellOutDialog(Context context){
        super(context, R.style.BottomDialogStyle);

        // Views are looked up here, so setSoldOutState can run right after construction.
        applyWindowDefaults();
    }

    /**
     * 填充窗口默认值
     */
    public void applyWindowDefaults() {
        this.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setPosition(Gravity.BOTTOM, 0, 0);

        this.setContentView(R.layout.dialog_dig_sell_out);

        messageView = (TextView) this.findViewById(R.id.tv_samm);
        confirmButton = (TextView) this.findViewById(R.id.tv_ok);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置售罄状态并显示
     *
     * @param showFutureAll     true显示查看的文案,false显示结束的文案
     */
    public void setSoldOutState(boolean showFutureAll){
        if(showFutureAll){
            confirmButton.setText(R.string.dig_sellout_tosee);
            messageView.setText(R.string.dig_sellout_samm_tosee);
        }else{
            confirmButton.setText(R.string.dig_sellout_finsh);
            messageView.setText(R.string.dig_sellout_samm_finsh);
        }

        // The dialog is shown only after both texts are set.
        super.show();
    }
}
