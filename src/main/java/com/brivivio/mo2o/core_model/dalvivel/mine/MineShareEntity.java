/*
 * Holds one share post as String fields plus a list of ShareImageEntity records, with setters and
 * getters that store and return values unchanged. It extends OpenCloseTextView.TextSource and
 * overrides getText, so the widget's text comes from _content. Setting _content through
 * set_content or the public field changes what getText returns next. No field is parsed or checked
 * here.
 */
package com.brivivio.mo2o.core_model.dalvivel.mine;

import com.brivivio.mo2o.ui.widget.OpenCloseTextView;

import java.util.List;

public class MineShareEntity extends OpenCloseTextView.TextSource {

    public String _content;
    public String _format_share_time;
    public String _goods_id;
    public String _goods_name;
    public String _id;
    /**
     * A count kept as text, apart from _share_image_array. Nothing here keeps the two in step or
     * parses this value as a number.
     */
    public String _image_count;
    /**
     * _is_self_show and _is_show stay raw strings with no boolean helper, unlike the "1" checks in
     * the other entities of this package.
     */
    public String _is_self_show;
    public String _is_show;
    public String _keyword;
    public String _onedollar_id;
    public String _portrait_path;
    public String _real_name;
    /**
     * _share_time and _format_share_time are set independently, and neither is derived from the
     * other here.
     */
    public String _share_time;
    public String _title;
    public String _user_id;
    /**
     * Kept by reference as given, and null until set.
     */
    public List<ShareImageEntity> _share_image_array;

    public void set_content(String _content) {
        this._content = _content;
    }

    public void set_format_share_time(String _format_share_time) {
        this._format_share_time = _format_share_time;
    }

    public void set_goods_id(String _goods_id) {
        this._goods_id = _goods_id;
    }

    public void set_goods_name(String _goods_name) {
        this._goods_name = _goods_name;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set_image_count(String _image_count) {
        this._image_count = _image_count;
    }

    public void set_is_self_show(String _is_self_show) {
        this._is_self_show = _is_self_show;
    }

    public void set_is_show(String _is_show) {
        this._is_show = _is_show;
    }

    public void set_keyword(String _keyword) {
        this._keyword = _keyword;
    }

    public void set_onedollar_id(String _onedollar_id) {
        this._onedollar_id = _onedollar_id;
    }

    public void set_portrait_path(String _portrait_path) {
        this._portrait_path = _portrait_path;
    }

    public void set_real_name(String _real_name) {
        this._real_name = _real_name;
    }

    public void set_share_time(String _share_time) {
        this._share_time = _share_time;
    }

    public void set_title(String _title) {
        this._title = _title;
    }

    public void set_user_id(String _user_id) {
        this._user_id = _user_id;
    }

    public void set_share_image_array(List<ShareImageEntity> _share_image_array) {
        this._share_image_array = _share_image_array;
    }

    public String get_content() {
        return _content;
    }

    public String get_format_share_time() {
        return _format_share_time;
    }

    public String get_goods_id() {
        return _goods_id;
    }

    public String get_goods_name() {
        return _goods_name;
    }

    public String get_id() {
        return _id;
    }

    public String get_image_count() {
        return _image_count;
    }

    public String get_is_self_show() {
        return _is_self_show;
    }

    public String get_is_show() {
        return _is_show;
    }

    public String get_keyword() {
        return _keyword;
    }

    public String get_onedollar_id() {
        return _onedollar_id;
    }

    public String get_portrait_path() {
        return _portrait_path;
    }

    public String get_real_name() {
        return _real_name;
    }

    public String get_share_time() {
        return _share_time;
    }

    public String get_title() {
        return _title;
    }

    public String get_user_id() {
        return _user_id;
    }

    public List<ShareImageEntity> get_share_image_array() {
        return _share_image_array;
    }


    @Override
    public String getText() {
        // Returns null when _content was never set, and otherwise the text exactly as stored, with
        // no trimming.
        return _content;
    }
}
