/*
 * Holds one advert record with every field, numeric ones included, kept as a string, so callers
 * parse click counts, sort order and times themselves. Getters return the fields unchanged, and
 * isEnabled is the only method that interprets a value.
 */
package com.brivivio.mo2o.core_model.main.home.advert;

public class AdData {
	// 广告位
	public String _ad_code;// "广告代码",
	public String _ad_id;// "广告id"，
	public String _ad_link;// "广告链接",
	public String _ad_name;// "广告名称"，
	public String _ad_thumb;// "广告缩略图"，
	public String _click_count;// "点击次数"，
	public String _enabled;// "是否启用",
	public String _end_time;// "结束时间"，
	public String _func_type;
	public String _link_email;// 联系人邮箱，
	public String _link_man;// "联系人名字"，
	public String _link_phone;// "联系人电话"，
	public String _media_type;// "广告类型编码"，
	public String _position_id;
	public String _related_id;
	public String _sort;// "广告展示顺序"，
	public String _start_time;// "开始时间"，
	public String _usemap;// "区域编号",
	public String _usemap_style;// "图形编号",
	public String _user_cat_ids;

	/**
	 * Compares against exactly "1", so "0", "true" or any other text means disabled. _enabled must
	 * be set first, because equals is called on the field itself and a null field throws
	 * NullPointerException.
	 */
	public boolean isEnabled() {
		return _enabled.equals("1");
	}

	public String get_ad_code() {
		return _ad_code;
	}

	public String get_ad_id() {
		return _ad_id;
	}

	public String get_ad_link() {
		return _ad_link;
	}

	public String get_ad_name() {
		return _ad_name;
	}

	public String get_ad_thumb() {
		return _ad_thumb;
	}

	public String get_click_count() {
		return _click_count;
	}

	/**
	 * Returns the raw flag text; isEnabled gives the boolean reading.
	 */
	public String get_enabled() {
		return _enabled;
	}

	public String get_end_time() {
		return _end_time;
	}

	public String get_func_type() {
		return _func_type;
	}

	public String get_link_email() {
		return _link_email;
	}

	public String get_link_man() {
		return _link_man;
	}

	public String get_link_phone() {
		return _link_phone;
	}

	public String get_media_type() {
		return _media_type;
	}

	public String get_position_id() {
		return _position_id;
	}

	public String get_related_id() {
		return _related_id;
	}

	public String get_sort() {
		return _sort;
	}

	public String get_start_time() {
		return _start_time;
	}

	public String get_usemap() {
		return _usemap;
	}

	public String get_usemap_style() {
		return _usemap_style;
	}

	public String get_user_cat_ids() {
		return _user_cat_ids;
	}

}
