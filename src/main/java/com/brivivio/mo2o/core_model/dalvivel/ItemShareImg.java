package com.brivivio.mo2o.core_model.dalvivel;

/**
 * One image of a share waiting for upload; kept in the OYShareImg table.
 * state "1" waits for upload (rows left in it are queued again), "3" could not be read, "4" is done.
 */
public class ItemShareImg {
    public String shareId;
    public String sort;
    public String path;
    /**
     * New rows start as "1", so a record saved without a state set is queued for upload.
     */
    public String state = "1";

    public String getShareId() {
        return shareId;
    }

    public String getSort() {
        return sort;
    }

    public String getPath() {
        return path;
    }

    public String getState() {
        return state;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setState(String state) {
        this.state = state;
    }
}
