/*
 * Uploads one stored share image and records the outcome on its ItemShareImg row. call loads the
 * image file and compresses it as JPEG until it is at most 300 KB or the quality steps run out. It
 * then sends the Base64 bytes with the share id and sort order through the upload task built in
 * the constructor. Success sets state "4" and a missing bitmap sets state "3", each saved through
 * OYShareUtils.updateDBTask. Any other upload result returns false.
 */
package com.brivivio.mo2o.dalvivel.other.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import appframe.module.http.task.BaseHttpTask;
import appframe.module.http.utils.HttpResult;
import appframe.utils.BitmapUtil;
import appframe.utils.GsonUtil;
import app.crypto.Base64Utils;

import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.service.TaskService;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.OYShareUtils;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.dalvivel.ItemShareImg;
import com.brivivio.mo2o.core_model.dalvivel.share.UpLoadShareImgEntity;
import com.brivivio.mo2o.core_model.dalvivel.share.UpLoadShareImgResult;

/**
 * description：上传图片的任务
 */
public class OYShareUpLoadImgTask extends TaskService.RetryableTask {
    BaseHttpTask httpNoCacheTask;
    ItemShareImg itemShareImg;
    public OYShareUpLoadImgTask(ItemShareImg itemShareImg) {
        this.itemShareImg=itemShareImg;
        httpNoCacheTask= Mo2oRequestUtil.getInstance(MainApplicationUtil.getInstance()).createUpLoadShareImgTask();
    }

    @Override
    public Boolean call() throws Exception {
        UpLoadShareImgEntity upLoadShareImgEntity=new UpLoadShareImgEntity();
        // A null bitmap means the file could not be decoded, so the row is marked "3" and the task
        // returns true like the success path.
        Bitmap bitmap= BitmapUtil.getBitmapByPath(itemShareImg.getPath(),720,1280);
        if (null==bitmap){
            itemShareImg.setState("3");
            OYShareUtils.getInstance(MainApplicationUtil.getInstance()).updateDBTask(itemShareImg);
            return true;
        }
        byte[] imgBytes= BitmapUtil.toByteArray(bitmap,90, Bitmap.CompressFormat.JPEG);
        // First encoding is at quality 90. While the bytes are null or over 307200, the loop
        // re-encodes at 100, 90, 80 and so on down to 20. When j drops to 10 the loop stops, so
        // the last encoding may still be over the limit and is sent anyway.
        int  j=100;
        while (j>10&&(imgBytes==null|| imgBytes.length>300*1024)){
            imgBytes= BitmapUtil.toByteArray(bitmap,j, Bitmap.CompressFormat.JPEG);
            j-=10;
        }
        // The bitmap is freed only after the last encoding, because every pass of the loop reads
        // it.
        bitmap.recycle();
        // Null bytes end the task with true and leave the row's state as it was.
        if (null==imgBytes){
            return true;
        }
        upLoadShareImgEntity.setData(Base64Utils.encode(imgBytes));
        upLoadShareImgEntity.setShare_id(itemShareImg.getShareId());
        upLoadShareImgEntity.setSort(itemShareImg.getSort());
        upLoadShareImgEntity.setSuffix("jpg");
        httpNoCacheTask.setData(GsonUtil.toJson(upLoadShareImgEntity));
        HttpResult<String> reData=httpNoCacheTask.execute();
        // Success needs a succeeded HTTP result, a non-empty body and a succeeded inner
        // SimpleData. Anything else falls through to false.
        if (reData.isSucceed()&&!TextUtils.isEmpty(reData.getData())){
            UpLoadShareImgResult upLoadShareImgResult=GsonUtil.getObject(reData.getData(), UpLoadShareImgResult.class);
            SimpleData simpleData=upLoadShareImgResult.getPost_onedollar_share_imageResult();
            if (simpleData!=null&&simpleData.isSucceed()){
                itemShareImg.setState("4");
                OYShareUtils.getInstance(MainApplicationUtil.getInstance()).updateDBTask(itemShareImg);
                return true;
            }
        }

        return false;
    }
}
