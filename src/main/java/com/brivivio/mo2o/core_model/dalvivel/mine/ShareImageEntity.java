/*
 * Holds one image of a share post as four String fields, with setters and getters that pass values
 * through unchanged. MineShareEntity keeps a list of these.
 */
package com.brivivio.mo2o.core_model.dalvivel.mine;

public class ShareImageEntity {

    public String _id;
    public String _image_path;
    public String _share_id;
    /**
     * Kept as text, so comparing it as a String would put "10" before "2".
     */
    public String _sort;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set_image_path(String _image_path) {
        this._image_path = _image_path;
    }

    public void set_share_id(String _share_id) {
        this._share_id = _share_id;
    }

    public void set_sort(String _sort) {
        this._sort = _sort;
    }

    public String get_id() {
        return _id;
    }

    public String get_image_path() {
        return _image_path;
    }

    public String get_share_id() {
        return _share_id;
    }

    public String get_sort() {
        return _sort;
    }
}
