/*
 * Extends ResultEntity with one HomeShareInfosEntity in data, exposed by a getter but no setter.
 */
package com.brivivio.mo2o.core_model.dig;

import com.brivivio.mo2o.core_model.ResultEntity;

/**
 * 获取首页分享参数
 */
public class HomeShareInfosResult extends ResultEntity {
    public HomeShareInfosEntity data;

    public HomeShareInfosEntity getData() {
        return data;
    }
}
