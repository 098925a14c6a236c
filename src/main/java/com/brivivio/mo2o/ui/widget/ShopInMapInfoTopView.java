/*
 * Shows one shop's area, address, name and phone at the top of a map view, and can slide the
 * address block away and back with its top button. The expanded flag, true at start, picks the
 * action on each click: expand() slides the address block out upward, turns the button 180 degrees
 * and clears the flag, while collapse() slides the view in from the top, turns the button back and
 * sets the flag.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.singlemodel.shop.ItemShopEntity;

import app.anim.AnimUtils;

/**
 * 列表中地图视图顶部的地址信息，可以展开收起
 */

public class ShopInMapInfoTopView extends LinearLayout implements View.OnClickListener {
	public TextView addressLeftView;
	public TextView addressMiddleView;
	public TextView nameView;
	public TextView phoneView;
	public View topView;
	public View expandButton;
	public boolean expanded = true;

	public ShopInMapInfoTopView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShopInMapInfoTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public void expand() {
		AnimUtils.slideOutUpWithTarget(this, topView.findViewById(R.id.ll_top_address_info), 300);
		AnimUtils.rotateTo(expandButton, 180);
		expanded = false;
	}

	public final void initViews() {
		topView = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_info, this, true);
		expandButton = topView.findViewById(R.id.btn_top);
		addressLeftView = (TextView) topView.findViewById(R.id.txt_shop_address_l);
		addressMiddleView = (TextView) topView.findViewById(R.id.txt_shop_address_m);
		nameView = (TextView) topView.findViewById(R.id.txt_shop_name);
		phoneView = (TextView) topView.findViewById(R.id.txt_shop_phone_number);
		expandButton.setOnClickListener(this);
	}

	public void collapse() {
		AnimUtils.slideInFromTopDefault(this);
		AnimUtils.rotateTo(expandButton, 0);
		expanded = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_top:
				if (expanded)
					expand();
				else
					collapse();
				break;
		}
	}


	public void setData(ItemShopEntity shop) {
		String area = shop.getArea_name();
		// The area name must not be null; with two or more parts only the second is shown, e.g.
		// "A/B/C" gives "B", while a name without "/" is shown whole.
		String[] areaArray = area.split("/");
		if (areaArray.length >= 2) {
			area = areaArray[1];
		}
		addressLeftView.setText(area);
		addressMiddleView.setText(shop.getAddress());
		nameView.setText(shop.getName());
		phoneView.setText(shop.getPhone());
	}
}
