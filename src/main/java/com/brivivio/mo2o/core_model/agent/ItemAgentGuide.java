/*
 * Describes one agent guide entry: a numeric id and sort order, plus name, thumbnail, brief,
 * content, creation time in two forms and a show flag, all as strings. Getters and setters read
 * and write the public fields directly without checks. Int fields read 0 until set, and string
 * fields read null.
 */
package com.brivivio.mo2o.core_model.agent;

public class ItemAgentGuide {

    public int _guide_id;
    public String _guide_name;
    public String _guide_thumb;
    public String _guide_brief;
    public String _guide_content;
    /**
     * An int, so comparing by it orders numerically; this class does no sorting itself, and unset
     * entries all share 0.
     */
    public int _guide_sort;
    public String _create_time;
    /**
     * Kept beside _create_time with no code here linking them; setting one leaves the other
     * unchanged.
     */
    public String _create_timeFormat;
    /**
     * A string rather than a boolean; nothing here interprets its value.
     */
    public String _is_show;

    public int get_guide_id() {
        return _guide_id;
    }

    public void set_guide_id(int _guide_id) {
        this._guide_id = _guide_id;
    }

    public String get_guide_name() {
        return _guide_name;
    }

    public void set_guide_name(String _guide_name) {
        this._guide_name = _guide_name;
    }

    public String get_guide_thumb() {
        return _guide_thumb;
    }

    public void set_guide_thumb(String _guide_thumb) {
        this._guide_thumb = _guide_thumb;
    }

    public String get_guide_brief() {
        return _guide_brief;
    }

    public void set_guide_brief(String _guide_brief) {
        this._guide_brief = _guide_brief;
    }

    public String get_guide_content() {
        return _guide_content;
    }

    public void set_guide_content(String _guide_content) {
        this._guide_content = _guide_content;
    }

    public int get_guide_sort() {
        return _guide_sort;
    }

    public void set_guide_sort(int _guide_sort) {
        this._guide_sort = _guide_sort;
    }

    public String get_create_time() {
        return _create_time;
    }

    public void set_create_time(String _create_time) {
        this._create_time = _create_time;
    }

    public String get_create_timeFormat() {
        return _create_timeFormat;
    }

    public void set_create_timeFormat(String _create_timeFormat) {
        this._create_timeFormat = _create_timeFormat;
    }

    public String get_is_show() {
        return _is_show;
    }

    public void set_is_show(String _is_show) {
        this._is_show = _is_show;
    }
}
