/*
 * Holds one news entry and exposes it to ShowQueueView through the ItemQueueNews interface, whose
 * getNews returns only the title. The remaining fields, including content, icon path and server
 * time, are kept with plain getter and setter pairs and are not read by getNews.
 */
package com.brivivio.mo2o.core_model.dalvivel.home;

import appframe.view.ShowQueueView;

public class ItemNewsPublishEntity implements ShowQueueView.ItemQueueNews {
        public String _content;

        public String _create_date;

        public String _format_create_date;

        public String _icon_path;

        /**
         * _id and _onedollar_id are int, not String like the rest, so an unset value reads as 0
         * rather than null, and 0 cannot be told apart from a real zero.
         */
        public int _id;

        public int _onedollar_id;

        public String _server_time;

        public String _title;

        public void set_content(String param) {
            this._content = param;
        }

        public String get_content() {
            return this._content;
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

        public void set_id(int param) {
            this._id = param;
        }

        public int get_id() {
            return this._id;
        }

        public void set_onedollar_id(int param) {
            this._onedollar_id = param;
        }

        public int get_onedollar_id() {
            return this._onedollar_id;
        }

        public void set_server_time(String param) {
            this._server_time = param;
        }

        public String get_server_time() {
            return this._server_time;
        }

        public void set_title(String param) {
            this._title = param;
        }

        public String get_title() {
            return this._title;
        }

        /**
         * The line the news queue shows: the title, as the news banner shows it.
         */
        @Override
        public String getNews() {
            // Returns null when _title was never set, and an empty string stays empty; no fallback
            // to _content is made.
            return this._title;
        }
}
