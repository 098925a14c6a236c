package com.brivivio.mo2o.core_model.mine;

/**
 * A head image upload: the image in Base64 (data), its format (prefix) and the user.
 */
public class UpLoadHeadImgEntity {
    public String userId;
    public String data;
    /**
     * prefix names the image format, the role suffix plays in share image uploads.
     */
    public String prefix;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
