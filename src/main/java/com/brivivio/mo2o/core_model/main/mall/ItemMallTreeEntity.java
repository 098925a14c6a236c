/*
 * Holds one mall category node. The app.tree annotations mark _cateId as node id, _parent_id as
 * parent id, _func_name as title, and _id, not _sort, as the order key.
 */
package com.brivivio.mo2o.core_model.main.mall;

import app.tree.annotation.NodeId;
import app.tree.annotation.Order;
import app.tree.annotation.ParentId;
import app.tree.annotation.Title;

public class ItemMallTreeEntity {
	@NodeId
	public int _cateId;
	@Title
	public String _func_name;// "分类名称",
	public String _func_name_en;// "英文名称",
	public String _functype;// "分类类型",
	@Order
	public int _id;// "Id",
	public String _level;// "几级分类",
	@ParentId
	public int _parent_id;// "父级id",
	public String _pic_path;// "仅在一级分类中显示的图片",
	/**
	 * _sort is an int while _sort_father stays a string, so the two compare differently and need
	 * parsing to be matched.
	 */
	public int _sort;// "显示顺序",
	public String _sort_father;// "父级显示顺序，如该分类是一级分类，那此字段与；sort；一致",

	public int get_cateId() {
		return _cateId;
	}

	public String get_func_name() {
		return _func_name;
	}

	public String get_func_name_en() {
		return _func_name_en;
	}

	public String get_functype() {
		return _functype;
	}

	public int get_id() {
		return _id;
	}

	public String get_level() {
		return _level;
	}

	public int get_parent_id() {
		return _parent_id;
	}

	public String get_pic_path() {
		return _pic_path;
	}

	public int get_sort() {
		return _sort;
	}

	public String get_sort_father() {
		return _sort_father;
	}

}
