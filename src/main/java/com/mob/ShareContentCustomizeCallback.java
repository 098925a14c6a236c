package com.mob;

import cn.sharesdk.framework.Platform;

/**
 * Called once per target platform to adjust its share parameters.
 */
public interface ShareContentCustomizeCallback extends cn.sharesdk.onekeyshare.ShareContentCustomizeCallback {

    /**
     * 分享前对不同平台的分享内容进行定制
     *
     * @param platform     平台对象
     * @param sp 要分享的内容
     */
    void onShare(Platform platform, Platform.ShareParams sp);

}
