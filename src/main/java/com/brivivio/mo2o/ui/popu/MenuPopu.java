/*
 * A fixed-width dropdown menu backed by a ListView. The public constructor sizes it, inflates the
 * list layout and makes it focusable. Callers then give it an adapter and an item-click listener,
 * or reach the ListView directly.
 */
package com.brivivio.mo2o.ui.popu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;

/**
 * 顶部右侧菜单
 */
public class MenuPopu extends PopupWindow {
    /**
     * Popup width in pixels, computed in init from 100 dp and passed to setWidth.
     */
    int width = 0;
    int heigth = 0;

    public MenuPopu(Context context) {
        super(context);
        init(context);
    }

    private MenuPopu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MenuPopu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private MenuPopu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private MenuPopu(View contentView) {
        super(contentView);
    }

    private MenuPopu(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    private MenuPopu(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    private MenuPopu() {
    }

    private MenuPopu(int width, int height) {
        super(width, height);
    }

    /**
     * Assigned only in init, so every public method here depends on the public constructor having
     * been used.
     */
    ListView listView;
    private void init(Context context) {
        // The width is derived from density-independent units, so the menu keeps the same physical
        // width on screens of different density.
        width= SystemConfig.dip2px(context,100.0F);
        // The popup's size comes from the setWidth and setHeight calls below, because the layout
        // root is inflated without a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.view_popu_menu,null);
        setContentView(view);
        listView = (ListView) view.findViewById(R.id.list);
        //设置大小
        setWidth(width);
        // Height wraps the list, so longer adapters produce a taller popup.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //动画效果
        setAnimationStyle(R.style.Animation_Popu);
        // 获取焦点
        setTouchable(true);
        // Being focusable lets the popup take key input, so the back key can close it.
        setFocusable(true);
    }


    /**
     * 添加数据
     */
    public void setAdapter(ListAdapter adapter){
        listView.setAdapter(adapter);
    }


    /**
     * 对list的item进行监听
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        // Only forwards to the ListView; the popup is not dismissed when an item is clicked.
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 获得listview
     */
    public ListView getListView(){
        return listView;
    }

}
