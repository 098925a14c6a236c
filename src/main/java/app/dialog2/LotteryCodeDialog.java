/*
 * A fading dialog that lists lottery codes in a grid, with a close icon. initView sizes the window
 * and wires a CodeAdapter to the grid. setCodes both loads the list into that adapter and shows
 * the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.mine.CodeArrayEntity;

import app.anim.DisplayUtils;
import app.list.ListAdapter2;

import java.util.List;

public class LotteryCodeDialog extends Dialog {
    public View contentView;
    public ImageView closeButton;
    public GridView gridView;
    public CodeAdapter adapter;

    public LotteryCodeDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    public LotteryCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public final void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_code, null);
        // Minimum width is four fifths of the screen, e.g. 1080*4/5 = 864 pixels.
        contentView.setMinimumWidth(DisplayUtils.getScreenWidth(context) * 4 / 5);
        setContentView(contentView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;

        // Fixed height of three sevenths of the screen with integer division: a 1920-pixel screen
        // gives 5760/7 = 822 pixels.
        layoutParams.height =DisplayUtils.getScreenHeight(context)*3/7;
        dialogWindow.setAttributes(layoutParams);

        closeButton = (ImageView) contentView.findViewById(R.id.icon_cancel);
        gridView = (GridView) contentView.findViewById(R.id.grid_view);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter=new CodeAdapter();
        gridView.setAdapter(adapter);
    }

    public void setCodes(List<CodeArrayEntity> codes) {
        adapter.setItems(codes);
        super.show();
    }

    public class CodeAdapter extends ListAdapter2 {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView txt_code = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .view_lottery_text, parent, false);
            }
            txt_code = (TextView)convertView;
            final CodeArrayEntity entity = (CodeArrayEntity) getItem(position);
            txt_code.setText(entity.get_code());
            return txt_code;
        }
    }
}
