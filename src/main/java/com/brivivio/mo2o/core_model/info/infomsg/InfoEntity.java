package com.brivivio.mo2o.core_model.info.infomsg;

/**
 * The info (article) shown on the info detail page: title, source, editor and its counts.
 */
public class InfoEntity {
    public String title;
    public String cat_name;
    public String source;
    public String editor;
    public String edit_time;
    /**
     * The counts stay strings as sent. Parse them before incrementing, because null or text values
     * pass through unchanged.
     */
    public String comment_count;
    public String praise_count;
    public String is_user_had_praised;

    public String getTitle() {
        return title;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getSource() {
        return source;
    }

    public String getEditor() {
        return editor;
    }

    public String getEdit_time() {
        return edit_time;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getPraise_count() {
        return praise_count;
    }

    /**
     * Whether this user has praised the info: true only for "1".
     */
    public boolean isUserHadPraise() {
        // Called on the constant, so null gives false. "true" or " 1" also give false.
        return "1".equals(is_user_had_praised);
    }
}
