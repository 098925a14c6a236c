/*
 * Base presenter holding its bound view and one Bolts cancellation source; onDestroy cancels that
 * source, so subclass overrides must call super.
 */
package com.brivivio.mo2o.common.mvp;

import androidx.annotation.CallSuper;

import bolts.CancellationTokenSource;

public class Presenter<V>{

	public V mvpView;
	protected CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();

	/**
	 * 绑定MVP的view
	 * @param mvpView
	 */
	public final void setMvpView(V mvpView){
		this.mvpView = mvpView;
	}

	public void onStart(){
	}

	/**
	 * Fragment.onViewCreated
	 * Activity.onInitView
	 */
	public void onViewCreated(){

	}

	/**
	 * Activity.onDestroy
	 */
	@CallSuper
	public void onDestroy(){
		cancellationTokenSource.cancel();
	}
}
