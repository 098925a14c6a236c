/*
 * Holds three share strings (content, image and title) with plain accessors; unlike
 * HomeShareInfosEntity, the title getter returns null unchanged instead of replacing it with an
 * empty string.
 */
package com.brivivio.mo2o.core_model.dig;

/**
 * 获取分享参数
 */
public class ShareInfosEntity {
    public String share_content;
    public String share_image;
    public String share_title;

    /**
     * Leaves all three fields null until set.
     */
    public ShareInfosEntity() {
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }
}
