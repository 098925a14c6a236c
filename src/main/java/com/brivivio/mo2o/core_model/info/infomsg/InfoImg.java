package com.brivivio.mo2o.core_model.info.infomsg;

/**
 * One image of an info page; image_type "1" marks the images the page lists.
 */
public class InfoImg {
    public String image_path;
    /**
     * Compared as text. Only "1" marks a listed image; null does not.
     */
    public String image_type;

    public String getImage_path() {
        return image_path;
    }

    public String getImage_type() {
        return image_type;
    }
}
