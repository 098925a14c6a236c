/*
 * Extends ResultEntity with a WeChatLoginEntity payload in data, which getData returns and which
 * may be null.
 */
package com.brivivio.mo2o.core_model.login.userinfos;

import com.brivivio.mo2o.core_model.ResultEntity;

/**
 * 微信登录成功返回的实体
 */
public class WeChatLoginResult extends ResultEntity{

    public WeChatLoginEntity data;
    public WeChatLoginEntity getData() {
        return data;
    }

}
