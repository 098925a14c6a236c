/*
 * Compound view that inflates its own layout into itself and passes adapter and listener setters
 * on to the list and the clear button found in it. The constructor runs initView, so both fields
 * are assigned before any setter can be called.
 */
package com.brivivio.mo2o.goods.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;

public class SearchHistoryView extends LinearLayout {
    public ListView listView;
    public TextView clearView;

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // Passing true for attachToRoot adds the inflated children straight to this LinearLayout,
        // which is why findViewById on this view finds them next.
        LayoutInflater.from(context).inflate(R.layout.view_popu_search, this, true);

        listView = (ListView) findViewById(R.id.list);
        clearView = (TextView) findViewById(R.id.clear);
    }

    public ListView getListView(){
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnClearListener(View.OnClickListener l) {
        clearView.setOnClickListener(l);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

}
