/*
 * Gives shared access to the application's asset files; getInstance creates one loader under a
 * lock on SdkHelper.class, and the first context passed is the one whose application context is
 * kept.
 */
package app.util3;

import android.content.Context;
import android.content.res.AssetManager;

import app.startup.SdkHelper;

import java.io.InputStream;

public class AssetLoader {

    public static AssetLoader instance;
    public AssetManager assets;

    public AssetLoader(Context context) {

        this.assets = context.getApplicationContext().getAssets();

    }

    public static AssetLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkHelper.class) {
                if (instance == null) {
                    instance = new AssetLoader(context);
                }
            }
        }
        return instance;
    }


    public InputStream open(String path) {
        InputStream inputstream;
        try {
            // Failures, such as a missing file, are swallowed and yield null, so callers must
            // check the stream before use.
            inputstream = assets.open(path);
            return inputstream;
        } catch (Exception e) {
        }
        return null;
    }

    public String[] list(String path) {
        try {
            return assets.list(path);
        } catch (Exception e) {
        }
        // A failed listing returns an empty array rather than null.
        return new String[0];
    }

}
