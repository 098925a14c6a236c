/*
 * Models one issue with string fields and derives its timing from _stime and _etime. Both are
 * parsed with DateUtils.dateTimeFormat, compared with the device clock, and turned into a state
 * code or countdown text. getNowState relies on isIssueStart and isIssueEnd, which parse the
 * strings again on every call, so results change as time passes. When a parsed date is null, the
 * issue counts as not started for the start time, or as ended for the end time.
 */
package com.brivivio.mo2o.core_model.utils.secskill;

import android.text.TextUtils;

import app.util3.DateUtils;

import java.util.Date;

public class SecsKillEntity {

    /**
     * {"__type":"sk_issue","_bg_pic_path":"/resource/images/120/20170911/1505121328429.jpg","_stime":"2017-09-11
     * 15:12:00","_pic_path":"/resource/images/120/20170911/1505121210724.jpg","_end_reminder":"","_issue_id":"5","_end_pic_path":"","_activity_type":"0","_stauts":"2","_is_enable":"1","_server_time":"2017-09-15 09:38","_remark":"testtest
     * test222","_etime":"2017-09-18 15:12:00"}
     */

    public String __type;
    public String _bg_pic_path;
    public String _stime;
    public String _pic_path;
    public String _end_reminder;
    public String _issue_id;
    public String _end_pic_path;
    public String _activity_type;
    /**
     * The server's own status string; getNowState ignores it and uses only the two times.
     */
    public String _stauts;
    public String _is_enable;
    /**
     * Stored only: every timing method below uses System.currentTimeMillis, not this value.
     */
    public String _server_time;
    public String _remark;
    public String _etime;


    public String get__type() {
        return __type;
    }

    public String get_bg_pic_path() {
        return _bg_pic_path;
    }

    public String get_stime() {
        return _stime;
    }

    public String get_pic_path() {
        return _pic_path;
    }

    public String get_end_reminder() {
        // Falls back to a fixed message when the reminder is null or empty, so callers always get
        // text to show.
        return TextUtils.isEmpty(_end_reminder) ? "秒杀活动已结束" : _end_reminder;
    }

    public String get_issue_id() {
        return _issue_id;
    }

    public String get_end_pic_path() {
        return _end_pic_path;
    }

    public String get_activity_type() {
        return _activity_type;
    }

    public String get_stauts() {
        return _stauts;
    }

    public String get_is_enable() {
        return _is_enable;
    }

    public String get_server_time() {
        return _server_time;
    }

    public String get_remark() {
        return _remark;
    }

    public String get_etime() {
        return _etime;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }

    public void set_stime(String _stime) {
        this._stime = _stime;
    }

    public void set_pic_path(String _pic_path) {
        this._pic_path = _pic_path;
    }

    public void set_issue_id(String _issue_id) {
        this._issue_id = _issue_id;
    }

    public void set_stauts(String _stauts) {
        this._stauts = _stauts;
    }

    public void set_is_enable(String _is_enable) {
        this._is_enable = _is_enable;
    }

    public void set_server_time(String _server_time) {
        this._server_time = _server_time;
    }

    public void set_remark(String _remark) {
        this._remark = _remark;
    }

    public void set_etime(String _etime) {
        this._etime = _etime;
    }


    /**
     * Returns -1 before the start, 1 after the end and 0 in between. For example, start 10:00, end
     * 12:00 and now 11:00 gives 0. A null start gives -1 even if the end has passed, and a past
     * start with a null end gives 1.
     */
    public int getNowState() {
        if (isIssueStart() == false) {
            return -1;
        } else if (isIssueEnd()) {
            return 1;
        } else {
            return 0;
        }
    }

    public Date getIssueStartDate() {
        return DateUtils.parseDateWith(_stime, DateUtils.dateTimeFormat);
    }

    public String getSkDStartTimeStr() {
        Date issueStart = this.getIssueStartDate();
        // When the start is null, hasTime is false and 0L is passed instead of dereferencing null;
        // formatting is left to DateUtils.
        boolean hasTime = issueStart != null;
        return DateUtils.formatCountdownIfActive(hasTime, System.currentTimeMillis(), hasTime ? issueStart.getTime() : 0L);
    }

    public String getSkDEndTimeStr() {
        Date issueEnd = this.getIssueEndDate();
        boolean hasTime = issueEnd != null;
        return DateUtils.formatCountdownIfActive(hasTime, System.currentTimeMillis(), hasTime ? issueEnd.getTime() : 0L);
    }


    public Date getIssueEndDate() {
        return DateUtils.parseDateWith(_etime, DateUtils.dateTimeFormat);
    }

    public boolean isIssueStart() {
        Date date = getIssueStartDate();
        if (date == null) return false;
        // The check is strictly earlier than now, so a start equal to the current millisecond
        // still counts as not started.
        return date.getTime() < System.currentTimeMillis();
    }


    public boolean isIssueEnd() {
        Date date = getIssueEndDate();
        // A null end counts as already ended, the opposite default from isIssueStart, so
        // getNowState never reports an issue with no end date as running.
        if (date == null) return true;
        return date.getTime() < System.currentTimeMillis();
    }
}
