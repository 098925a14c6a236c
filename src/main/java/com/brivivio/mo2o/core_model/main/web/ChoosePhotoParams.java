/*
 * Holds the options for picking photos for a web page: a MIME type, a pick mode and a maximum
 * count. They are set either directly or parsed from a string array, with defaults filled in for
 * missing entries.
 */
package com.brivivio.mo2o.core_model.main.web;

import com.brivivio.mo2o.core_model.type.ChoosePhotoType;

public class ChoosePhotoParams {

    public String mimeType;

    public ChoosePhotoType type;

    public int max;

    public int getMax() {
        return max;
    }

    public String getMimeType() {
        return mimeType;
    }

    public ChoosePhotoType getType() {
        return type;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setType(ChoosePhotoType type) {
        this.type = type;
    }

    public ChoosePhotoParams(String mimeType, ChoosePhotoType type, int max) {
        this.mimeType = mimeType;
        this.type = type;
        this.max = max;
    }

    public ChoosePhotoParams(String[] params) {
        int paramsLength = params.length;
        mimeType = paramsLength > 0 ? params[0] : "";
        this.type = ChoosePhotoType.get(paramsLength > 1 ? params[1].substring(1) : ChoosePhotoType.both.toString());
        String maxStr = paramsLength > 2 ? params[2].substring(1) : "1";
        try {
            max = Integer.parseInt(maxStr);
        } catch (Exception e) {
            max = 1;
        }
    }
}
