/*
 * Activity base that pairs with a Presenter: setPresenter links both sides, and onCreate and
 * onDestroy pass the activity lifecycle on to the presenter.
 */
package com.brivivio.mo2o.common.mvp;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class MvpActivity<P extends Presenter> extends FragmentActivity implements BaseView<P> {

	protected P presenter;


	@Override
	public void setPresenter(P presenter) {
		this.presenter = presenter;
		this.presenter.setMvpView(this);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// onStart fires only if the presenter was set before onCreate; a presenter set inside
		// onInitView still gets onViewCreated below.
		if (presenter!=null){
			presenter.onStart();
		}
		super.onCreate(savedInstanceState);
		int viewid = getLayoutId();
		// The default of -1 skips both setContentView and onInitView.
		if (viewid  > 0){
			setContentView(viewid);
			onInitView();
		}

		if (presenter!=null){
			presenter.onViewCreated();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.onDestroy();
		}
	}

	public int getLayoutId() {
		return -1;
	}

	public void onInitView() {
	}
}
