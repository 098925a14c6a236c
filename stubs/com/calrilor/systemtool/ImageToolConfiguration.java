// Stand-in for the image tool library's settings (com.calrilor.systemtool): where camera and crop results go.
package com.calrilor.systemtool;

import android.net.Uri;

public class ImageToolConfiguration {

    public Uri camareOutputDirUri;
    public Uri cropOutputDirUri;

    public void setCamareOutputDirUri(Uri uri) {
        this.camareOutputDirUri = uri;
    }

    public void setCropOutputDirUri(Uri uri) {
        this.cropOutputDirUri = uri;
    }
}
