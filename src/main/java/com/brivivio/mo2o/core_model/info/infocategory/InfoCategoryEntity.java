/*
 * Describes one information category: name, description, icon, create and update times, enabled
 * flag, sort position and parent id. Text values are Strings, while _is_enabled, _sort and
 * _parent_id are ints that default to 0 when the source leaves them out.
 */
package com.brivivio.mo2o.core_model.info.infocategory;

public class InfoCategoryEntity {

	/**分类名称*/
	public String _cat_name;
	
	/**添加时间*/
	public String _create_time;
	
	/**分类描述*/
	public String _cat_desc;
	
	/**更新时间*/
	public String _update_time;
	
	/**分类图标*/
	public String _icon_path;
	
	/**是否可用*/
	public int _is_enabled;
	
	/**分类id*/
	public String _id;
	
	/**分类排序*/
	public int _sort;
	
	/**父类分类id*/
	public int _parent_id;
	
	public String __type;

    public String get_cat_name() {
        return _cat_name;
    }

    public String get_create_time() {
        return _create_time;
    }

    public String get_cat_desc() {
        return _cat_desc;
    }

    public String get_update_time() {
        return _update_time;
    }

    public String get_icon_path() {
        return _icon_path;
    }

    /**
     * Returns the raw int, and 0 when the field was never set. This class gives no meaning to
     * particular values.
     */
    public int get_is_enabled() {
        return _is_enabled;
    }

    public String get_id() {
        return _id;
    }

    /**
     * A plain int, so sorting categories by it can use Integer.compare with no parsing.
     */
    public int get_sort() {
        return _sort;
    }

    public int get_parent_id() {
        return _parent_id;
    }

    public String get__type() {
        return __type;
    }

    public void set_cat_name(String _cat_name) {
        this._cat_name = _cat_name;
    }

    public void set_create_time(String _create_time) {
        this._create_time = _create_time;
    }

    public void set_cat_desc(String _cat_desc) {
        this._cat_desc = _cat_desc;
    }

    public void set_update_time(String _update_time) {
        this._update_time = _update_time;
    }

    public void set_icon_path(String _icon_path) {
        this._icon_path = _icon_path;
    }

    public void set_is_enabled(int _is_enabled) {
        this._is_enabled = _is_enabled;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set_sort(int _sort) {
        this._sort = _sort;
    }

    public void set_parent_id(int _parent_id) {
        this._parent_id = _parent_id;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
