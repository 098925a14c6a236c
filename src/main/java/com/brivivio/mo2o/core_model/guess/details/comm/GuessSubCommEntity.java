/*
 * Holds a reply count and a list of sub-comments as delivered, and adds one lenient numeric
 * reading of the count.
 */
package com.brivivio.mo2o.core_model.guess.details.comm;

import java.util.List;

public class GuessSubCommEntity {

    public String comment_reply_count;

    public List<ItemCommEntity> sub_comment_array;

    public void setComment_reply_count(String comment_reply_count) {
        this.comment_reply_count = comment_reply_count;
    }

    public void setSub_comment_array(List<ItemCommEntity> sub_comment_array) {
        this.sub_comment_array = sub_comment_array;
    }

    public String getComment_reply_count() {
        return comment_reply_count;
    }

    /**
     * Parses the count to an int; null, empty, non-numeric or out-of-range text such as
     * "3000000000" all yield 0, while "12" yields 12.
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


}
