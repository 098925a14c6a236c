/*
 * Extends ResultEntity with a public list of ItemMag messages, which is null until assigned.
 */
package com.brivivio.mo2o.core_model.mine.msg;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class MsgsData extends ResultEntity {
    public List<ItemMag> data;

    public List<ItemMag> getData() {
        return data;
    }
}
