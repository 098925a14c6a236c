/*
 * One advertisement entry: a type tag, its own id, the owning _sk_id, an image path and a sort
 * order, held as public fields with getters and setters.
 */
package com.brivivio.mo2o.core_model.utils.secskill;

public class ItemSecsAdEntity {

    /**
     * __type : sk_ad
     * _id : 2
     * _sk_id : 5
     * _image_path : /resource/images/120/20170911/1505089639861.jpg
     * _sort_order : 3
     */
    public String __type;
    public int _id;
    public int _sk_id;
    /**
     * A relative path, as in the sample above, with no host part.
     */
    public String _image_path;
    /**
     * Primitive int that defaults to 0 when unset; the class does not sort anything, so ordering
     * by this value is left to callers.
     */
    public int _sort_order;

    public String get__type() {
        return __type;
    }

    public int get_id() {
        return _id;
    }

    public int get_sk_id() {
        return _sk_id;
    }

    public String get_image_path() {
        return _image_path;
    }

    public int get_sort_order() {
        return _sort_order;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void set_sk_id(int _sk_id) {
        this._sk_id = _sk_id;
    }

    public void set_image_path(String _image_path) {
        this._image_path = _image_path;
    }

    public void set_sort_order(int _sort_order) {
        this._sort_order = _sort_order;
    }

}
