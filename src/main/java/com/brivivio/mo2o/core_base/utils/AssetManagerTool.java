/*
 * Lazily creates one shared wrapper around the application's AssetManager for listing and opening
 * assets. Failures come back as an empty array or a null stream instead of an exception.
 */
package com.brivivio.mo2o.core_base.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.brivivio.mo2o.core_base.manager.sdk.JpushManager;

import java.io.InputStream;

public class AssetManagerTool {

    private static AssetManagerTool assetManagerTool = null;
    private AssetManager assetManager;

    public static AssetManagerTool getInstance(Context context)
    {
        // Double-checked creation, with the lock taken on JpushManager.class. Only the first
        // caller's context supplies the assets; contexts passed later are ignored.
        if (assetManagerTool == null)
        {
            synchronized (JpushManager.class) // 两步检查法
            {

                if (assetManagerTool == null)
                {
                    assetManagerTool = new AssetManagerTool(context);
                }
            }
        }
        return assetManagerTool;
    }

    private AssetManagerTool(Context context)
    {
        assetManager =context.getApplicationContext().getAssets();

    }

    public String [] getListInDir(String path){
        String [] files = new String[0];
        try {
            files = assetManager.list(path);
        } catch (Exception e) {

        }
        // Stays the empty array created above when listing throws.
        return files;
    }

    public InputStream getInputStream(String path){
        InputStream is = null;
        try {
            is = assetManager.open(path);
        } catch (Exception e) {
        }
        // Null when the asset cannot be opened. A returned stream is the caller's to close.
        return is;
    }
}
