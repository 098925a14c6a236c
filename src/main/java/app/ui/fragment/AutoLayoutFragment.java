/*
 * Page fragment that fills an ad view from a layout name taken from its arguments. Each onShow
 * cancels any earlier load, then starts adView.loadAd with a fresh cancellation source, unless the
 * name is empty or a load has already finished.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.InnoAdView;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import h.f.a.d0.fragment.PageFragment;

public class AutoLayoutFragment extends PageFragment {

    public static AutoLayoutFragment newInstance(String mainLayoutName) {
        Bundle data = new Bundle();
        data.putString("layoutName", mainLayoutName);
        AutoLayoutFragment fragment = new AutoLayoutFragment();
        fragment.setArguments(data);
        return fragment;
    }


    //------------- 内部变量 -----------------------------

    public ScrollView scrollView;
    public InnoAdView adView;

    public String layoutName;
    public boolean needsLoad = true;

    public CancellationTokenSource loadTask;

    //------------- Override -----------------------------

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Reads back the name that newInstance stored under "layoutName".
        layoutName = getExtraValue("layoutName");

        inflateView(R.layout.fragment_auto_layout);

        scrollView = (ScrollView) findView(R.id.scroller_view);
        adView = (InnoAdView) findView(R.id.inno_ad_view);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onShow() {
        super.onShow();

        if(loadTask != null){
            loadTask.cancel();
            loadTask = null;
        }
        if(needsLoad){
            if(TextUtils.isEmpty(layoutName)){
                needsLoad = false;
            }
            else{
                loadTask = new CancellationTokenSource();
                adView.loadAd(layoutName, loadTask).continueWith(new Continuation<Boolean, Object>() {
                    @Override
                    public Object then(Task<Boolean> task) {
                        // This runs on every finish of the load task, whether it succeeded, failed
                        // or was cancelled, so a load cancelled by a later onShow also clears
                        // needsLoad. No executor is given, so bolts runs it on its immediate
                        // executor.
                        needsLoad = false;
                        return null;
                    }
                });
            }
        }
    }

}
