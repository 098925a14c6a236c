/*
 * Supplies the fragment and tag for each main tab to FragmentSwitcher. While the user is logged
 * out, a tab whose func FragmentFactory reports as feature-enabled is shown as the login page and
 * tagged LOGIN. Other tags combine func and related id.
 */
package app.home.tab;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.account.login.UserLoginManager;
import app.fragment.tab.FragmentSwitcher;
import app.util3.FragmentFactory;

import com.brivivio.mo2o.core_model.main.home.tab.ItemMainTab;
import com.brivivio.mo2o.core_model.type.FuncType;

public class MainTabPagerAdapter extends FragmentSwitcher.FragmentAdapter<ItemMainTab> {

	public Context context;

	public MainTabPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public Fragment createFragment(int position) {
		ItemMainTab tab = getItem(position);
		// The fragment is built from the resolved func, so a gated tab gets the login fragment but
		// keeps its own name and related id.
		return FragmentFactory.createFragment(resolveFunc(tab),
				tab.get_func_name(), tab.get_related_id());
	}

	@Override
	public String getItemTag(int position) {
		return resolveTabKey(getItem(position));
	}

	public String resolveFunc(ItemMainTab tabInfo) {
		String func = tabInfo.get_func();
		if(FragmentFactory.isFeatureEnabled(func) && !UserLoginManager.getInstance(context).isLoggedIn())
			func = FuncType.LOGIN; 
		return func;
	}
	
	public String resolveTabKey(ItemMainTab tabInfo) {
		String func = tabInfo.get_func();
		// Gated tabs share the LOGIN tag while logged out, so their tag differs before and after
		// login.
		if(FragmentFactory.isFeatureEnabled(func) && !UserLoginManager.getInstance(context).isLoggedIn())
			return FuncType.LOGIN; 
		return joinFuncAndId(func, tabInfo.get_related_id());
	}
	
	/**
	 * E.g. ("shop", "12") gives "shop:12", ("shop", "") gives "shop", and an empty func gives ""
	 * whatever the id.
	 */
	public String joinFuncAndId(String func, String id) {
		if (TextUtils.isEmpty(func))
			func = "";
		else if (!TextUtils.isEmpty(id)) {
			func = func + ":" + id;
		}
		return func;
	}
}
