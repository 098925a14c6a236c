/*
 * Switches a container between per-index fragments by hiding the current one and showing or adding
 * the target, so each fragment stays alive once created. Fragments are found again by a tag built
 * from the container id and index, which lets restored ones be reused; getNewFragment supplies
 * them on a first visit. currentTab and mCurrentPrimaryItem track what is shown, and checked wraps
 * setPagerByIndex to notify a listener.
 */
package com.brivivio.mo2o.common.tabfragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.brivivio.mo2o.common.R;

public abstract class FragmentTabManager {
	/**
	 * -1 means no tab yet, so the first call with any index of 0 or more switches and, with
	 * animation on, slides in from the right.
	 */
	private int currentTab = -1;
	/**
	 * Activity携带的FragmentManager
	 */
	private FragmentManager mFragmentManager;
	/**
	 * 当前显示的界面
	 */
	private Fragment mCurrentPrimaryItem = null;

	/**
	 * 当checked是触发的监听
	 */
	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;
	private int fragmentContentId;

	interface OnRgsExtraCheckedChangedListener{
		void OnRgsExtraCheckedChanged(int index);
	}

	/**
	 * 所有Tab修改都变成checked
	 * @param index
	 */
	public void checked(int index, boolean hasAnim) {
		// The listener hears only real changes; checking the current index again does nothing.
		if (setPagerByIndex(index, hasAnim) && onRgsExtraCheckedChangedListener != null) {
			onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(index);
		}
	}

	public FragmentTabManager(FragmentManager mFragmentManager, int fragmentContentId) {
		this.mFragmentManager = mFragmentManager;
		this.fragmentContentId = fragmentContentId;
	}

	/**
	 * 切换Pager
	 * @param index
	 * @return
	 */
	public boolean setPagerByIndex(int index, boolean hasAnim) {
		boolean result = false;
		if (currentTab != index) {
			// Moving to a lower index animates from the left: going from tab 3 to 1 gives true,
			// and from 1 to 3 gives false.
			result = index < currentTab;

			FragmentTransaction mCurTransaction = obtainFragmentTransaction(result, hasAnim);
			if(mCurrentPrimaryItem!=null){
				mCurTransaction.hide(mCurrentPrimaryItem);
			} else {
				// No tracked fragment, as after the activity is recreated: hide every fragment
				// held in this container so restored ones don't overlap the target.
				for (Fragment restored : mFragmentManager.getFragments()) {
					if (restored != null && restored.getId() == fragmentContentId) {
						mCurTransaction.hide(restored);
					}
				}
			}

			String name = makeFragmentName(fragmentContentId, index);
			Fragment fragment = mFragmentManager.findFragmentByTag(name);
			if (fragment != null) {
				mCurTransaction.show(fragment);
				View view = fragment.getView();
				if (view != null) {
					// Raises the target above the hidden siblings that share the container.
					view.bringToFront();
				}
			} else {
				fragment = getNewFragment(index);
				mCurTransaction.add(fragmentContentId, fragment, name);
			}
			this.currentTab = index;
			this.mCurrentPrimaryItem = fragment;
			// Allows the switch even after state is saved, at the cost of the change possibly
			// being lost on restore.
			mCurTransaction.commitAllowingStateLoss();
			result = true;
		}
		return result;
	}

	private FragmentTransaction obtainFragmentTransaction(boolean left, boolean hasAnim) {

		FragmentTransaction ft = mFragmentManager.beginTransaction();
		if (hasAnim) {
			if (left) {
				ft.setCustomAnimations(R.anim.slide_in_left_fragment, R.anim.slide_out_right_fragment);
			} else {
				ft.setCustomAnimations(R.anim.slide_in_right_fragment, R.anim.slide_out_left_fragment);
			}
		} else {
			ft.setCustomAnimations(0, 0);
		}
		return ft;
	}

	protected abstract Fragment getNewFragment(int index);

	public int getCurrentTab() {
		return currentTab;
	}

	public Fragment getmCurrentPrimaryItem() {
		return mCurrentPrimaryItem;
	}

	public void repaceFragment(int oldIndex, Fragment newFragment) {
		repaceFragment(null, oldIndex, newFragment);
	}

	public void repaceFragment(FragmentTransaction mCurTransaction, int oldIndex, Fragment newFragment) {
		String primaryItemTag = makeFragmentName(fragmentContentId, oldIndex);
		Fragment fragment = mFragmentManager.findFragmentByTag(primaryItemTag);
		if (fragment != null) {
			if (fragment == mCurrentPrimaryItem) {
				// Replacing the visible fragment keeps its tag so later lookups find the new one;
				// it fades only when this method opens the transaction itself.
				if (mCurTransaction == null) {
					mCurTransaction = mFragmentManager.beginTransaction();
					mCurTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
				}
				mCurTransaction.remove(fragment);
				mCurTransaction.add(fragmentContentId, newFragment, primaryItemTag);
				mCurrentPrimaryItem = newFragment;
				mCurTransaction.commitAllowingStateLoss();
			} else {
				// A hidden fragment at that index is just removed, so setPagerByIndex creates a
				// fresh one through getNewFragment on the next visit.
				mCurTransaction = mFragmentManager.beginTransaction();
				mCurTransaction.remove(fragment);
				mCurTransaction.commitAllowingStateLoss();
			}
		}
	}


	public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
		return onRgsExtraCheckedChangedListener;
	}

	public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}

	private static String makeFragmentName(int viewId, long id) {
		// For container 5 and index 2 this yields android:switcher:5:2.
		return "android:switcher:" + viewId + ":" + id;
	}
}
