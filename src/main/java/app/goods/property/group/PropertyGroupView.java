/*
 * Shows a titled grid of selectable property items and keeps at most one of them selected. bind
 * loads a group's name and items into a fresh ListAdapter2, with this view acting as both renderer
 * and click listener. A click toggles the tapped item and clears the others, updating both the
 * item objects and the grid's child views.
 */
package app.goods.property.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import appframe.view.LockedGridView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodlist.property.GroupDataItf;
import com.brivivio.mo2o.core_model.good.goodlist.property.ItemPropertyItf;

import app.list.ListAdapter2;

import java.util.List;

public class PropertyGroupView extends FrameLayout implements AdapterView.OnItemClickListener, ListAdapter2.ItemRenderer {
    public LockedGridView gridView;
    public TextView titleView;
    public Context context;
    public List<?> items;
    public ListAdapter2 adapter;

    public PropertyGroupView(Context context) {
        this(context,null);
    }

    public PropertyGroupView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PropertyGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView(){
        LayoutInflater.from(context).inflate(R.layout.view_item_group,this,true);
        gridView = (LockedGridView) findViewById(R.id.gridview);
        titleView = (TextView) findViewById(R.id.screening_condition);
    }

    /**
     * Must run before any click, since onItemSelected reads items; returns this so calls can be
     * chained.
     */
    public PropertyGroupView bind(GroupDataItf entity){
        items = entity.getData();
        titleView.setText(entity.getName());
        adapter = new ListAdapter2(items);
        adapter.setRenderer(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        return this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemSelected(position);
    }

    @Override
    public View render(int position, View container, ViewGroup parent, List<?> items) {
        // A new TextView is inflated on each call instead of reusing container; items that are not
        // ItemPropertyItf come out blank and unselected.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_item_group,parent,false);
        Object item = items.get(position);
        if(item instanceof ItemPropertyItf){
            textView.setText(((ItemPropertyItf)item).getName());
            textView.setSelected(((ItemPropertyItf)item).isSelect());
        }
        return textView;
    }

    public void onItemSelected(int position){
        int count = gridView.getChildCount();
        // Walks the grid's current children, pairing child i with items[i]; for example with A
        // selected, tapping B selects only B, and tapping B again leaves none selected.
        for(int i = 0;i< count ;i++){
            Object item = items.get(i);
            if(item instanceof ItemPropertyItf){
                ItemPropertyItf entity = ((ItemPropertyItf)item);
                if(i == position){//点中
                    entity.setSelect(!entity.isSelect());
                }else {//非点中的取消
                    entity.setSelect(false);
                }
                gridView.getChildAt(i).setSelected(entity.isSelect());
            }
        }
    }
}
