/*
 * Holds the replies under one comment: the reply count as text and the reply list as
 * ItemCommEntity.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import java.util.List;

public class InfosSubCommEntity {

    public String comment_reply_count;

    public List<ItemCommEntity> sub_comment_array;

    public String getComment_reply_count() {
        return comment_reply_count;
    }

    /**
     * Parses comment_reply_count as an int and returns 0 on any failure. "12" gives 12, while
     * null, "abc", " 12" or "3000000000" each make parseInt throw and give 0.
     */
    public int getComment_reply_count_nem() {
        try {
            return Integer.parseInt(comment_reply_count);
        } catch (Exception e) {
            return 0;
        }
    }

    public List<ItemCommEntity> getSub_comment_array() {
        return sub_comment_array;
    }

    public void setComment_reply_count(String comment_reply_count) {
        this.comment_reply_count = comment_reply_count;
    }

    public void setSub_comment_array(List<ItemCommEntity> sub_comment_array) {
        this.sub_comment_array = sub_comment_array;
    }

}
