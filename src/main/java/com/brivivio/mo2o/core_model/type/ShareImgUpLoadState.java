/*
 * Upload state codes "1" to "4" for a shared image, where failure is "3" and completion is "4".
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 分享图片上传状态
 */
public class ShareImgUpLoadState
{
    public final static String NORMOL = "1";//准备上传
    public final static String UPLOADING = "2";//上传中
    public final static String FAIL = "3";//上传失败
    public final static String CLONE = "4";//上传完成
}
