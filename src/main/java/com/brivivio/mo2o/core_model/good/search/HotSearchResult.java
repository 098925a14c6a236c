/*
 * Carries a ResultEntity whose data is a list of DataEntity records, each made of public String
 * fields with plain getters and setters; nothing is parsed or checked, so callers get the values
 * exactly as they were set.
 */
package com.brivivio.mo2o.core_model.good.search;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class HotSearchResult extends ResultEntity {

    /**
     * May be null or empty; getData returns this same list object, so changes made through it show
     * up in this result.
     */
    public List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Every field is kept as raw text, including the time and weight fields, so any numeric or
     * date handling must happen in the caller, which must also allow for null.
     */
    public static class DataEntity {
        public String __type;
        public String _create_time;
        public String _format_create_time;
        public String _id;
        public String _search_key;
        public String _user_id;
        public String _weight;

        public String get__type() {
            return __type;
        }

        public String get_create_time() {
            return _create_time;
        }

        public String get_format_create_time() {
            return _format_create_time;
        }

        public String get_id() {
            return _id;
        }

        public String get_search_key() {
            return _search_key;
        }

        public String get_user_id() {
            return _user_id;
        }

        public String get_weight() {
            return _weight;
        }

        public void set__type(String __type) {
            this.__type = __type;
        }

        public void set_create_time(String _create_time) {
            this._create_time = _create_time;
        }

        public void set_format_create_time(String _format_create_time) {
            this._format_create_time = _format_create_time;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void set_search_key(String _search_key) {
            this._search_key = _search_key;
        }

        public void set_user_id(String _user_id) {
            this._user_id = _user_id;
        }

        public void set_weight(String _weight) {
            this._weight = _weight;
        }
    }
}
