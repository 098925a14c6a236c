/*
 * Plain holder of what one share carries: texts, links, an image, a site and a place, each kept as
 * given with no checks or conversion.
 */
package com.brivivio.mo2o.core_model;

/**
 * What one share carries to the share panel: texts, links, an image and a place.
 */
public class ShareInfo {
    public String title;
    public String titleUrl;
    public String text;
    public String imageUrl;
    public String filePath;
    public String url;
    public String comment;
    public String site;
    public String siteUrl;
    public String address;
    /**
     * Coordinates are floats and stay 0 when unset, while unset string fields stay null.
     */
    public float latitude;
    public float longitude;

    /**
     * Getters return the fields exactly as stored.
     */
    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getComment() {
        return comment;
    }

    public String getSite() {
        return site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getAddress() {
        return address;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    /**
     * Only title, text, imageUrl and url have setters. titleUrl, filePath, comment, site, siteUrl,
     * address and both coordinates can only be written through their public fields.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
