/*
 * Plain holder for one category's fields, all strings, each with a matching getter and setter that
 * read or write the public field unchanged. Nothing here validates, parses or links the fields.
 */
package com.brivivio.mo2o.core_model.dalvivel.home;

public class ItemCategoryEntity {
        public String _cat_desc;

        public String _cat_name;

        public String _cat_name_en;

        /**
         * Stored separately from _format_create_date; setting one never updates the other, so both
         * must be written to stay in step.
         */
        public String _create_date;

        public String _format_create_date;

        /**
         * _icon_path and _pic_path are separate fields with no fallback between them; an unset one
         * reads as null and an empty one stays empty.
         */
        public String _icon_path;

        public String _id;

        /**
         * Kept as a string, not a boolean, so a caller decides which text counts as shown; an
         * unset value reads as null.
         */
        public String _is_show;

        public String _parent_id;

        public String _pic_path;

        /**
         * Held as text, so sorting by it with String comparison is lexicographic: "10" orders
         * before "9" unless the caller parses it to a number first.
         */
        public String _sort_order;

        public void set_cat_desc(String param) {
            this._cat_desc = param;
        }

        public String get_cat_desc() {
            return this._cat_desc;
        }

        public void set_cat_name(String param) {
            this._cat_name = param;
        }

        public String get_cat_name() {
            return this._cat_name;
        }

        public void set_cat_name_en(String param) {
            this._cat_name_en = param;
        }

        public String get_cat_name_en() {
            return this._cat_name_en;
        }

        public void set_create_date(String param) {
            this._create_date = param;
        }

        public String get_create_date() {
            return this._create_date;
        }

        public void set_format_create_date(String param) {
            this._format_create_date = param;
        }

        public String get_format_create_date() {
            return this._format_create_date;
        }

        public void set_icon_path(String param) {
            this._icon_path = param;
        }

        public String get_icon_path() {
            return this._icon_path;
        }

        public void set_id(String param) {
            this._id = param;
        }

        public String get_id() {
            return this._id;
        }

        public void set_is_show(String param) {
            this._is_show = param;
        }

        public String get_is_show() {
            return this._is_show;
        }

        public void set_parent_id(String param) {
            this._parent_id = param;
        }

        public String get_parent_id() {
            return this._parent_id;
        }

        public void set_pic_path(String param) {
            this._pic_path = param;
        }

        public String get_pic_path() {
            return this._pic_path;
        }

        public void set_sort_order(String param) {
            this._sort_order = param;
        }

        public String get_sort_order() {
            return this._sort_order;
        }
}
