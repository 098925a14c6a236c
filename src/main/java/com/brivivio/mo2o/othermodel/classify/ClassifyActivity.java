/*
 * Shows the categories from the navigation list as a vertical tab indicator bound to a vertical
 * pager of category pages. Each onResume can fetch the list through ApiClient, parse it into
 * ClassifyListResult on the UI-thread executor and give its data to ClassifyFragmentAdapter, which
 * builds one fragment per entry from its nav type. The loading flag blocks repeat fetches and is
 * cleared only by a null response body or by a CLASSIFY_DATA_CHANGE event, so the next resume
 * reloads. requestHandle holds the cancellation source of the current request.
 */
package com.brivivio.mo2o.othermodel.classify;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import appframe.view.tabview.indicator.VTabIndicator;
import appframe.view.viewpager.YBVViewPager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.classify.ClassifyEntity;
import com.brivivio.mo2o.core_model.classify.ClassifyListResult;

import app.api.ApiClient;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.ui.fragment.ArticleFragment;
import app.ui.fragment.AutoLayoutFragment;
import app.classify.view.ClassifyItemView;
import app.util2.EventBus;

import bolts.CancellationTokenSource;
import bolts.Task;

import frame.adapter.pager.fragment.ListFragmentStatePagerAdapter;
import app.core.ui.common.json.JsonUtils;
import app.widget.pager.VerticalViewPagerTitleAdapter;
import app.picker.PickerController;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ClassifyActivity extends TitleBarActivity {
    /**
     * Event key subscribed in onCreate; posting it marks the list stale without reloading it.
     */
    public static String classifyDataChange = "CLASSIFY_DATA_CHANGE";
    public VTabIndicator tabIndicator;
    public YBVViewPager viewPager;
    public ClassifyFragmentAdapter adapter;
    /**
     * Set when a fetch starts; successful and failed-status responses both leave it true.
     */
    public boolean loading = false;
    public CancellationTokenSource requestHandle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_classify);
        tabIndicator = findViewById(R.id.vpi);
        viewPager = findViewById(R.id.viewpager);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);

        tabIndicator.setLockType(PickerController.ALIGN_START);
        tabIndicator.setShowItemCount(0);
        adapter = new ClassifyFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // tabAdapter is a field initializer, so it already exists here even though it is declared
        // further down.
        tabAdapter.bindViewPager(viewPager);
        tabIndicator.setAdapter(tabAdapter);
        // Paired with unsubscribeAll in onDestroy.
        EventBus.subscribe(classifyDataChange, dataChangeListener);
    }


    @Override
    public void onDestroy() {
        EventBus.unsubscribeAll(dataChangeListener);
        // Cancelling the token makes bolts skip the continuation, so onSuccess never runs against
        // a destroyed activity.
        if (null != requestHandle) {
            requestHandle.cancel();
            requestHandle = null;
        }
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume sets the flag; later resumes return here until a data-change
        // event or a null body clears it.
        if (loading) return;
        loading = true;
        if (null != requestHandle) {
            requestHandle.cancel();
            requestHandle = null;
        }
        // Each fetch gets a fresh source whose token is passed to continueWith, so cancelling it
        // drops only this request's callback.
        requestHandle = new CancellationTokenSource();
        ApiClient.getInstance(this)
                .getNavigationList()
                .continueWith(new StringContinuation<Void>() {
                    @Override
                    public Void onSuccess(String result) {
                        if (result != null) {
                            ClassifyListResult classifyListResult = JsonUtils.fromJson2(result, ClassifyListResult.class);
                            if (classifyListResult.isSucceed()) {
                                // The new list replaces the old one, then the pager jumps to the
                                // first page without animation.
                                adapter.setDataList(classifyListResult.getData());
                                viewPager.setCurrentItem(0, false);
                            } else {
                                showToast(classifyListResult.getMsg());
                            }
                        } else {
                            // A null body clears the flag so the next onResume retries the
                            // request.
                            loading = false;
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, requestHandle.getToken());
    }

    public VerticalViewPagerTitleAdapter tabAdapter = new VerticalViewPagerTitleAdapter() {
        @Override
        public View createView(int position, ViewGroup parent, CharSequence title) {
            ClassifyItemView itemView = new ClassifyItemView(parent.getContext());
            itemView.setData(title.toString());
            return itemView;
        }

        @Override
        public void onItemClick(View view, int position) {
            setCurrentPosition(position, false);
        }

        @Override
        public void applyProgress(View view, float progress) {
            // Fades the title as progress grows: 0 gives alpha 1, 0.25 gives 0.75, 1 gives 0;
            // views of other types are left alone.
            if (view == null) return;
            if (view instanceof ClassifyItemView) {
                ((ClassifyItemView) view).updateAlpha(1 - progress);
            }
        }
    };

    public EventBus.EventSubscriber dataChangeListener = new EventBus.EventSubscriber() {
        @Override
        public void onEvent(Object sender, Object arg) {
           // Only clears the flag; the reload happens on the next onResume, not right away.
           loading = false;
        }
    };

    public class ClassifyFragmentAdapter extends ListFragmentStatePagerAdapter {

        public ClassifyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            ClassifyEntity entity = (ClassifyEntity) getDataItem(position);
            // A missing entry gets an empty title instead of null.
            return null != entity ? entity.getNavName() : "";
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            // Only the saved fragment states are copied back into the parent's list; a null state
            // leaves that list untouched.
            if (state != null) {
                Bundle bundle = (Bundle) state;
                bundle.setClassLoader(loader);
                Parcelable[] fss = bundle.getParcelableArray("states");
                ArrayList<Fragment.SavedState> states = getSavedStates();
                if (null == states) {
                    return;
                }
                // Clearing first keeps restored states from being appended after ones already in
                // the list.
                states.clear();
                if (fss != null) {
                    for (int i = 0; i < fss.length; i++) {
                        states.add((Fragment.SavedState) fss[i]);
                    }
                }
            }

        }

        @Override
        public Parcelable saveState() {
            // With no states this returns null and nothing is saved; otherwise the array goes
            // under the same "states" key that restoreState reads.
            Bundle state = null;
            ArrayList<Fragment.SavedState> states = getSavedStates();
            if (states != null && states.size() > 0) {
                state = new Bundle();
                Fragment.SavedState[] fss = new Fragment.SavedState[states.size()];
                states.toArray(fss);
                state.putParcelableArray("states", fss);
            }
            return state;
        }

        // 通过反射读取父类中保存的 Fragment 状态列表
        public final ArrayList<Fragment.SavedState> getSavedStates() {
            // The parent's own list is returned, so restoreState's changes write straight into it;
            // any lookup or cast failure is printed and yields null, which both callers treat as
            // nothing to save or restore.
            ArrayList<Fragment.SavedState> states = null;
            try {
                Class parentClass = Class.forName("androidx.fragment.app.FragmentStatePagerAdapter");
                Field field = parentClass.getDeclaredField("mSavedState");
                field.setAccessible(true);
                states = (ArrayList<Fragment.SavedState>) field.get(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return states;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            ClassifyEntity entity = (ClassifyEntity) getDataItem(position);
            if (null != entity) {
                // Nav type "0" builds an AutoLayoutFragment from the entry's layout and "1" builds
                // an ArticleFragment from its article id.
                if ("0".equals(entity.getNavType())) {
                    fragment = AutoLayoutFragment.newInstance(entity.getLayout());
                } else if ("1".equals(entity.getNavType())) {
                    fragment = ArticleFragment.newInstance(entity.getArticleId());
                }
            }
            // Any other type or a missing entry falls back to an AutoLayoutFragment with an empty
            // layout, so this never returns null.
            return fragment != null ? fragment : AutoLayoutFragment.newInstance("");
        }
    }
}
