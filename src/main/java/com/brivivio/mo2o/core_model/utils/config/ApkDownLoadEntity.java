/*
 * Describes an app update: its download location, intro text and two flags. The server's
 * forceupdate string is read as a boolean, while mustDownLoad is a separate flag that starts as
 * false.
 */
package com.brivivio.mo2o.core_model.utils.config;

public class ApkDownLoadEntity {
    public String downloadUrl;
    public String forceupdate;// Y  是否强制更新 Y:是
    public boolean mustDownLoad = false;
    public String versionIntro;


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionIntro() {
        return versionIntro;
    }

    public boolean isForceupdate() {
        // Case-insensitive, so both "y" and "Y" count; null or any other value means no forced
        // update.
        return forceupdate != null && forceupdate.equalsIgnoreCase("Y");
    }

    public boolean isMustDownLoad() {
        return mustDownLoad;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceupdate(String forceupdate) {
        this.forceupdate = forceupdate;
    }

    public void setMustDownLoad(boolean mustDownLoad) {
        this.mustDownLoad = mustDownLoad;
    }

    public void setVersionIntro(String versionIntro) {
        // Turns each literal backslash-n pair into a real newline, so the intro shows on separate
        // lines; a null argument throws NullPointerException.
        this.versionIntro = versionIntro.replace("\\n","\n");
    }

}
