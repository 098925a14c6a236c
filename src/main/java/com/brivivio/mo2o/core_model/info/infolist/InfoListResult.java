package com.brivivio.mo2o.core_model.info.infolist;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/**
 * Result wrapper for the hot info list shown as the banner; data may be null.
 */
public class InfoListResult extends ResultEntity {
    /**
     * Null when the reply has no list. Check it before showing the banner.
     */
    public List<HotEntity> data;

    public List<HotEntity> getData() {
        return data;
    }
}
