/*
 * Holds one main tab, with its flags kept as strings and read through boolean getters. It also has
 * a mutable isFristSortNem marker that MainTabData.getDataWithFirstSort sets.
 */
package com.brivivio.mo2o.core_model.main.home.tab;

public class ItemMainTab {
	public String _func;// "跳转功能",
	public String _func_name;// "TAB名称",
	public String _icon_path;// "图标路径",
	public String _id;// "id",
	public String _is_app;// "app中是否显示",
	public String _is_display;// "是否显示图标",
	public String _is_enable;// "启用状态 Y 可用，N 不可用",
	public String _is_login;// "Y登录用户可见",
	public String _related_id;// "关联id",
	/**
	 * Compared as text, ignoring case, by MainTabData when it marks the first tab of each run of
	 * equal sort values.
	 */
	public String _sort;// "展示顺序",
	/**
	 * Starts false and changes only through the setter or the public field.
	 */
	public boolean isFristSortNem = false;

	public String get_func() {
		return _func;
	}

	public String get_func_name() {
		return _func_name;
	}

	public String get_icon_path() {
		return _icon_path;
	}

	public String get_id() {
		return _id;
	}

	public String get_related_id() {
		return _related_id;
	}

	public String get_sort() {
		return _sort;
	}

	/**
	 * Each flag getter calls equalsIgnoreCase on the literal "Y", so "y" counts as true, while
	 * null, "N" or any other text gives false without throwing.
	 */
	public boolean isApp() {
		return "Y".equalsIgnoreCase(_is_app);
	}

	public boolean isDisplay() {
		return "Y".equalsIgnoreCase(_is_display);
	}

	public boolean isEnable() {
		return "Y".equalsIgnoreCase(_is_enable);
	}

	public boolean isFristSortNem() {
		return isFristSortNem;
	}

	public boolean isLogin() {
		return "Y".equalsIgnoreCase(_is_login);
	}

	public void setFristSortNem(boolean isFristSortNem) {
		this.isFristSortNem = isFristSortNem;
	}

	public void set_func(String _func) {
		this._func = _func;
	}

	public void set_func_name(String _func_name) {
		this._func_name = _func_name;
	}

	public void set_icon_path(String _icon_path) {
		this._icon_path = _icon_path;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public void set_is_app(String _is_app) {
		this._is_app = _is_app;
	}

	public void set_is_display(String _is_display) {
		this._is_display = _is_display;
	}

	public void set_is_enable(String _is_enable) {
		this._is_enable = _is_enable;
	}

	public void set_is_login(String _is_login) {
		this._is_login = _is_login;
	}

	public void set_related_id(String _related_id) {
		this._related_id = _related_id;
	}

	public void set_sort(String _sort) {
		this._sort = _sort;
	}

}
