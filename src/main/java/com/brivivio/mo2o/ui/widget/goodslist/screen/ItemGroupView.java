/*
 * Shows one filter group as a title plus a grid of selectable option labels. setData binds a
 * group's name and item list, builds a fresh adapter whose cells come from CreateView, and
 * registers this view as the grid's click handler. A click runs clearItemStatus, which updates
 * both the items' select flags and the matching grid cells, so each group keeps at most one chosen
 * option.
 */
package com.brivivio.mo2o.ui.widget.goodslist.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import appframe.view.LockedGridView;
import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodlist.property.GroupDataItf;
import com.brivivio.mo2o.core_model.good.goodlist.property.ItemPropertyItf;

import java.util.List;

public class ItemGroupView extends FrameLayout implements AdapterView.OnItemClickListener, StandardAdapter.OnCreateViewListener {

    LockedGridView gridView;
    TextView cName;
    Context context;
    StandardAdapter mAdapter;

    public ItemGroupView(Context context) {
        this(context, null);
    }

    public ItemGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflates straight into this frame, so the lookups below find the grid and title inside
        // it.
        LayoutInflater.from(context).inflate(R.layout.view_item_group, this, true);
        gridView = (LockedGridView) findViewById(R.id.gridview);
        cName = (TextView) findViewById(R.id.screening_condition);

    }

    /**
     * Holds the same list handed to the adapter, so clearItemStatus reads the flags the cells were
     * drawn from.
     */
    List<?> datas ;

    /**
     * Each call replaces the grid's adapter and click handler; returns this so callers can chain.
     */
    public ItemGroupView setData(GroupDataItf groupData) {
        datas = groupData.getData();
        cName.setText(groupData.getName());
        mAdapter = new StandardAdapter(datas);
        mAdapter.setOnCreateViewListener(this);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        return this;
    }

    @Override
    public View CreateView(int position, View convertView, ViewGroup parent, List<?> mList) {
        // Cell text and selected state come from the item; an item that is not an ItemPropertyItf
        // gets a cell with no text set.
        TextView mTextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_item_group, parent, false);
        Object object = mList.get(position);
        if (object instanceof ItemPropertyItf) {
            ItemPropertyItf mData = (ItemPropertyItf) object;
            mTextView.setText(mData.getName());
            mTextView.setSelected(mData.isSelect());
        }
        return mTextView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clearItemStatus(position);
    }

    /**
     * Grid child i is paired with data item i. A click flips the clicked item and clears all
     * others: with A selected, clicking C leaves only C selected, and clicking C again leaves
     * none.
     */
    public void clearItemStatus(int position) {
        int childCount = gridView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Object object = datas.get(i);
            if (object instanceof ItemPropertyItf) {
                ItemPropertyItf mData = (ItemPropertyItf) object;
                if (i != position) {
                    mData.setSelect(false);
                } else {
                    mData.setSelect(!mData.isSelect());
                }
                // Sets the cell's view state directly, so the highlight changes without rebinding
                // the adapter.
                View v = gridView.getChildAt(i);
                v.setSelected(mData.isSelect());
            }
        }




    }
}
