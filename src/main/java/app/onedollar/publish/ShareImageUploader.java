/*
 * Uploads one share image from a background task. It decodes the file at the image's path,
 * compresses it to JPEG and posts it Base64-encoded with its share id and sort order, then records
 * the outcome on the ItemShareImg through ShareImgStore. call returns true when the upload
 * succeeds or the image cannot be decoded or compressed, and false when the request fails or the
 * reply reports no success.
 */
package app.onedollar.publish;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brivivio.mo2o.core_base.service.TaskService;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.dalvivel.ItemShareImg;
import com.brivivio.mo2o.core_model.dalvivel.share.UpLoadShareImgEntity;
import com.brivivio.mo2o.core_model.dalvivel.share.UpLoadShareImgResult;

import appframe.utils.BitmapUtil;
import app.api.ApiClient;
import app.core.MainApplication;
import app.crypto.Base64Utils;
import app.util.Result;
import app.request.RequestTask;
import app.util3.ShareImgStore;
import app.core.ui.common.json.JsonUtils;

public class ShareImageUploader extends TaskService.RetryableTask {

    public ItemShareImg shareImage;
    public RequestTask uploadRequest;

    public ShareImageUploader(ItemShareImg shareImage) {
        this.shareImage = shareImage;
        // The request is built once per task and reused by each call, with the JSON body set as
        // its tag just before sending.
        uploadRequest = ApiClient.getInstance(MainApplication.getInstance()).postOnedollarShareImage();
    }

    @Override
    public Boolean call() {
        UpLoadShareImgEntity upLoadShareImgEntity = new UpLoadShareImgEntity();
        // Decoded within bounds of 720 by 1280; a file that cannot be decoded is marked state "3"
        // and is not uploaded.
        Bitmap image = BitmapUtil.getBitmapByPath(shareImage.getPath(), 720, 1280);
        if (image == null)
        {
            shareImage.setState("3");
            ShareImgStore.getInstance(MainApplication.getInstance()).updateShareImg(shareImage);
            return true;
        }
        int quality = 100;
        byte[] data = BitmapUtil.toByteArray(image, 90, Bitmap.CompressFormat.JPEG);

        // The first pass uses quality 90; if that is over 300 KB, the loop tries 100, 90, 80 and
        // so on. It stops at the first result within the limit or after the pass at quality 20, so
        // the data sent can still exceed 300 KB.
        while (quality > 10 && (data == null || data.length > 300*1024)) {
            data = BitmapUtil.toByteArray(image, quality, Bitmap.CompressFormat.JPEG);
            quality -= 10;
        }

        image.recycle();

        if (data == null)
            return true;

        upLoadShareImgEntity.setData(Base64Utils.encode(data));
        upLoadShareImgEntity.setShare_id(shareImage.getShareId());
        upLoadShareImgEntity.setSort(shareImage.getSort());
        upLoadShareImgEntity.setSuffix("jpg");

        uploadRequest.setTag(JsonUtils.toJson(upLoadShareImgEntity));
        Result<String> result = uploadRequest.asString();

        // Only a reply whose post_onedollar_share_imageResult reports success marks the image
        // state "4" in the store.
        if (result.hasValue() && !TextUtils.isEmpty(result.getValue())) {
            UpLoadShareImgResult entity = JsonUtils.fromJson(result.getValue(), UpLoadShareImgResult.class);
            ResultEntity resultEntity = entity.getPost_onedollar_share_imageResult();
            if(resultEntity != null && resultEntity.isSucceed()){
                //更新数据库
                shareImage.setState("4");
                ShareImgStore.getInstance(MainApplication.getInstance()).updateShareImg(shareImage);
                return true;
            }
        }

        return false;
    }
}
