/*
 * Fragment base that runs onCreateOneTime only on an instance's first onCreate. It keeps a root
 * view set through setContentView, returns that same view from onCreateView, and caches
 * findViewById lookups per id. getContext falls back to the context saved in onAttach.
 */
package com.brivivio.mo2o.common.tabfragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * In Support Package
 * 将findViewById封装
 */

public abstract class OneCreateFragment extends Fragment {
    Context mContext;

    @Override
    public void onAttach(Context context) {
        mContext=context;
        super.onAttach(context);

    }

    @Override
    public Context getContext() {
        Context context = super.getContext();
        if (context == null) {
            return mContext;
        } else {
            return context;
        }
    }

    boolean isCreate = true;
    private SparseArray<View> mViews;
    protected View convertView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isCreate){
            onCreateOneTime(savedInstanceState);
        }
        // The flag lives on the instance, so an instance that goes through onCreate again skips
        // the one-time setup.
        isCreate = false;
    }

    public void onCreateOneTime(Bundle savedInstanceState) {
    }

    public View setContentView(int id){
        // Inflating with no parent ignores the root's layout_ attributes.
        return setContentView(LayoutInflater.from(getContext()).inflate(id, null, false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses must call setContentView before this, for example in onCreateOneTime;
        // otherwise null is returned and the fragment has no view.
        return convertView;
    }

    public View setContentView(View view){
        // A new root discards lookups cached from the previous one.
        mViews = new SparseArray<>();
        convertView = view;
        return convertView;
    }

    public View getRootView(){
        return convertView;
    }

    protected <E extends View> E findViewById(int viewId) {
        if (convertView != null) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                // Misses are cached too, so an id absent from the root keeps returning null.
                mViews.put(viewId, view);
            }
            return (E) view;
        } else {
            return null;
        }
    }
}
