/*
 * Shows lottery codes in a grid inside a fixed-height dialog. show(data) hands the entries to the
 * adapter and then displays the dialog. The adapter renders each CodeArrayEntity as one TextView
 * holding its code, and the cancel icon dismisses the dialog.
 */
package com.brivivio.mo2o.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import appframe.utils.SystemConfig;
import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.mine.CodeArrayEntity;

import java.util.List;

public class LotteryCodeDialog extends Dialog {
    Context context;
    View view;
    private ImageView iconCancel;
    private GridView gridView;
    LotteryCodeAdapter lotteryCodeAdapter;

    public LotteryCodeDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    public LotteryCodeDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected LotteryCodeDialog(Context context, boolean cancelable,
                                DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_code, null);
        view.setMinimumWidth(SystemConfig.getScreenWidth(context) * 4 / 5);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the window at its gravity position.
        lp.x = 0;
        lp.y = 0;
        // Height is fixed at three sevenths of the screen: a 1920px-tall screen gives 1920 × 3 / 7
        // = 822px after integer division, so long code lists scroll inside the grid.
        lp.height = SystemConfig.getScreenHeight(context) * 3 / 7;
        dialogWindow.setAttributes(lp);

        iconCancel = (ImageView) view.findViewById(R.id.icon_cancel);
        gridView = (GridView) view.findViewById(R.id.grid_view);

        iconCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter is created empty and attached once; show() only replaces its data.
        lotteryCodeAdapter = new LotteryCodeAdapter();
        gridView.setAdapter(lotteryCodeAdapter);

    }


    public void show(List<CodeArrayEntity> data){
        lotteryCodeAdapter.setData(data);
        super.show();
    }

    /**
     * Relies on StandardAdapter for the data, count and items; every item must be a
     * CodeArrayEntity, because getView casts it.
     */
    class LotteryCodeAdapter extends StandardAdapter{
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv;
            // A recycled convertView is reused as it is; otherwise the view_lottery_text layout is
            // inflated, and its root must be a TextView for the cast to hold.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lottery_text, parent, false);
                tv =(TextView) convertView;
            } else {
                tv = (TextView) convertView;
            }
            CodeArrayEntity codeArrayEntity =  (CodeArrayEntity) getItem(position);
            tv.setText(codeArrayEntity.get_code());
            return convertView;
        }
    }

}
