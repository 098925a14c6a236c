/*
 * Extends ResultEntity with a list of ScMappingEntity in data, exposed by a getter but no setter.
 */
package com.brivivio.mo2o.core_model.dig;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/**
 * 积分兑换比例
 */
public class ScMappingsResult extends ResultEntity {
    public List<ScMappingEntity> data;

    public List<ScMappingEntity> getData() {
        return data;
    }
}
