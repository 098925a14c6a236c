/*
 * Contract for a view that receives its presenter through setPresenter.
 */
package com.brivivio.mo2o.common.mvp;

public interface BaseView<P extends Presenter> {
	void setPresenter(P presenter);
}
