/*
 * A full-width popup that shows a three-column RecyclerView grid with one-pixel-wide dividers
 * drawn in a light line colour. The public constructor inflates the layout and configures the
 * grid. The caller then supplies an adapter through setAdapter, or tunes the list directly through
 * getRecyclerView.
 */
package com.brivivio.mo2o.ui.popu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import appframe.view.DividerGridItemDecoration;

import com.brivivio.mo2o.R;

/**
 * 顶部右侧菜单
 */
public class MenuGridPopu extends PopupWindow {

    /**
     * This is the only public constructor. It is also the only one that calls init, so it is the
     * only path on which recyclerView is set.
     */
    public MenuGridPopu(Context context) {
        super(context);
        init(context);
    }

    /**
     * The private constructors skip init, so a popup built through any of them would have a null
     * recyclerView.
     */
    private MenuGridPopu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MenuGridPopu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private MenuGridPopu(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    private MenuGridPopu(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    private MenuGridPopu(int width, int height) {
        super(width, height);
    }

    private MenuGridPopu(View contentView) {
        super(contentView);
    }

    private MenuGridPopu() {
    }

    private MenuGridPopu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set once by init and shared by setAdapter and getRecyclerView.
     */
    RecyclerView recyclerView;
    private void init(Context context) {
        // The layout is inflated with no parent, so the root view's own layout params are not
        // applied. The popup's width and height below decide its size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_popu_grid_menu,null);
        setContentView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Three columns, so items wrap into rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        DividerGridItemDecoration dividerGridItemDecoration =
            new DividerGridItemDecoration(context, new ColorDrawable(context.getResources().getColor(R.color.simple_line_lightbg)),1);
        dividerGridItemDecoration.setHasBorder(false,false,false,false);
        recyclerView.addItemDecoration(dividerGridItemDecoration);
        //设置大小
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The popup spans the window's width, and its height grows with the number of grid rows.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //动画效果
        setAnimationStyle(R.style.Animation_Popu);
        // 获取焦点
        setTouchable(true);
        // A focusable PopupWindow receives key events, so the back key can dismiss it.
        setFocusable(true);
    }


    /**
     * 添加数据
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter){
        // Requires init to have run, which holds only for the public constructor.
        recyclerView.setAdapter(adapter);
    }


    /**
     * 获得recyclerView
     */
    public RecyclerView getRecyclerView(){
        return recyclerView;
    }



}
