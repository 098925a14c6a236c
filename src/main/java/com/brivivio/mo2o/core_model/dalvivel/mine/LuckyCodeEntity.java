/*
 * Holds a lucky-code result for one item as String fields plus a list of CodeArrayEntity records,
 * with accessors that store and return values unchanged. The one derived value is isLucky, which
 * reads the _is_lucky string. Every other getter passes its field through as stored, null
 * included.
 */
package com.brivivio.mo2o.core_model.dalvivel.mine;

import java.util.List;

public class LuckyCodeEntity {

    public String _goods_id;
    public String _goods_name;
    public String _goods_small_image;
    public String _is_lucky;
    public String _lucky_code;
    public String _onedollar_id;
    public String _period;
    public String _person_time;
    public String _product_id;
    /**
     * Kept by reference: set_code_array stores the caller's list and get_code_array returns that
     * same list, so a change made through either is seen by both. It is null until set.
     */
    public List<CodeArrayEntity> _code_array;

    public void set_goods_id(String _goods_id) {
        this._goods_id = _goods_id;
    }

    public void set_goods_name(String _goods_name) {
        this._goods_name = _goods_name;
    }

    public void set_goods_small_image(String _goods_small_image) {
        this._goods_small_image = _goods_small_image;
    }

    public void set_is_lucky(String _is_lucky) {
        this._is_lucky = _is_lucky;
    }

    public void set_lucky_code(String _lucky_code) {
        this._lucky_code = _lucky_code;
    }

    public void set_onedollar_id(String _onedollar_id) {
        this._onedollar_id = _onedollar_id;
    }

    public void set_period(String _period) {
        this._period = _period;
    }

    public void set_person_time(String _person_time) {
        this._person_time = _person_time;
    }

    public void set_product_id(String _product_id) {
        this._product_id = _product_id;
    }

    public void set_code_array(List<CodeArrayEntity> _code_array) {
        this._code_array = _code_array;
    }

    public String get_goods_id() {
        return _goods_id;
    }

    public String get_goods_name() {
        return _goods_name;
    }

    public String get_goods_small_image() {
        return _goods_small_image;
    }

    public String get_is_lucky() {
        return _is_lucky;
    }

    /**
     * 依据 is_lucky 判断是未中奖还是中奖了
     */
    public boolean isLucky() {
        // The literal is the receiver, so a null _is_lucky gives false without an exception. Only
        // "1", in any case, counts, so "0", " 1" or "true" all give false.
        return "1".equalsIgnoreCase(_is_lucky);
    }

    /**
     * 中奖码
     */
    public String get_lucky_code() {
        return _lucky_code;
    }

    public String get_onedollar_id() {
        return _onedollar_id;
    }

    public String get_period() {
        return _period;
    }

    public String get_person_time() {
        return _person_time;
    }

    public String get_product_id() {
        return _product_id;
    }

    public List<CodeArrayEntity> get_code_array() {
        return _code_array;
    }
}
