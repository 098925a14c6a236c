/*
 * Shows an order's logistics entries as a list inside a vertical layout inflated from its own XML.
 * setData hands the entries to the inner adapter. That adapter's getView reuses or creates an
 * OrderLogisticsItem row and binds it with its entry and a last-row flag.
 */
package com.brivivio.mo2o.ui.widget.orderinfos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.orderinfos.ItemLogisticsEntity;

import app.list.ListAdapter2;
import h.f.a.p0.d.orderlist.OrderLogisticsItem;

import java.util.List;

public class LogisticsView extends LinearLayout {
	
	public ListView listView;
	
	public LogisticsAdapter adapter;

	public LogisticsView(Context context,AttributeSet attrs) {
		super(context,attrs);
		initView();
	}
	
	/**
	 * Called from the constructor, so listView and adapter exist before setData can be used.
	 * Inflating with attachToRoot true makes the layout's children children of this LinearLayout.
	 */
	public final void initView() {
		setOrientation(VERTICAL);
		
		LayoutInflater.from(getContext()).inflate(R.layout.view_orderinfos_logistics, this, true);
		listView = (ListView) findViewById(R.id.list_logistics);
		adapter = new LogisticsAdapter();
		listView.setAdapter(adapter);
	}
	
	public void setData(List<ItemLogisticsEntity> logistics) {
		adapter.setItems(logistics);
	}


	public class LogisticsAdapter extends ListAdapter2{

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = new OrderLogisticsItem(getContext());
			}
			OrderLogisticsItem itemView = (OrderLogisticsItem) convertView;
			
			// The flag is true only for the final position: with 3 entries, only position 2 gets
			// true.
			itemView.bind((ItemLogisticsEntity) getItem(position),position == getCount() - 1);
			return convertView;
		}
		
	}
}
