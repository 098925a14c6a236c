/*
 * Builds the home screen's tab bar and the fragment area beneath it, and keeps both in step with
 * the tab list fetched from the server. The constructor inflates the layout, and initTabBar wires
 * an HTabIndicator fed by tabAdapter and a FragmentSwitcher fed by MainTabPagerAdapter. It then
 * subscribes to login and network-config events and requests the function list with this as
 * callback. onResult parses changed JSON into tabs and applyTabs normalises the list. setTabs then
 * fills both adapters, rebuilds tabIndexMap and reselects a tab from currentFuncs.
 * unregisterListeners undoes the two subscriptions.
 */
package app.home.tab;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import appframe.view.tabview.indicator.HTabIndicator;

import app.api.ApiClient;
import app.callback.ResultCallback;
import app.config.ConfigManager;
import app.holder.ViewInflateHelper;
import app.core.ui.common.json.JsonUtils;
import app.fragment.tab.FragmentSwitcher;
import app.picker.PickerAdapter;
import app.picker.PickerController;
import app.ui.badge.MineBadgeView;
import app.util.Result;
import app.util2.EventBus;
import app.util3.BadgeFactory;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.main.home.tab.ItemMainTab;
import com.brivivio.mo2o.core_model.main.home.tab.MainTabData;
import com.brivivio.mo2o.core_model.type.FuncType;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainCevBlock extends ViewInflateHelper implements ResultCallback<String> {

	public HTabIndicator tabBar;
	public FragmentSwitcher pageHelper;
	public MainTabPagerAdapter pagerAdapter;
	/**
	 * Maps each tab's func to its position; with duplicate funcs the later position wins.
	 */
	public HashMap<String, Integer> tabIndexMap;
	public List<ItemMainTab> tabs;
	/**
	 * Funcs last asked for by either select method, reapplied whenever a new tab list arrives.
	 */
	public String[] currentFuncs;

	public EventBus.MainThreadSubscriber loginListener = new EventBus.MainThreadSubscriber() {
		@Override
		public void onEvent(Object data1, Object data2) {
			// Login state decides which fragment each tab gets, so the pager is asked to rebuild.
			pagerAdapter.notifyDataSetChanged();
		}
	};

	public EventBus.MainThreadSubscriber netConfigListener = new EventBus.MainThreadSubscriber() {
		@Override
		public void onEvent(Object data1, Object data2) {
			// A config update refetches the function list; onResult ignores the response if its
			// JSON is unchanged.
			ApiClient.getInstance(getContext())
					.getSystemAppFunctionList(MainCevBlock.this, 1);
		}
	};

	@SuppressLint("InflateParams")
    public MainCevBlock(FragmentActivity context) {
        super(context);
		// Instance field initializers run right after super, so tabAdapter and both listeners
		// exist before initTabBar uses them.
		inflate(R.layout.view_home_cevview);
		getItemView().setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		initTabBar();
	}

	public final void initTabBar() {
		tabBar = (HTabIndicator) findViewById(R.id.tabbar);
		tabBar.setShowItemCount(5);
		tabBar.setShowHalf(false);
		tabBar.setShowOffSetItem(1);
		tabBar.setLockType(PickerController.ALIGN_NEAREST);
		tabBar.setAdapter(tabAdapter);

		pageHelper = new FragmentSwitcher(((FragmentActivity) getContext())
				.getSupportFragmentManager(), R.id.viewpager_main);
		pagerAdapter = new MainTabPagerAdapter(getContext());
		pageHelper.setAdapter(pagerAdapter);

		EventBus.subscribe("LOGIN_STATUS_CHANGE", loginListener);
		EventBus.subscribe("net_config_update", netConfigListener);
		// 加载
		ApiClient.getInstance(getContext()).getSystemAppFunctionList(this, 1);
	}

	/**
	 * Must be called when this block goes away, since both subscriptions hold listeners that
	 * reference it.
	 */
	public void unregisterListeners() {
		EventBus.unsubscribe("LOGIN_STATUS_CHANGE", loginListener);
		EventBus.unsubscribe("net_config_update", netConfigListener);
	}

	public String lastTabsJson = "";

	public void setTabs(List<ItemMainTab> tabs) {
		
		// A single tab hides the bar but still feeds both adapters.
		if (tabs.size() > 1) {
			tabBar.setVisibility(View.VISIBLE);
		} else {
			tabBar.setVisibility(View.GONE);
		}

		pagerAdapter.setItems(tabs);

		tabAdapter.setItems(tabs);

		tabIndexMap = new HashMap<String, Integer>();
		int i = 0;
		for (int j = tabs.size(); i < j; i++) {
			ItemMainTab tab = tabs.get(i);
			String func = tab.get_func();
			tabIndexMap.put(func, i);
		}

		// currentFuncs may still be null here; selectDefaultTab then falls back to tab 0.
		selectDefaultTab(false, currentFuncs);
	}

	public final void selectTab(int index, boolean anim) {
		tabBar.setCurrentItem(index);
		pageHelper.setCurrentItem(index, anim);
	}

	public final void applyTabs(List<ItemMainTab> tabs) {
		if (tabs == null) {
			tabs = new ArrayList<ItemMainTab>();
		} else {
			String mode = ConfigManager.getString("display_home_bottom_bar",
					"1");
			// Any display_home_bottom_bar value other than "1" empties the list, which is the same
			// list onResult stored in tabs.
			if (!mode.equalsIgnoreCase("1")) {
				tabs.clear();
			}
		}
		// An empty list becomes a single HOME tab, so setTabs always has at least one entry.
		if (tabs.isEmpty()) {
			ItemMainTab tab = new ItemMainTab();
			tab.set_func(FuncType.HOME);
			tabs.add(tab);
		}
		setTabs(tabs);
	}

	public boolean selectTabByFunc(boolean anim, String... funcs) {
		currentFuncs = funcs;
		int find = -1;
		if (tabIndexMap != null && !tabIndexMap.isEmpty() && funcs != null
				&& funcs.length > 0) {
			// Every func is checked and the last one present wins; e.g. with funcs ("cart",
			// "home") and both tabs present, home's index is chosen.
			for (String func : funcs) {
				if (tabIndexMap.containsKey(func)) {
					find = tabIndexMap.get(func);
				}
			}
		}
		// The request is still remembered in currentFuncs, so it can take effect when the next tab
		// list arrives.
		if (find < 0)
			return false;
		selectTab(find, anim);
		return true;
	}

	public final void selectDefaultTab(boolean anim, String... funcs) {
		currentFuncs = funcs;
		int find = -1;
		if (tabIndexMap != null && !tabIndexMap.isEmpty() && funcs != null
				&& funcs.length > 0) {
			for (String func : funcs) {
				if (tabIndexMap.containsKey(func)) {
					find = tabIndexMap.get(func);
				}
			}
		}
		// Unlike selectTabByFunc, no match falls back to the first tab.
		selectTab(find >= 0 ? find : 0, anim);
	}

	public PickerAdapter<ItemMainTab> tabAdapter = new PickerAdapter<ItemMainTab>() {
		@Override
		public View createView(int position, ViewGroup parents, ItemMainTab item) {
			TabItemView itemView = new TabItemView(MainCevBlock.this.getContext());
			itemView.setText(item.get_func_name());
			itemView.setImageUrl(item.get_icon_path());
			View view = itemView;
			// badge wrappers become the tab's root view
			if (item.get_func().equalsIgnoreCase(FuncType.CART)) {
				view = (View) BadgeFactory.createTabBadge(itemView).getParent();
			} else if (item.get_func().equalsIgnoreCase(FuncType.USER)) {
				view = (View) new MineBadgeView(itemView).getParent();
			}
			return view;
		}

		@Override
		public void onItemClick(View v, int position) {
			selectTab(position, true);
		}

		@Override
		public void applyProgress(View view, float progress) {
			// A tab counts as selected while its progress is below one half, e.g. 0.3 selected and
			// 0.7 not; ViewGroup.setSelected also passes the state to the children of a badge
			// wrapper.
			view.setSelected(progress < 0.5f);
		}
	};

	@Override
	public void onResult(Result<String> result) {
		try {
			if (result == null || !result.hasValue())
				return;
			// Makes lastTabsJson non-null for the equals below; it caches the last tab JSON.
			if (TextUtils.isEmpty(lastTabsJson))
				lastTabsJson = "";
			// Identical JSON is skipped so the tabs are not rebuilt; the cache is updated before
			// parsing, so a payload that fails to parse is not retried until a different one
			// arrives.
			if (!lastTabsJson.equals(result.getValue())) {
				lastTabsJson = result.getValue();
				MainTabData tabData = JsonUtils.fromJson(lastTabsJson, MainTabData.class);
				tabs = tabData.getData();
				applyTabs(tabs);
			}
		} catch (Exception error) {
			// Parse and apply failures are only logged.
			Log.e("MainCevBlock", error.getMessage());
		}
	}
}
