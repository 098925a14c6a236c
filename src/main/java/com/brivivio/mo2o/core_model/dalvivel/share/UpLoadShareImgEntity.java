package com.brivivio.mo2o.core_model.dalvivel.share;

/**
 * One share image upload: the image in Base64 (data) with its share id, sort and format (suffix).
 */
public class UpLoadShareImgEntity {
    public String share_id;
    public String sort;
    /**
     * Base64 makes data about a third larger than the image bytes; for example, 300 KB of image
     * becomes about 400 KB.
     */
    public String data;
    public String suffix;

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
