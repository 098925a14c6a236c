/*
 * Builds the main screen's bottom tab bar and the fragment pages behind it. The constructor
 * inflates the layout, creates the tab manager and requests the tab list; onFinish parses the JSON
 * reply into mDatas, which drives both the tab buttons and getNewFragment. Tab clicks go through
 * onClicked, which can send the user to login, and then onChange switches the page. A
 * NotifyManager update swaps the user tab between the mine and login fragments.
 */
package com.brivivio.mo2o.ui.widget.main;

import android.annotation.SuppressLint;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import appframe.module.http.listener.HttpRequestListener;
import appframe.module.http.utils.HttpResult;
import appframe.utils.GsonUtil;
import appframe.view.tabbar.TabBar;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.common.tabfragment.FragmentTabManager;
import com.brivivio.mo2o.common.tabfragment.TabFragment;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.BadgeUtil;
import com.brivivio.mo2o.core_base.utils.FragmentSecleterUtils;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.main.home.tab.ItemMainTab;
import com.brivivio.mo2o.core_model.main.home.tab.MainTabData;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.main.fragment.LoginTabFragment;
import com.brivivio.mo2o.main.fragment.MineTabFragment;
import com.brivivio.mo2o.ui.widget.Block;

import java.util.List;

public class MainCevView extends Block implements HttpRequestListener<String>, TabBar.OnClickedChange {
    TabBar bar;
    /**
     * Creates page fragments on demand from mDatas.
     */
    MainFragmentTabManager mainFragmentTabManager;

    @SuppressLint("InflateParams")
    public MainCevView(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.view_home_cevview);
        // Makes the block fill its parent.
        getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        init();
    }

    private MainCevView(ViewGroup parent) {
        super(parent);
    }

    private void init() {
        bar = (TabBar) findViewById(R.id.tabbar);
        mainFragmentTabManager = new MainFragmentTabManager(((FragmentActivity) getContext()).getSupportFragmentManager(), R.id.viewpager_main);
        // Listens on key 1 for updates, each of which calls repaceMine.
        NotifyManager.addUpdateListener(1, onMineListener);
        // The reply arrives later in onFinish, so mDatas stays null until then.
        Mo2oRequestUtil.getInstance(getContext()).getBottomFunctionList(this, 1);
    }

    NotifyManager.OnUpdateUIListener onMineListener = new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object type, Object object) {
            repaceMine();
        }
    };

    /**
     * Last requested tab function, kept so a choice made before the tab list loads is applied once
     * it arrives.
     */
    String funcType;

    List<ItemMainTab> mDatas;

    @Override
    public void onFinish(HttpResult<String> result) {
        if (result != null && result.isSucceed()) {
            // Only successful results are parsed; a failed request leaves the bar as it was.
            MainTabData datas = GsonUtil.getObject(result.getData(), MainTabData.class);
            mDatas = datas.getData();
            setTabBarData(mDatas);
        }
    }

    private void setTabBarData(List<ItemMainTab> data) {

        // With no tabs the bar is hidden and page 0 is shown; getNewFragment then returns the home
        // fragment.
        if (data == null || data.isEmpty()) {
            bar.setVisibility(View.GONE);
            mainFragmentTabManager.setPagerByIndex(0, false);
            return;
        }
        bar.setVisibility(View.VISIBLE);
        // Clears the old buttons so a repeated load does not duplicate tabs.
        bar.clear();
        for (ItemMainTab itemMainTab : data) {

            bar.addItem(getView(itemMainTab));
        }
        bar.setOnClickedChange(this);
        // Re-applies the stored funcType; an unknown or null one falls back to the first tab.
        setPageNemFuncType(funcType);
    }

    public void setPageNem(int nem) {
        bar.setCheckedItem(nem);
    }

    public void setPageNemFuncType(String funcType) {
        this.funcType = funcType;
        int index = getFuncTypeIndex(funcType);
        if (index < 0) {
            index = 0;
        }
        setPageNem(index);
    }

    /**
     * Returns the position of the first tab whose function matches ignoring case, or -1 when
     * nothing matches, the list is not loaded or funcType is null. Example: with tabs home, cart,
     * user, the value "CART" gives 1.
     */
    public int getFuncTypeIndex(String funcType) {
        int index = -1;
        if (mDatas == null || mDatas.isEmpty() || funcType == null) {
            return index;
        }
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            ItemMainTab itemMainTab = mDatas.get(i);
            if (itemMainTab.get_func().equalsIgnoreCase(funcType)) {
                index = i;
                return index;
            }
        }
        return index;
    }

    /**
     * Does nothing when there is no user tab; otherwise it picks the fragment by the current login
     * state.
     */
    public void repaceMine() {
        int index = getFuncTypeIndex(FuncType.USER);
        if (index == -1) {
            return;
        }
        if (LoginManager.getInstance(getContext()).isLogined()) {
            mainFragmentTabManager.repaceFragment(index, new MineTabFragment());
        } else {
            mainFragmentTabManager.repaceFragment(index, new LoginTabFragment());
        }

    }

    @Override
    public boolean onClicked(int newIndex) {
        ItemMainTab item = mDatas.get(newIndex);
        if (FragmentSecleterUtils.mustLogin(item.get_func())) {
            if (!LoginManager.getInstance(getContext()).isLogined()) {
                MainApplicationUtil.getActivityJumpManager().gotoLogin(getContext(), null);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onChange(int newIndex, int oldIndex) {
        // oldIndex is -1 on the first selection, so false is passed then.
        mainFragmentTabManager.checked(newIndex, oldIndex!=-1);
    }


    class MainFragmentTabManager extends FragmentTabManager {
        public MainFragmentTabManager(FragmentManager mFragmentManager, int fragmentContentId) {
            super(mFragmentManager, fragmentContentId);
        }

        @Override
        protected TabFragment getNewFragment(int index) {
            // Negative indexes yield no fragment.
            if (index < 0) {
                return null;
            }
            if (mDatas == null || mDatas.isEmpty()) {
                return FragmentSecleterUtils.getHomeFragment();
            }
            ItemMainTab item = mDatas.get(index);
            return FragmentSecleterUtils.getFragmentByFunc(item.get_func());
        }
    }

    public View getView(ItemMainTab itemMainTab) {
        MainTabButton mButton = new MainTabButton(getContext());
        mButton.setText(itemMainTab.get_func_name());
        mButton.setImageUrl(itemMainTab.get_icon_path());
        View view = mButton;
        // The cart tab is wrapped with a badge, and the wrapper, the badge's parent, becomes the
        // tab view.
        if (itemMainTab.get_func().equalsIgnoreCase(FuncType.CART)) {
            view = (View) BadgeUtil.bindTabCartBadge(view).getParent();
        }

        return view;
    }
}
