package com.brivivio.mo2o.core_model.dalvivel.act;

/**
 * One big image of an activity.
 */
public class ListBigImgEntity {
    /**
     * The image address as sent. Nothing here checks it.
     */
    public String img;

    public String getImg() {
        return img;
    }
}
