/*
 * A list popup that reuses the same menu layout as MenuPopu. It inflates the layout and sets the
 * animation and focus, but it sets no width or height of its own. Callers provide the adapter and
 * item-click listener. They can read the adapter back or take the ListView directly.
 */
package com.brivivio.mo2o.ui.popu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brivivio.mo2o.R;

/**
 * 顶部右侧菜单
 */
public class SelectPopu extends PopupWindow{
    /**
     * Left at zero; init does not assign it here.
     */
    int width = 0;
    int heigth = 0;

    public SelectPopu(Context context) {
        super(context);
        init(context);
    }

    private SelectPopu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SelectPopu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SelectPopu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private SelectPopu(View contentView) {
        super(contentView);
    }

    private SelectPopu(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    private SelectPopu(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    private SelectPopu() {
    }

    private SelectPopu(int width, int height) {
        super(width, height);
    }

    /**
     * Assigned only by init, which only the public constructor calls.
     */
    ListView listView;

    private void init(Context context) {
        // There is no setWidth or setHeight call in init, so the size must come from the
        // PopupWindow defaults or be set by the caller before showing.
        View view = LayoutInflater.from(context).inflate(R.layout.view_popu_menu,null);
        setContentView(view);
        listView = (ListView) view.findViewById(R.id.list);
        //动画效果
        setAnimationStyle(R.style.Animation_Popu);
        // 获取焦点
        setTouchable(true);
        // Focusable so the popup gets key events while it is shown.
        setFocusable(true);
    }

    /**
     * 添加数据
     */
    public void setAdapter(ListAdapter adapter){
        listView.setAdapter(adapter);
    }

    /**
     * 获取Adapter
     */
    public ListAdapter getAdapter(){
        // Reads straight from the ListView, so it is null until setAdapter has been called.
        return listView.getAdapter();
    }


    /**
     * 对list的item进行监听
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        // The popup stays open after a click unless the listener dismisses it.
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 获得listview
     */
    public ListView getListView(){
        return listView;
    }
}
