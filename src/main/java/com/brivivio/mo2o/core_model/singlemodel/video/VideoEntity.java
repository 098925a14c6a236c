package com.brivivio.mo2o.core_model.singlemodel.video;

/**
 * Read-only holder for one video item: five public String fields with getters and no setters, so
 * values are filled by assigning the fields directly.
 */
public class VideoEntity
{
    public String _cat_id;

    public String _id;

    public String _image_path;

    /**
     * A String, so ordering by it compares text: "10" sorts before "9" unless it is parsed to a
     * number first.
     */
    public String _sort;

    public String _video_path;

    public String get_cat_id() {
        return _cat_id;
    }

    public String get_id() {
        return _id;
    }

    public String get_image_path() {
        return _image_path;
    }

    public String get_sort() {
        return _sort;
    }

    public String get_video_path() {
        return _video_path;
    }
}
