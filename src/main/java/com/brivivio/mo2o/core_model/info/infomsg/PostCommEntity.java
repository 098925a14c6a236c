/*
 * Holds a comment id and a comment count, both stored as strings, with capitalised field names and
 * matching accessors.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

/**评论数
 */

public class PostCommEntity {

    private String InfoCommentId;
    private String InfoCommentNum;

    public String getInfoCommentId() {
        return InfoCommentId;
    }

    public void setInfoCommentId(String InfoCommentId) {
        this.InfoCommentId = InfoCommentId;
    }

    public String getInfoCommentNum() {
        return InfoCommentNum;
    }

    public void setInfoCommentNum(String InfoCommentNum) {
        this.InfoCommentNum = InfoCommentNum;
    }

}
