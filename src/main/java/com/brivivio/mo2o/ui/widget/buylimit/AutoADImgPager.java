/*
 * Wraps a looping, auto-scrolling pager that shows one image per URL, with a dot indicator kept in
 * step with the real page. The constructor builds the pager and its adapter and starts
 * auto-scroll. setImages later swaps in the URL list and sizes or hides the indicator.
 */
package com.brivivio.mo2o.ui.widget.buylimit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import appframe.view.PointsView;
import appframe.view.viewpager.auto.AutoScrollHViewPager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;

import ui.adapter.ListPagerAdapter;
import ui.pager.LoopPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 自动滚动的viewpager
 */
public class AutoADImgPager extends FrameLayout {
	
	public AutoScrollHViewPager viewPager;
	public ImageAdapter adapter;
	public PointsView pointsView;
	/**
	 * Read when each page's ImageView is created, so setScaleType only affects pages that are
	 * instantiated after the call.
	 */
	public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

	public AutoADImgPager(Context context) {
		this(context, null);
	}

	public AutoADImgPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoADImgPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
        
	}

	public final void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_mult_img_cell, this, true);
		adapter = new ImageAdapter();
		viewPager = (AutoScrollHViewPager) findViewById(R.id.mult_img_viewpager);
		viewPager.setAdapter(adapter);
		viewPager.startAutoScroll();
		pointsView = (PointsView) findViewById(R.id.indicator_default);
		// Sets the span between automatic page changes to 5 * 1000 = 5000.
		viewPager.setTimeSpan(5 * 1000);
		// The callback gives the index within the image list rather than the looped pager
		// position, and that index is what the indicator is set to.
		viewPager.setOnItemChangeListener(new LoopPagerAdapter.OnPageChangedListener() {
			
			@Override
			public void onRealPageSelected(int position) {
				pointsView.setIndex(position);
			}
		});
	}

	/**
	 * A null or empty array becomes a null item list. With zero or one image the indicator is
	 * hidden. With, for example, three images it gets three dots, and its index is set to the
	 * pager's current data position. Returns this so calls can be chained.
	 */
	public AutoADImgPager setImages(String[] imageUrls) {
		List<String> images = null;
		if (imageUrls != null && imageUrls.length > 0) {
			images = Arrays.asList(imageUrls);
		}
		adapter.setItems(images);
		if (pointsView != null) {
			if (adapter.getCount() <= 1) {
				pointsView.setVisibility(View.GONE);
			} else {
				pointsView.setVisibility(View.VISIBLE);
				pointsView.setNem(adapter.getCount());
				pointsView.setIndex(viewPager.getDataPosition());
			}
		}
		return this;
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	public class ImageAdapter extends ListPagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only View objects are removed, which matches what instantiateItem returns.
			if (object instanceof View) {
				container.removeView((View) object);
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			String imageUrl = getItem(position).toString();
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(scaleType);
			ImageLoader.display(imageView,imageUrl);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page is rebuilt whenever notifyDataSetChanged is called.
			return POSITION_NONE;
		}

	}
}
