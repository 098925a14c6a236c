/*
 * Adapts one comment record to CommentView.CommentData: flags stored as "1"/"0" strings become
 * booleans, and most display values come from the nested extend_properties bean. Every read of
 * that bean checks for null first and falls back to "", 0 or false, and every write into it is
 * skipped when it is null, so a record without the bean stays usable but keeps no praise count,
 * reply count or delete state. The boolean and count setters write back into the same string
 * fields the getters read, so updates round-trip through this object.
 */
package com.brivivio.mo2o.core_model.guess.details.comm;

import android.text.TextUtils;

import app.guess.dt.comment.CommentView;

public class ItemCommEntity implements CommentView.CommentData{

    public String id;
    public String top_comment_id;
    public String is_reply;
    public String reply_source_id;
    public String content;
    public String is_mine;
    public String reply_source_nick_name;
    public String real_name;
    public String is_user_had_praised;

    /**
     * May be null; every accessor below checks for that before touching it.
     */
    public ExtendPropertiesBean extend_properties;

    public void setId(String id) {
        this.id = id;
    }

    public void setTop_comment_id(String top_comment_id) {
        this.top_comment_id = top_comment_id;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public void setReply_source_id(String reply_source_id) {
        this.reply_source_id = reply_source_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_mine(String is_mine) {
        this.is_mine = is_mine;
    }

    public void setIs_user_had_praised(String is_user_had_praised) {
        this.is_user_had_praised = is_user_had_praised;
    }

    public void setReply_source_nick_name(String reply_source_nick_name) {
        this.reply_source_nick_name = reply_source_nick_name;
    }

    public void setExtend_properties(ExtendPropertiesBean extend_properties) {
        this.extend_properties = extend_properties;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Extra display and state values, all raw strings; the outer class reads several of them and
     * treats only "1" as true for the flag fields it uses.
     */
    public static class ExtendPropertiesBean {
        public String option_name;
        public String user_guess_icon;
        public String portrait_path;
        public String is_agent;
        public String is_user_cat;
        public String is_deleted;
        public String format_create_time;
        public String user_praised_count;
        public String is_hot;
        public String comment_reply_count;
        public String guess_id;

        public void setOption_name(String option_name) {
            this.option_name = option_name;
        }

        public void setUser_guess_icon(String user_guess_icon) {
            this.user_guess_icon = user_guess_icon;
        }

        public void setPortrait_path(String portrait_path) {
            this.portrait_path = portrait_path;
        }

        public void setFormat_create_time(String format_create_time) {
            this.format_create_time = format_create_time;
        }
        public void setUser_praised_count(String user_praised_count) {
            this.user_praised_count = user_praised_count;
        }

        public void setComment_reply_count(String comment_reply_count) {
            this.comment_reply_count = comment_reply_count;
        }

        public String getIs_agent() {
            return is_agent;
        }

        public String getIs_user_cat() {
            return is_user_cat;
        }

        public void setIs_agent(String is_agent) {
            this.is_agent = is_agent;
        }

        public void setIs_user_cat(String is_user_cat) {
            this.is_user_cat = is_user_cat;
        }

        public void setIs_deleted(String is_deleted) {
            this.is_deleted = is_deleted;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setGuess_id(String guess_id) {
            this.guess_id = guess_id;
        }
    }

    /**
     * Only "1" counts as praised; null or any other value reads as false.
     */
    @Override
    public boolean hasMinepraised() {
        return "1".equals(is_user_had_praised);
    }

    /**
     * Writes "1" or "0", so hasMinepraised returns exactly the value set here.
     */
    @Override
    public void setHasMinepraised(boolean hastag) {
        is_user_had_praised = hastag ? "1" : "0";
    }

    @Override
    public String getCev() {
        return content;
    }

    /**
     * Returns "" when the bean is missing, but may still return null when the bean exists and its
     * time is unset; the header, badge and choice getters below behave the same way.
     */
    @Override
    public String getTime() {
        return extend_properties == null ? "" : extend_properties.format_create_time;
    }

    @Override
    public String getUserHeader() {
        return extend_properties == null ? "" : extend_properties.portrait_path;
    }

    public String getUserBadge() {
        return extend_properties == null ? "" : extend_properties.user_guess_icon;
    }

    @Override
    public String getChoose() {
        return extend_properties == null ? "" : extend_properties.option_name;
    }

    @Override
    public String getRootId() {
        return top_comment_id;
    }

    @Override
    public String getParentId() {
        return reply_source_id;
    }

    @Override
    public String getParentName() {
        return reply_source_nick_name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getRealName() {
        return real_name;
    }

    /**
     * Parses the praise count leniently: a missing bean, or null, non-numeric or out-of-int-range
     * text, gives 0, while "5" gives 5.
     */
    @Override
    public int getPraisedCount() {
        if (extend_properties == null) return 0;
        try {
            return Integer.parseInt(extend_properties.user_praised_count);
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Same lenient parse as getPraisedCount, applied to the reply count stored in the bean.
     */
    @Override
    public int getMoreCsCount() {
        if (extend_properties == null) return 0;
        try {
            return Integer.parseInt(extend_properties.comment_reply_count);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stores the text unparsed, so if it is not a number getPraisedCount will then read 0; with no
     * bean the call does nothing.
     */
    @Override
    public void setPraisedCount(String count) {
        if (extend_properties != null) extend_properties.user_praised_count = count;
    }

    /**
     * Like setPraisedCount: the text is stored unparsed, and the call does nothing when the bean
     * is missing.
     */
    @Override
    public void setMoreCsCount(String count) {
        if (extend_properties != null) extend_properties.comment_reply_count = count;
    }


    /**
     * Reads is_reply; only "1" is true.
     */
    @Override
    public boolean isZZ() {
        return "1".equals(is_reply);
    }

    @Override
    public boolean isMine() {
        return "1".equals(is_mine);
    }

    @Override
    public boolean isAgent() {
        return extend_properties != null && "1".equals(extend_properties.is_agent);
    }

    @Override
    public boolean isUserCat() {
        return extend_properties != null && "1".equals(extend_properties.is_user_cat);
    }

    /**
     * A null, empty or "0" top id makes this a root; any other value, such as "57", makes isRoot
     * false, and getRootId returns that value.
     */
    @Override
    public boolean isRoot() {
        return TextUtils.isEmpty(top_comment_id) || "0".equals(top_comment_id);
    }

    @Override
    public boolean isDeleteState() {
        return extend_properties != null && "1".equals(extend_properties.is_deleted);
    }

    /**
     * Writes "1" or "0" so isDeleteState reads back the value set; when the bean is missing the
     * call is ignored and isDeleteState stays false.
     */
    @Override
    public void setDeleteState(boolean hastag) {
        if (extend_properties != null)
            extend_properties.is_deleted = hastag ? "1" : "0";
    }
}
