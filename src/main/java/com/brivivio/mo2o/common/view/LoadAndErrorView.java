/*
 * Inflates a layout holding an error image and a progress bar, and shows at most one of them by an
 * integer state. State 1 shows the loading bar. State 2 shows the error image and makes the view
 * clickable. Any other value hides both and disables clicks.
 */
package com.brivivio.mo2o.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brivivio.mo2o.common.R;

public class LoadAndErrorView extends FrameLayout {

	public View errorImage;
	public ProgressBar loadingBar;
	/**
	 * Starts at 0, matching the hidden views and non-clickable setup in initView.
	 */
	public int state=0;

	public LoadAndErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public final void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_load_error, this,true);
		errorImage = findViewById(R.id.img_error);
		loadingBar = (ProgressBar) findViewById(R.id.pb_load);
		errorImage.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
		setClickable(false);
	}
	
	public void setState(int state){
		// Repeating the current state returns early, so visibility only changes on a real
		// transition.
		if(this.state==state)
			return;
		this.state = state;
		if(state ==1){
			setClickable(false);
			errorImage.setVisibility(View.GONE);
			loadingBar.setVisibility(View.VISIBLE);
		}
		else if(state ==2){
			setClickable(true);
			errorImage.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
		}else{
			setClickable(false);
			errorImage.setVisibility(View.GONE);
			loadingBar.setVisibility(View.GONE);
		}
	}
	
}
