/*
 * Hosts a routed activity inside a fragment. initData asks the FuncRouter cache for a route,
 * starts its intent through a LocalActivityManager and uses that activity's window decor view as
 * the fragment's root. The fragment's show, hide, out and destroy callbacks are passed to the
 * manager, so the embedded activity follows the page's lifecycle. When no route is found, an error
 * layout is shown instead.
 */
package app.core.base;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.brivivio.mo2o.R;

import app.core.FuncRouter;
import app.core.MainApplication;
import h.f.a.d0.fragment.PageFragment;

/**
 * 支持 Activity 到 Fragment的转换
 *
 */
public class LocalActivityFragment extends PageFragment {

    public LocalActivityManager localActivityManager;

    public static LocalActivityFragment newInstance(String functype, String cateId, String title) {
        LocalActivityFragment fragment = new LocalActivityFragment();
        Bundle args = new Bundle();
        args.putString("functype", functype);
        args.putString("cateId", cateId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setUseTitleBar(false);
        super.initData(savedInstanceState);
        // Restores the manager's saved state before the embedded activity is started below.
        localActivityManager.dispatchCreate(savedInstanceState);

        String functype = getExtraValue("functype");
        String cateId = getExtraValue("cateId");
        String title = getExtraValue("title");

        setTitle(title);

        FuncRouter.Route route = MainApplication.getAppCache().prepare(functype, cateId, "", title, null);
        if (route != null) {
            Intent intent = route.createIntent(getContext().getApplicationContext());
            // 标记Activity以Fragment形式内嵌
            intent.putExtra("isFragment", "1");
            // The functype string also serves as the embedded activity's id in the manager. The
            // manager was created in single mode, so only one embedded activity is kept resumed at
            // a time.
            Window window = localActivityManager.startActivity(functype, intent);
            setRootView(window.getDecorView());
        } else {
            inflateView(R.layout.fragment_error);
            View titleBar = findView(R.id.error_titlebar);
            // Pads the error title bar by the status bar height so it sits below the status bar.
            titleBar.setPadding(0, getStateBarHeight(), 0, 0);
        }
    }


    @Override
    public void trackPage() {
    }


    @Override
    public void onHide() {
        localActivityManager.dispatchPause(false);
        super.onHide();
    }


    @Override
    public void onOut() {
        localActivityManager.dispatchStop();
        super.onOut();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        localActivityManager = new LocalActivityManager(getActivity(), true);
    }

    @Override
    public void onDestroy() {
        localActivityManager.dispatchDestroy(true);
        super.onDestroy();
    }

    @Override
    public void onShow() {
        super.onShow();
        localActivityManager.dispatchResume();
    }
}
