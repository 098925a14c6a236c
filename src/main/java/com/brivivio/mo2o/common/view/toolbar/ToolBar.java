package com.brivivio.mo2o.common.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.collections.BiMap;

import java.util.List;

/**
 * 工具条试图
 *
 */
public class ToolBar extends LinearLayout {



    public BiMap<String, View> viewMap = new BiMap<String, View>();

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加视图
     */
    public View addItem(View child, String key, OnClickListener listener){
        // A null child is returned at once, and nothing is removed for the key.
        if(child == null){
            return child;
        }

        // Any view already under this key is removed first, so each key maps to one view.
        this.removeItemByKey(key);
        this.viewMap.put(key, child);

        if(null != listener){
            child.setOnClickListener(listener);
        }

        this.addView(child);

        return child;
    }

    /**
     * 获取视图
     */
    public View getItem(String key){
        return this.viewMap.getValue(key);
    }

    /**
     * 清空item
     */
    public ToolBar clearItems(){
        this.viewMap.clear();
        removeAllViews();
        return this;
    }

    /**
     * 按照传递的keys保留工具条上的视图
     */
    public ToolBar retainItems(List<String> keys){

        if(keys == null || keys.isEmpty()){
            this.viewMap.clear();
            removeAllViews();
        }else{
            // 倒序遍历，删除视图时不会影响尚未遍历的下标
            for( int i = this.getChildCount() - 1; i >= 0; i--){
                View v = this.getChildAt(i);

                // 其包含了 key
                if(keys.contains(this.viewMap.getKey(v))){
                    continue;
                }


                // 否则需要在 view and key map 中要元素删除
                removeItemView(v);
            }
        }

        return this;
    }

    /**
     * 移除视图
     */
    public View removeItemView(View view){
        // Removal from the map runs even for a null view.
        this.viewMap.removeByValue(view);

        if( null != view){
            this.removeView(view);
        }

        return view;
    }

    public View removeItemByKey(String key){
        View child = this.viewMap.removeByKey(key);

        if(null != child){
            this.removeView(child);
        }

        return child;
    }

    /**
     * Items keyed by a menu id (the Titlebar of the Mo2o screens): the listener makes an item when
     * only its id is given, and hears the item's clicks.
     */
    public interface OnMenuItemListener {
        View onMenuItemCreate(ToolBar toolBar, View view, int menuId);

        void onMenuItemClick(View view, int menuId);
    }

    public OnMenuItemListener onMenuItemListener;

    public void setOnMenuItemListener(OnMenuItemListener onMenuItemListener) {
        this.onMenuItemListener = onMenuItemListener;
    }

    /** Adds the view the listener makes for menuId; null when it makes none. */
    public View addItem(int menuId) {
        View view = onMenuItemListener == null ? null : onMenuItemListener.onMenuItemCreate(this, null, menuId);
        return view == null ? null : addItemView(view, menuId);
    }

    /** Adds the view as the item of menuId (its tag), its clicks going to the listener. */
    public View addItemView(View view, final int menuId) {
        view.setTag(menuId);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuItemListener != null) {
                    onMenuItemListener.onMenuItemClick(v, menuId);
                }
            }
        });
        addView(view);
        return view;
    }

    public View removeItem(int menuId) {
        return removeItemView(findViewWithTag(menuId));
    }

    public View removeItem(View view) {
        return removeItemView(view);
    }

    public void removeAllItem() {
        clearItems();
    }
}
