/*
 * A grid adapter for the goods list that builds ItemGoodView rows and binds each entity together
 * with the list's function type. It also acts as the measure listener of every row, so row height
 * depends on the current column count. GoodsListScaleListener updates that count through
 * setGridNum.
 */
package com.brivivio.mo2o.ui.widget.goodslist;

import android.view.View;
import android.view.ViewGroup;

import appframe.view.OnMeasureView;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;

public class GoodsListAdapter extends StandardAdapter implements OnMeasureView.MeasureListener {
    int gridNum;
    String funtype;
    public GoodsListAdapter(String funtype,int gridNum) {
        this.funtype=funtype;
        this.gridNum=gridNum;
    }
    /**
     * This must be called before rows are measured again, so adjustHeight uses the new column
     * count.
     */
    public void setGridNum(int gridNum){
        this.gridNum=gridNum;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Each row view's id is set to its adapter position, so the id changes whenever the view
        // is rebound to another position.
        holder.itemView.setId(position);
        ItemGoodEntity itemGood = (ItemGoodEntity) getItem(position);
        ((ItemGoodView)holder.itemView).setData(itemGood,funtype);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemGoodView itemGoodView=new ItemGoodView(parent.getContext());
        itemGoodView.setOnMeasureListener(this);
        return new ItemViewHolder(itemGoodView);
    }

    @Override
    public int adjustHeight(int heightMeasureSpec) {
        // With two columns, this returns MATCH_PARENT. For any other count, it returns an exact
        // spec of size zero.
        return gridNum == GoodsListScaleListener.GRID_NUM_2?ViewGroup.LayoutParams.MATCH_PARENT: View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.EXACTLY);
    }

    @Override
    public int adjustWidth(int widthMeasureSpec) {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
