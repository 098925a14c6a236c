/*
 * Represents one category node that two list widgets can show, since it implements both widgets'
 * item interfaces through getId, getName and the select flag. Numeric fields arrive as strings and
 * are parsed each time they are asked for. A parse failure gives a default value instead of an
 * exception. getName shows a fixed label in place of any name that isAll recognises.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import android.text.TextUtils;

import com.brivivio.mo2o.goods.goodslist.widgit.classify.GoodsClassifyView;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListClassifyView;

public class InternalSaleCatEntity implements GoodsClassifyView.ClassifyItem, GoodsListClassifyView.Classify {
    public String _cat_id;
    public String _cat_name;
    public String _current_level;
    public String _is_enabled;
    public String _parent_id;
    public String _sale_id;
    public String _sort_order;
    public String __type;
    public String _is_has_child;
    /**
     * Selection state for the widgets, false on creation and changed only through setSelect.
     */
    public boolean select = false;

    @Override
    public String getId() {
        return _cat_id;
    }

    /**
     * Parses _current_level on each call; null or non-numeric text such as "2a" lands in the catch
     * and yields 0, so 0 also covers an unknown level.
     */
    public int getLevel() {
        try{
            return Integer.parseInt(_current_level);
        }catch (Exception ex){
            return 0;
        }

    }

    /**
     * True only when _is_has_child parses to a number above zero: "3" gives true, while "0", null
     * or "yes" give false, because a parse failure leaves the flag at its initial false.
     */
    public boolean hasChild(){
        boolean isLast=false;
        try{
            isLast=Integer.parseInt(_is_has_child)>0;
        }catch (Exception ex){

        }
        return isLast;
    }

    @Override
    public String getName() {
        // Returns the fixed label "全部" for any name that isAll accepts, so "all", "ALL" and "所有"
        // display the same; other names, including null, pass through unchanged.
        return isAll() ? "全部" :  _cat_name;
    }

    public boolean isAll() {
        // Null or empty names never count as all, and this guard keeps toUpperCase from running on
        // null.
        if (TextUtils.isEmpty(_cat_name)) return false;
        // Only the English word is compared without regard to case; the two other forms must match
        // exactly, so " all" with a leading space does not count.
        return _cat_name.toUpperCase().equals("ALL") || _cat_name.equals("全部") || _cat_name.equals("所有");
    }

    public String getParentId() {
        return _parent_id;
    }

    public String get__type() {
        return __type;
    }

    public String get_cat_id() {
        return _cat_id;
    }

    public String get_cat_name() {
        return _cat_name;
    }

    public String get_current_level() {
        return _current_level;
    }

    public String get_is_enabled() {
        return _is_enabled;
    }

    public String get_parent_id() {
        return _parent_id;
    }

    public String get_sale_id() {
        return _sale_id;
    }

    public String get_sort_order() {
        return _sort_order;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }

    public void set_cat_id(String _cat_id) {
        this._cat_id = _cat_id;
    }

    public void set_cat_name(String _cat_name) {
        this._cat_name = _cat_name;
    }

    public void set_current_level(String _current_level) {
        this._current_level = _current_level;
    }

    public void set_is_enabled(String _is_enabled) {
        this._is_enabled = _is_enabled;
    }

    public void set_parent_id(String _parent_id) {
        this._parent_id = _parent_id;
    }

    public void set_sale_id(String _sale_id) {
        this._sale_id = _sale_id;
    }

    public void set_sort_order(String _sort_order) {
        this._sort_order = _sort_order;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }

}
