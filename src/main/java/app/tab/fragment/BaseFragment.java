/*
 * A Fragment base that returns a view the subclass built beforehand, instead of inflating one in
 * onCreateView. It keeps the attach context for use after detach and runs a one-time initData hook
 * from onCreate. Subclasses must call inflateView or setRootView before onCreateView, and initData
 * is one place that runs earlier. If neither is called, onCreateView returns null and the fragment
 * has no view.
 */
package app.tab.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener {
    public View rootView;
    public Context cachedContext;
    /**
     * Cleared after the first onCreate, so initData runs only once per instance even if onCreate
     * is invoked on it again.
     */
    public boolean isFirstCreate=true;



    public <E extends View> E findView(  int id) {
        return rootView != null ? (E) rootView.findViewById(id) : null;
    }

    public View inflateView(  int layoutId) {
        // With a null parent, the layout root's layout-params attributes are not applied; the
        // inflated view becomes rootView.
        return setRootView(LayoutInflater.from(getContext()).inflate(layoutId, null, false));
    }



    public View setRootView(View view) {
        rootView = view;
        if(rootView!=null){
            // onTouch consumes the touches that reach the root, so they do not fall through to
            // views behind this fragment.
            rootView.setOnTouchListener(this);
        }
        return rootView;
    }

    @Override
    public Context getContext() {
        Context context=super.getContext();
        if(context==null){
            // Falls back to the context stored in onAttach whenever super returns null, for
            // example after detach.
            context=cachedContext;
        }
        return context;
    }

    @Override
    public void onAttach(Context context) {
        this.cachedContext=context;
        super.onAttach(context);
    }


    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isFirstCreate){
            initData(savedInstanceState);
        }
        isFirstCreate=false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    public void initData(Bundle savedInstanceState) {

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
