/*
 * Holds one comment entry, with every field stored as a string and exposed through getter/setter
 * pairs. Flag fields hold text: two boolean helpers treat "1" in any case as true, and null or any
 * other text as false. Numeric-looking values such as the praise count stay text and must be
 * parsed before arithmetic.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import com.brivivio.mo2o.core_base.helper.MyObservable;

public class InfoHotComment extends MyObservable {

    /**
     * Kept as plain text; nothing in this class interprets it.
     */
    private String author_reply;

    private String time_remark;
    private String is_reply;
    private String service_time;
    private String content;
    private String create_time;
    private String id;
    private String portrait_path;
    private String info_id;
    private String is_hot;
    /**
     * Raw flag text. getIsuser_had_praised returns it unchanged, while isuser_had_praised()
     * converts it to a boolean.
     */
    private String isuser_had_praised;
    private String reply_source_id;
    private String user_name;
    /**
     * A count held as a string, so callers must parse it before incrementing or comparing.
     */
    private String user_praised_count;
    /**
     * Has no setter or raw getter in this class. It is read only by getIs_allow_delete.
     */
    private String is_allow_delete;

    public String getAuthor_reply() {
        return author_reply;
    }

    public void setAuthor_reply(String author_reply) {
        this.author_reply = author_reply;
    }

    public String getTime_remark() {
        return time_remark;
    }

    public void setTime_remark(String time_remark) {
        this.time_remark = time_remark;
    }

    public String getPortrait_path() {
        return portrait_path;
    }

    public void setPortrait_path(String portrait_path) {
        this.portrait_path = portrait_path;
    }



    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public String getIsuser_had_praised() {
        return isuser_had_praised;
    }

    public void setIsuser_had_praised(String isuser_had_praised) {
        this.isuser_had_praised = isuser_had_praised;
    }

    public String getReply_source_id() {
        return reply_source_id;
    }

    public void setReply_source_id(String reply_source_id) {
        this.reply_source_id = reply_source_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_praised_count() {
        return user_praised_count;
    }

    public void setUser_praised_count(String user_praised_count) {
        this.user_praised_count = user_praised_count;
    }

    /**
     * Shares the field's name but returns a boolean. Calling equalsIgnoreCase on the literal means
     * a null field yields false instead of an exception.
     */
    public boolean isuser_had_praised(){
        return "1".equalsIgnoreCase(isuser_had_praised);
    }
    /**
     * Returns a boolean despite the get prefix: true only for "1", any case.
     */
    public boolean getIs_allow_delete(){
        return "1".equalsIgnoreCase(is_allow_delete);
    }

    @Override
    public String toString() {
        // Prints only reply_source_id, so log output omits all other fields.
        return "InfoHotComment{" +
                "reply_source_id='" + reply_source_id + '\'' +
                '}';
    }
}
