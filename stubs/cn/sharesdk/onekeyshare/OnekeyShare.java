// Stand-in for onekeyshare's share panel: collects the share content; show() shares nothing (no platform client here).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private final List<String> hiddenPlatforms = new ArrayList<>();
    private String address;
    private String titleUrl;
    private String filePath;
    private String comment;
    private String site;
    private String siteUrl;
    private String venueName;
    private String venueDescription;
    private float latitude;
    private float longitude;
    private boolean silent;
    private boolean dialogMode;
    private String platform;
    private ShareContentCustomizeCallback customizeCallback;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void setVenueDescription(String venueDescription) {
        this.venueDescription = venueDescription;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setDialogMode() {
        this.dialogMode = true;
    }

    public void addHiddenPlatform(String name) {
        hiddenPlatforms.add(name);
    }

    /** Lets the callback adjust the content for the chosen platform; the platform's client is unavailable, so nothing is sent. */
    public void show(Context context) {
        // Without a chosen platform nothing happens here, whereas onekeyshare shows its panel of
        // platforms.
        if (platform == null || hiddenPlatforms.contains(platform)) {
            return;
        }
        Platform target = ShareSDK.getPlatform(context, platform);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
    }
}
