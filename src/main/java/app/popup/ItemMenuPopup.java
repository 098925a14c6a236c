/*
 * A vertical drop-down menu of icon-and-label rows held in a ToolBar. addItem inflates each row
 * and shows its separator only when the row is not the first. It also wraps the caller's listener
 * so the popup closes after the listener runs. initView fixes a 123 dp width and negative offsets
 * that showAt combines with the anchor's width.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.toolbar.ToolBar;

import app.anim.DisplayUtils;
import app.popup.BasePopup;

public class ItemMenuPopup extends BasePopup {

    public ToolBar toolBar;
    /**
     * Set in initView, before any addItem call can run; addItem uses it to inflate rows.
     */
    public Context context;

    public int xOffset;
    public int yOffset;

    public ItemMenuPopup(Context context){
        super(context);
        initView(context);
    }

    /**
     * 添加菜单，注意：添加的菜单位置会根据先后添加顺序而决定显示位置
     * */
    public ItemMenuPopup addItem(int iconResId, String name, String tag, final View.OnClickListener onClickListener){
        // Inflating with toolBar as parent and false gives the row the ToolBar's layout params
        // without attaching it; toolBar.addItem below places it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_samm_menu, toolBar, false);
        ImageView icon = (ImageView)itemView.findViewById(R.id.icon);
        TextView nameView = (TextView)itemView.findViewById(R.id.name);
        View lineView = itemView.findViewById(R.id.line);

        icon.setImageResource(iconResId);
        nameView.setText(name);

        // The child count at the moment of adding decides the separator, so lines appear only
        // between rows and call order fixes row positions.
        if(toolBar.getChildCount()==0){
            lineView.setVisibility(View.GONE);
        }else{
            lineView.setVisibility(View.VISIBLE);
        }

        toolBar.addItem(itemView, tag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the popup closes.
                onClickListener.onClick(v);
                ItemMenuPopup.this.dismiss();
            }
        });

        return this;
    }

    public void initView(Context context) {
        this.context = context;

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_title_menu));
        setFocusable(true);

        toolBar = new ToolBar(context);
        toolBar.setOrientation(LinearLayout.VERTICAL);

        setContentView(toolBar);

        setWidth(DisplayUtils.dpToPx(context, 123));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Offsets are stored as negatives and combined in showAt. For example, if 111 dp converts
        // to 222 px and the anchor is 100 px wide, the x shift is -222 + 50 = -172 px.
        xOffset = -DisplayUtils.dpToPx(context, 111);
        yOffset = -DisplayUtils.dpToPx(context, 10);
    }

    /**
     * 在指定的View的下面显示
     * */
    public void showAt(View anchor){
        showAsDropDown(anchor, xOffset + anchor.getWidth()/2, yOffset);
    }
}
