/*
 * Describes one sale entry with mixed field types: names, paths, dates and rank are strings, while
 * the enabled flag, sale id and sort order are ints. Each date appears twice, once as
 * _from_date/_to_date and once as _format_from_date/_format_to_date, stored separately with no
 * conversion between them. isHaveGood is the only derived value; it turns the string goods flag
 * into a boolean.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

public class InternalSaleListIsEntities {
    public String _before_desc;
    /**
     * Held as a single string; nothing here splits it into separate ids.
     */
    public String _cat_ids;
    public String _format_from_date;
    public String _format_to_date;
    public String _from_date;
    public String _is_have_goods;//是否有商品
    public String _pic_path;
    public String _sale_name;
    public String _to_date;
    public String _user_rank;
    /**
     * The int fields default to 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    public int _is_enabled;
    public int _sale_id;
    public int _sort_order;

    public String get_before_desc() {
        return _before_desc;
    }

    public String get_cat_ids() {
        return _cat_ids;
    }

    public String get_format_from_date() {
        return _format_from_date;
    }

    public String get_format_to_date() {
        return _format_to_date;
    }

    public String get_from_date() {
        return _from_date;
    }

    public int get_is_enabled() {
        return _is_enabled;
    }

    public String get_pic_path() {
        return _pic_path;
    }

    public int get_sale_id() {
        return _sale_id;
    }

    public String get_sale_name() {
        return _sale_name;
    }

    public int get_sort_order() {
        return _sort_order;
    }

    public String get_to_date() {
        return _to_date;
    }

    public String get_user_rank() {
        return _user_rank;
    }

    public void set_before_desc(String _before_desc) {
        this._before_desc = _before_desc;
    }

    public void set_cat_ids(String _cat_ids) {
        this._cat_ids = _cat_ids;
    }

    public void set_format_from_date(String _format_from_date) {
        this._format_from_date = _format_from_date;
    }

    public void set_format_to_date(String _format_to_date) {
        this._format_to_date = _format_to_date;
    }

    public void set_from_date(String _from_date) {
        this._from_date = _from_date;
    }

    public void set_is_enabled(int _is_enabled) {
        this._is_enabled = _is_enabled;
    }

    public void set_pic_path(String _pic_path) {
        this._pic_path = _pic_path;
    }

    public void set_sale_id(int _sale_id) {
        this._sale_id = _sale_id;
    }

    public void set_sale_name(String _sale_name) {
        this._sale_name = _sale_name;
    }

    public void set_sort_order(int _sort_order) {
        this._sort_order = _sort_order;
    }

    public void set_to_date(String _to_date) {
        this._to_date = _to_date;
    }

    public void set_user_rank(String _user_rank) {
        this._user_rank = _user_rank;
    }

    /**
     * Calls equalsIgnoreCase on the literal "1", so a null flag gives false instead of throwing;
     * "1" gives true, and "0", "" or "yes" give false.
     */
    public boolean isHaveGood(){return "1".equalsIgnoreCase(_is_have_goods);}

    public String get_is_have_goods() {
        return _is_have_goods;
    }

    public void set_is_have_goods(String _is_have_goods) {
        this._is_have_goods = _is_have_goods;
    }
}
