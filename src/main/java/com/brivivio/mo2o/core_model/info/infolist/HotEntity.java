package com.brivivio.mo2o.core_model.info.infolist;

/**
 * One hot info entry shown in the banner of the info list.
 */
public class HotEntity {
    /**
     * Fields stay null when a reply leaves them out. Nothing here supplies defaults.
     */
    public String id;
    public String title;
    public String image_path;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_path() {
        return image_path;
    }
}
