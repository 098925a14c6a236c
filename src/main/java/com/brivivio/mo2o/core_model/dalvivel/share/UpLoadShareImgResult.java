/*
 * Holds one SimpleData value in a public field with a getter and setter. Unlike the other result
 * classes here, it does not extend ResultEntity.
 */
package com.brivivio.mo2o.core_model.dalvivel.share;

import com.brivivio.mo2o.core_model.SimpleData;

public class UpLoadShareImgResult {

    public SimpleData Post_onedollar_share_imageResult;

    public SimpleData getPost_onedollar_share_imageResult() {
        return Post_onedollar_share_imageResult;
    }

    public void setPost_onedollar_share_imageResult(SimpleData post_onedollar_share_imageResult) {
        Post_onedollar_share_imageResult = post_onedollar_share_imageResult;
    }
}
