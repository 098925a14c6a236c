/*
 * A horizontal, vertically centred row that displays one asset entry: an icon loaded by URL, a
 * number and a type label, all filled from an ItemAssesMsgEntity by setData.
 */
package com.brivivio.mo2o.ui.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.main.home.assesmsg.ItemAssesMsgEntity;

public class ItemAssestView extends LinearLayout {
    ImageView icon;
    TextView assestNum;
    TextView assestType;
    View view;

    /**
     * Every constructor ends in init; the shorter ones reach it by chaining to the three-argument
     * form.
     */
    public ItemAssestView(Context context) {
        this(context, null);
    }

    public ItemAssestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemAssestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public ItemAssestView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with attachToRoot true adds the layout's views to this row and returns the row
        // itself, so view is the same object as this.
        view = LayoutInflater.from(context).inflate(R.layout.item_get_assest, this, true);
        assestNum = (TextView) view.findViewById(R.id.txt_assest_num);
        assestType = (TextView) view.findViewById(R.id.txt_assest_type);
        icon = (ImageView) view.findViewById(R.id.img_record_icon);
    }

    public void setData(ItemAssesMsgEntity itemEntity) {
        // The entity must be non-null; its value and text go straight to the two labels.
        assestNum.setText(itemEntity.getValue());
        assestType.setText(itemEntity.getText());
        GlideUtil.loadImage(itemEntity.getRecordIcon(), icon);
    }
}
