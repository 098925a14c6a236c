/*
 * Holds one comment record as string fields plus a nested block of extended properties, and
 * exposes it to the comment list through the CommentItemView.CommentItemData interface. String
 * flags read as true only when they are exactly "1". The delete-state and praise setters write "1"
 * or "0", so a later read returns the same state. Every reader that reaches into extend_properties
 * falls back to "", false or 0 when it is null, and the matching setters do nothing then, so such
 * a write is lost. Counts stay strings and are parsed on each read, with any parse failure
 * reported as 0.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import android.text.TextUtils;

import com.mall.app.info.comment.ui.widget.item.CommentItemView;

/**
 * 评论实体类
 */
public class ItemCommEntity implements CommentItemView.CommentItemData {
    public String id;//评论id
    public String real_name;//真实姓名
    public String reply_source_nick_name;//爸爸姓名
    public String reply_source_id;//爸爸id
    public String top_comment_id;//爷爷id
    public String is_reply;//是否是回复
    public String is_mine;//是否是自己创建的
    public String is_user_had_praised;//自己是否点赞
    public String content;
    /**
     * May be null; each accessor below that reads from it checks for null first instead of
     * throwing.
     */
    public ExtendPropertiesBean extend_properties;

    public void setIs_mine(String is_mine) {
        this.is_mine = is_mine;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public void setIs_user_had_praised(String is_user_had_praised) {
        this.is_user_had_praised = is_user_had_praised;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setReply_source_nick_name(String reply_source_nick_name) {
        this.reply_source_nick_name = reply_source_nick_name;
    }

    public void setReply_source_id(String reply_source_id) {
        this.reply_source_id = reply_source_id;
    }

    public void setTop_comment_id(String top_comment_id) {
        this.top_comment_id = top_comment_id;
    }

    public void setExtend_properties(ExtendPropertiesBean extend_properties) {
        this.extend_properties = extend_properties;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getCev() {
        return content;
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
    public boolean isRoot() {
        // A null, empty or "0" top_comment_id all mean top-level, so "0" gives true and "15" gives
        // false.
        return TextUtils.isEmpty(top_comment_id) || "0".equals(top_comment_id);
    }

    @Override
    public boolean isDeleteState() {
        if (null == extend_properties) return false;

        // Only the exact string "1" counts as deleted; null, "0" or "true" all read as not
        // deleted.
        return "1".equals(extend_properties.is_deleted);
    }

    @Override
    public void setDeleteState(boolean state) {
        if (null != extend_properties) {
            // Writing "1"/"0" keeps the value in the form isDeleteState compares against.
            extend_properties.is_deleted = state ? "1" : "0";
        }
    }

    @Override
    public boolean hasMinepraised() {
        return "1".equals(is_user_had_praised);
    }

    @Override
    public void setHasMinepraised(boolean state) {
        // This flag lives on the entity itself, so unlike delete state it is always stored.
        is_user_had_praised = state ? "1" : "0";
    }

    @Override
    public String getRealName() {
        return real_name;
    }

    @Override
    public boolean isMine() {
        return "1".equals(is_mine);
    }

    @Override
    public String getTime() {
        // Returns "" only when extend_properties is missing; a missing format_create_time inside
        // it still comes back as null.
        return null == extend_properties ? "" : extend_properties.format_create_time;
    }

    @Override
    public boolean isZZ() {
        return "1".equals(is_reply);
    }

    @Override
    public boolean isUserCat() {
        return null != extend_properties ? "1".equals(extend_properties.is_user_cat) : false;
    }

    public String getUserBadge() {
        return null == extend_properties ? "" : extend_properties.user_info_icon;
    }

    @Override
    public String getUserHeader() {
        return null == extend_properties ? "" : extend_properties.portrait_path;
    }

    @Override
    public int getPraisedCount() {
        if (extend_properties != null) {
            try {
                // For example "12" gives 12, while null, "" or "abc" throw NumberFormatException
                // and end up as 0.
                return Integer.parseInt(extend_properties.user_praised_count);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void setPraisedCount(String count) {
        if (null != extend_properties) {
            // Stores the raw string, so a non-numeric count set here reads back as 0 from
            // getPraisedCount.
            extend_properties.user_praised_count = count;
        }
    }

    @Override
    public int getMoreCsCount() {
        if (extend_properties != null) {
            try {
                // Parsed the same way as the praise count, so a missing or malformed reply count
                // reads as 0.
                return Integer.parseInt(extend_properties.comment_reply_count);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void setMoreCsCount(String count) {
        if (null != extend_properties) {
            // Like setPraisedCount, the raw string is kept and parsed only on the next read.
            extend_properties.comment_reply_count = count;
        }
    }

    @Override
    public boolean isAgent() {
        return null != extend_properties ? "1".equals(extend_properties.is_agent) : false;
    }

    /**
     * Secondary comment attributes, all kept as the raw strings they arrive in; the outer entity
     * turns them into typed values.
     */
    public static class ExtendPropertiesBean {
        public String format_create_time;//创建时间
        public String is_agent;//是否是代理
        public String is_user_cat;//是否是达人
        public String is_deleted;//是否被删除(屏蔽)
        public String portrait_path;//头像路径
        public String user_info_icon;
        public String info_id;
        public String is_hot;
        public String user_praised_count;//点赞数量
        public String comment_reply_count;//回复数量

        public String getIs_agent() {
            return is_agent;
        }

        public String getIs_user_cat() {
            return is_user_cat;
        }

        public void setFormat_create_time(String format_create_time) {
            this.format_create_time = format_create_time;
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

        public void setPortrait_path(String portrait_path) {
            this.portrait_path = portrait_path;
        }

        public void setUser_info_icon(String user_info_icon) {
            this.user_info_icon = user_info_icon;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setUser_praised_count(String user_praised_count) {
            this.user_praised_count = user_praised_count;
        }

        public void setComment_reply_count(String comment_reply_count) {
            this.comment_reply_count = comment_reply_count;
        }
    }
}
