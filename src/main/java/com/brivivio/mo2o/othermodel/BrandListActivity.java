/*
 * Shows a BrandListView as the whole content of a title-bar page. The view is built in code, fills
 * its parent in both directions and gets the dark pager background.
 */
package com.brivivio.mo2o.othermodel;

import android.os.Bundle;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.brandlist.BrandListView;

import app.core.page.TitleBarActivity;

public class BrandListActivity extends TitleBarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BrandListView brandListView = new BrandListView(this);
		brandListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		brandListView.setBackgroundResource(R.color.bg_pager_dark);
		setContentView(brandListView);
	}
	
}
