package com.brivivio.mo2o.core_model.info.infolist;

import app.webbridge.ObservableModel;

/**
 * One entry of the info (news) list. The detail screen writes the praise state and count back into it
 * and calls notifyChange so the list row shows them.
 */
public class GeneralEntity extends ObservableModel {
    public String id;
    public String title;
    public String image_path;
    public String edit_time;
    public String praise_count;
    /**
     * Kept raw. This class has no boolean reading of it.
     */
    public String is_self_praise;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getEdit_time() {
        return edit_time;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getIs_self_praise() {
        return is_self_praise;
    }

    /**
     * The setters change only the fields. The caller must call notifyChange afterwards, or the
     * list row keeps showing the old values.
     */
    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setIs_self_praise(String is_self_praise) {
        this.is_self_praise = is_self_praise;
    }
}
