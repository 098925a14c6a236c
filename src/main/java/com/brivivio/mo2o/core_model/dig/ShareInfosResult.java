/*
 * Extends ResultEntity with one ShareInfosEntity in data, readable through a getter only.
 */
package com.brivivio.mo2o.core_model.dig;

import com.brivivio.mo2o.core_model.ResultEntity;

/**
 * 获取分享参数
 */
public class ShareInfosResult extends ResultEntity {
    public ShareInfosEntity data;

    public ShareInfosEntity getData() {
        return data;
    }
}
