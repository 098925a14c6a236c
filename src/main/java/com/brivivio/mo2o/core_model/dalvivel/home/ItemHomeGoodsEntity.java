/*
 * Holds one home-screen goods item and, through its CountdownTextView.ServerTimeSpan parent,
 * supplies a time span computed from server_time and start_order_date. Most fields are plain
 * string getter and setter pairs. The three count getters replace a null or empty value with "0"
 * and store it back, so later reads of the field also see "0". getServerTimeSpan reads server_time
 * and start_order_date, so both should be set before it is called.
 */
package com.brivivio.mo2o.core_model.dalvivel.home;

import android.text.TextUtils;

import app.ui.CountdownTextView;

import app.util3.DateUtils;

public class ItemHomeGoodsEntity extends CountdownTextView.ServerTimeSpan {
    public String cat_id;

    public String competition_date;

    public String end_order_date;

    public String goods_id;

    public String goods_name;

    public String goods_small_image;

    public String id;

    public String is_take_part_in;

    public String one_dollar_status;

    public String product_id;

    public String server_time;

    public String start_order_date;

    public String take_part_in_progress;

    /**
     * actualAttendeeNumber and targetAttendNumber have no setters; they are filled only by
     * assigning the public fields, and read through the defaulting getters below.
     */
    public String actualAttendeeNumber;
    public String targetAttendNumber;

    public void setCat_id(String param) {
        this.cat_id = param;
    }

    public String getCat_id() {
        return this.cat_id;
    }

    public void setCompetition_date(String param) {
        this.competition_date = param;
    }

    public String getCompetition_date() {
        return this.competition_date;
    }

    public void setEnd_order_date(String param) {
        this.end_order_date = param;
    }

    public String getEnd_order_date() {
        return this.end_order_date;
    }

    public void setGoods_id(String param) {
        this.goods_id = param;
    }

    public String getGoods_id() {
        return this.goods_id;
    }

    public void setGoods_name(String param) {
        this.goods_name = param;
    }

    public String getGoods_name() {
        return this.goods_name;
    }

    public void setGoods_small_image(String param) {
        this.goods_small_image = param;
    }

    public String getGoods_small_image() {
        return this.goods_small_image;
    }

    public void setId(String param) {
        this.id = param;
    }

    public String getId() {
        return this.id;
    }

    public void setIs_take_part_in(String param) {
        this.is_take_part_in = param;
    }

    public String getIs_take_part_in() {
        return this.is_take_part_in;
    }

    public void setOne_dollar_status(String param) {
        this.one_dollar_status = param;
    }

    public String getOne_dollar_status() {
        return this.one_dollar_status;
    }

    public void setProduct_id(String param) {
        this.product_id = param;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public void setServer_time(String param) {
        this.server_time = param;
    }

    public String getServer_time() {
        return this.server_time;
    }

    public void setStart_order_date(String param) {
        this.start_order_date = param;
    }

    public String getStart_order_date() {
        return this.start_order_date;
    }

    public void setTake_part_in_progress(String param) {
        this.take_part_in_progress = param;
    }

    /**
     * Getter with a side effect: for null or "" it writes "0" into the field, so a caller parsing
     * the result as a number gets 0 instead of a failure. A non-numeric value such as "abc" is
     * returned as is.
     */
    public String getTake_part_in_progress() {
        if (TextUtils.isEmpty(take_part_in_progress)) {
            take_part_in_progress = "0";
        }
        return this.take_part_in_progress;
    }

    public String getActualAttendeeNumber() {
        if (TextUtils.isEmpty(actualAttendeeNumber)) {
            actualAttendeeNumber = "0";
        }
        return this.actualAttendeeNumber;
    }

    public String getTargetAttendNumber() {
        if (TextUtils.isEmpty(targetAttendNumber)) {
            targetAttendNumber = "0";
        }
        return this.targetAttendNumber;
    }

    /**
     * Returns whatever DateUtils.millisBetween gives for server_time, then start_order_date. Any
     * exception it throws is caught and reported as 0, so callers cannot tell a failure from a
     * zero span.
     */
    @Override
    public long getServerTimeSpan() {
        try {
            return DateUtils.millisBetween(server_time, start_order_date);
        } catch (Exception ex) {
            return 0;
        }
    }
}
