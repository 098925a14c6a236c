/*
 * Holds one section of sale entries: a list of InternalSaleListIsEntities plus a section name, a
 * description, an activity count and a __type tag, all stored as strings except the list. The
 * accessors only read and write fields. _activity_num is kept as text, and nothing here ties it to
 * the size of the list.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import java.util.List;

public class InternalSaleListEntity {
    public List<InternalSaleListIsEntities> _IsEntities;
    public String __type;
    public String _activity_num;
    public String _section_desc;
    public String _section_name;

    public List<InternalSaleListIsEntities> get_IsEntities() {
        return _IsEntities;
    }

    public String get__type() {
        return __type;
    }

    public String get_activity_num() {
        return _activity_num;
    }

    public String get_section_desc() {
        return _section_desc;
    }

    public String get_section_name() {
        return _section_name;
    }

    public void set_IsEntities(List<InternalSaleListIsEntities> _IsEntities) {
        this._IsEntities = _IsEntities;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }

    public void set_activity_num(String _activity_num) {
        this._activity_num = _activity_num;
    }

    public void set_section_desc(String _section_desc) {
        this._section_desc = _section_desc;
    }

    public void set_section_name(String _section_name) {
        this._section_name = _section_name;
    }
}
