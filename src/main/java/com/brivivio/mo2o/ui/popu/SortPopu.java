/*
 * A 100 dp sort menu. The user picks one option from a RadioGroup; the popup closes and reports
 * the chosen sort. In init, each radio button id is mapped to a SortModelEntity carrying a display
 * label, a field name and an asc or desc direction. The menu is shown by show, which right-aligns
 * the popup under its anchor. A checked-change then triggers dismiss, followed by a call to the
 * registered OnSortChangeListener.
 */
package com.brivivio.mo2o.ui.popu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodlist.SortModelEntity;

import java.util.HashMap;

/**
 * 顶部右侧菜单
 */
public class SortPopu extends PopupWindow implements RadioGroup.OnCheckedChangeListener {

    /**
     * Pixel width of the popup. It is used both by setWidth and by show to right-align the popup.
     */
    int width = 0;
    int heigth = 0;

    /**
     * Keys are radio-button view ids from the sort layout, and values are the sort to report when
     * that button is checked.
     */
    HashMap<Integer,SortModelEntity> sortFieldMap=new HashMap<>();
    public SortPopu(Context context) {
        super(context);
        init(context);
    }

    private SortPopu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SortPopu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SortPopu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private SortPopu(View contentView) {
        super(contentView);
    }

    private SortPopu(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    private SortPopu(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    private SortPopu() {
    }

    private SortPopu(int width, int height) {
        super(width, height);
    }

    RadioGroup rgPopuSort;
    private void init(Context context) {
        //填充实体
        sortFieldMap.put(R.id.new_goods,new SortModelEntity(context.getResources().getString(R.string.new_products), " ", "asc"));
        sortFieldMap.put(R.id.shelves_date,new SortModelEntity(context.getString(R.string.shelves_date), "on_sale_time", "desc"));
        sortFieldMap.put(R.id.sales_volume,new SortModelEntity(context.getString(R.string.sales_volume), "salesVolume", "desc"));
        // The two price options share the field shop_price and differ only in direction.
        sortFieldMap.put(R.id.shop_price_asc,new SortModelEntity(context.getString(R.string.price_increase), "shop_price", "asc"));
        sortFieldMap.put(R.id.shop_price_desc,new SortModelEntity(context.getString(R.string.price_decrease), "shop_price", "desc"));
        // The map is filled before the view exists because it holds only ids and strings.
        width= SystemConfig.dip2px(context,100.0F);
        View view = LayoutInflater.from(context).inflate(R.layout.view_popu_sort,null);
        setContentView(view);
        //设置大小
        setWidth(width);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //动画效果
        setAnimationStyle(R.style.Animation_Popu);

        // Sets the popup's background to a drawable resource from the app.
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_w_border_g));
        // 获取焦点
        setTouchable(true);
        setFocusable(true);
        rgPopuSort = (RadioGroup) view.findViewById(R.id.rg_popu_sort);
        // Registered last, after the RadioGroup has been found in the freshly inflated content
        // view.
        rgPopuSort.setOnCheckedChangeListener(this);
    }

    public void show(View anchor){
        // The offset shifts the popup so its right edge lines up with the anchor's right edge. For
        // example, a 300 px anchor and a 200 px popup give x = 100. The anchor must already have
        // been measured, or getMeasuredWidth returns 0 and the popup is shifted left by its own
        // width.
        int x=anchor.getMeasuredWidth() -width;
        showAsDropDown(anchor,x,0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The popup is closed first, so the listener runs with the menu already dismissed.
        dismiss();
        if(onSortChangeListener!=null){
            // If checkedId has no entry, the listener receives null. This happens for -1, which
            // RadioGroup reports when the check is cleared.
            onSortChangeListener.onSortChange(sortFieldMap.get(checkedId));
        }
    }

    public interface OnSortChangeListener{
        void onSortChange(SortModelEntity sortModelEntity);
    }

    /**
     * Optional; when it is null, a selection only dismisses the popup.
     */
    OnSortChangeListener onSortChangeListener;

    public void setOnSortChangeListener(OnSortChangeListener onSortChangeListener) {
        this.onSortChangeListener = onSortChangeListener;
    }
}
