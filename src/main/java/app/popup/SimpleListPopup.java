/*
 * A ListView popup built from the same menu layout as ListMenuPopup, but with no setWidth or
 * setHeight calls. The caller must size it before showing it. The adapter and item click listener
 * go directly to the inner ListView.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brivivio.mo2o.R;

/**
 *
 *  一个不设置宽高的ListView弹出框，宽高由调用方设置
 *
 *
 **/
public class SimpleListPopup extends PopupWindow  {

    public ListView listView;

    public SimpleListPopup(Context context){
        super(context);
        initView(context);
    }

    /**
     * Returns whatever setAdapter last set, or null before any adapter is given.
     */
    public ListAdapter getAdapter(){
        return listView.getAdapter();
    }

    public final void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_popu_menu, null);
        setContentView(view);

        listView = (ListView)view.findViewById(R.id.list);

        setAnimationStyle(R.style.Animation_Popu);

        setTouchable(true);
        setFocusable(true);
    }

    public void setAdapter(ListAdapter adapter){
        listView.setAdapter(adapter);

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l){
        listView.setOnItemClickListener(l);
    }

}
