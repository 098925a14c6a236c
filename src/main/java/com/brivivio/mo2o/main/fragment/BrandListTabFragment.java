/*
 * Builds a BrandListView in code, sized to fill its parent with the dark page background, and
 * makes it the tab's whole content.
 */
package com.brivivio.mo2o.main.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.ui.widget.brandlist.BrandListView;

/**
 * 品牌列表页签：与 BrandListActivity 一样，内容是一个 BrandListView
 */
public class BrandListTabFragment extends Mo2oTabFragment {

    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        // The title bar flag is set before super.onCreateOneTime runs, so it is already in place
        // during the base setup.
        setInitTitleBar(true);
        super.onCreateOneTime(savedInstanceState);
        BrandListView brandListView = new BrandListView(getContext());
        brandListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        brandListView.setBackgroundResource(R.color.bg_pager_dark);
        setContentView(brandListView);
    }
}
