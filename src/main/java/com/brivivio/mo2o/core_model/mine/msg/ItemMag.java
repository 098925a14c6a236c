/*
 * Represents one message as String fields for sender and receiver ids, body, media paths, read and
 * show flags, timestamps and link data, plus two boolean UI flags. Nearly every accessor passes a
 * field through unchanged. The exception is getTo_contentid, which returns "0" when the id is
 * missing. Flags such as is_read stay as text and are not interpreted. The several time fields
 * (sent_stime, read_stime, read_mtime, time, date) are stored independently, and nothing keeps
 * them consistent.
 */
package com.brivivio.mo2o.core_model.mine.msg;

import android.text.TextUtils;

public class ItemMag {
    public String id;
    public String from_member_id;
    public String to_member_id;
    public String relate_name;
    public String msg;
    public String image_path;
    public String video_path;
    /**
     * Kept as text with no boolean view, so callers compare the strings themselves.
     */
    public String is_read;
    public String is_show;
    public String load_num;
    /**
     * Timestamps are stored as received; nothing here parses or formats them.
     */
    public String sent_stime;
    public String read_stime;
    public String icon_path;
    public String read_mtime;
    public String time;
    public String msg_type;
    public String to_desc;
    public String to_contentid;
    public String date;
    public String title;
    public String picurl;
    /**
     * Both flags default to false and are not derived from the message fields. They change only
     * through their setters or by direct assignment.
     */
    public boolean cenEnter = false;
    public boolean canTodesc = false;

    public boolean isCenEnter() {
        return cenEnter;
    }

    public boolean isCanTodesc() {
        return canTodesc;
    }

    public String getDate() {
        return date;
    }

    public String getFrom_member_id() {
        return from_member_id;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getId() {
        return id;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getLoad_num() {
        return load_num;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getRead_mtime() {
        return read_mtime;
    }

    public String getRead_stime() {
        return read_stime;
    }

    public String getRelate_name() {
        return relate_name;
    }

    public String getSent_stime() {
        return sent_stime;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either gives "0". Any other value, including
     * whitespace such as " ", is returned unchanged. Callers therefore always get a non-null,
     * non-empty result.
     */
    public String getTo_contentid() {
        if (TextUtils.isEmpty(to_contentid)) {
            return "0";
        } else return to_contentid;
    }

    public String getTo_desc() {
        return to_desc;
    }

    public String getTo_member_id() {
        return to_member_id;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setCanTodesc(boolean canTodesc) {
        this.canTodesc = canTodesc;
    }

    public void setCenEnter(boolean cenEnter) {
        this.cenEnter = cenEnter;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrom_member_id(String from_member_id) {
        this.from_member_id = from_member_id;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setLoad_num(String load_num) {
        this.load_num = load_num;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setRead_mtime(String read_mtime) {
        this.read_mtime = read_mtime;
    }

    public void setRead_stime(String read_stime) {
        this.read_stime = read_stime;
    }

    public void setRelate_name(String relate_name) {
        this.relate_name = relate_name;
    }

    public void setSent_stime(String sent_stime) {
        this.sent_stime = sent_stime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the value as given, including empty or null. The "0" fallback applies only when
     * reading through getTo_contentid; the field itself keeps the original value.
     */
    public void setTo_contentid(String to_contentid) {
        this.to_contentid = to_contentid;
    }

    public void setTo_desc(String to_desc) {
        this.to_desc = to_desc;
    }

    public void setTo_member_id(String to_member_id) {
        this.to_member_id = to_member_id;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }
}
