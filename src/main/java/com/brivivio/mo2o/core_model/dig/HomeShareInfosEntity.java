/*
 * Holds share content, icon, title and __type strings with plain accessors; only the title getter
 * changes its field.
 */
package com.brivivio.mo2o.core_model.dig;

import android.text.TextUtils;

/**
 * 获取首页分享参数
 */
public class HomeShareInfosEntity {
    public String shareContent;
    public String shareIcon;
    public String shareTitle;
    public String __type;

    public HomeShareInfosEntity() {
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareTitle() {
        // TextUtils.isEmpty is true for null or zero length; either is replaced by an empty string
        // stored back into shareTitle, so this getter never returns null, though the public field
        // can still be null before it runs.
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "";
        }
        return shareTitle;
    }

    public String get__type() {
        return __type;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
