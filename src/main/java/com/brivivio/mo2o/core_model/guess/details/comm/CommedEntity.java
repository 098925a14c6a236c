/*
 * Holds one comment record as public String fields with getters and setters; no field is parsed or
 * converted here, so flag-like or time-like values reach callers exactly as stored and may be
 * null.
 */
package com.brivivio.mo2o.core_model.guess.details.comm;

public class CommedEntity {

    public String comment_id;
    public String option_name;
    public String replay_other_real_name;
    /**
     * Kept as raw text; unlike the flags in ItemCommEntity, nothing here turns it into a boolean,
     * so each caller decides which values mean yes.
     */
    public String is_replay_other_user;
    public String user_guess_icon;
    public String user_portrait_path;
    public String user_name;
    public String real_name;
    /**
     * Stored as delivered text, not a parsed time, so no formatting or ordering by time can be
     * done from this class alone.
     */
    public String createtime_remark;

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public void setReplay_other_real_name(String replay_other_real_name) {
        this.replay_other_real_name = replay_other_real_name;
    }

    public void setIs_replay_other_user(String is_replay_other_user) {
        this.is_replay_other_user = is_replay_other_user;
    }

    public void setUser_portrait_path(String user_portrait_path) {
        this.user_portrait_path = user_portrait_path;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setCreatetime_remark(String createtime_remark) {
        this.createtime_remark = createtime_remark;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getOption_name() {
        return option_name;
    }

    public String getReplay_other_real_name() {
        return replay_other_real_name;
    }

    public String getIs_replay_other_user() {
        return is_replay_other_user;
    }

    public String getUser_guess_icon() {
        return user_guess_icon;
    }

    public String getUser_portrait_path() {
        return user_portrait_path;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getCreatetime_remark() {
        return createtime_remark;
    }
}
