/*
 * Describes one ad slot: its size and four margins as doubles, and its identity, code, names,
 * style, sort order and timestamps as strings. Every getter returns its field unchanged, and there
 * are no setters, so values arrive by writing the public fields directly.
 */
package com.brivivio.mo2o.core_model.main.home.advert;

public class AdPosition {
	/** 广告高度 **/
	public double _ad_height;
	/** 广告宽度 **/
	public double _ad_width;
	/** 下边距 **/
	public double _bottom_margin;
	/** 最后一次显示广告的时间戳 **/
	public String _custom_update_time;
	public String _layoutStyle;
	/** 左边距 **/
	public double _left_margin;
	/** 位置编码 **/
	public String _position_code;
	/** 位置描述 **/
	public String _position_desc;
	/**
	 * Kept as a string, like the _position_id field of AdData; no code here links the two.
	 */
	public String _position_id;
	/** 位置名称名称 **/
	public String _position_name;
	/** 部署名称英语 **/
	public String _position_name_en;
	public String _position_style;
	/** 右边距 **/
	public double _right_margin;
	/** 显示顺序 **/
	public String _sort;
	/** 上边距 **/
	public double _top_margin;
	/** 后台修改广告的时间 **/
	public String _update_time;

	public double get_ad_height() {
		return _ad_height;
	}

	public double get_ad_width() {
		return _ad_width;
	}

	public double get_bottom_margin() {
		return _bottom_margin;
	}

	public String get_custom_update_time() {
		return _custom_update_time;
	}

	public String get_layoutStyle() {
		return _layoutStyle;
	}

	public double get_left_margin() {
		return _left_margin;
	}

	public String get_position_code() {
		return _position_code;
	}

	public String get_position_desc() {
		return _position_desc;
	}

	public String get_position_id() {
		return _position_id;
	}

	public String get_position_name() {
		return _position_name;
	}

	public String get_position_name_en() {
		return _position_name_en;
	}

	public String get_position_style() {
		return _position_style;
	}

	public double get_right_margin() {
		return _right_margin;
	}

	public String get_sort() {
		return _sort;
	}

	public double get_top_margin() {
		return _top_margin;
	}

	public String get_update_time() {
		return _update_time;
	}

}
