/*
 * Holds one shipment's tracking detail: a summary plus a list of track entries of the type
 * LogisticsTrackListView.setData renders.
 */
package com.brivivio.mo2o.core_model.order.orderinfos;

import java.util.List;

public class LogisticsTrackDetailEntity {

    public LogisticsTrackSummary summary;
    /**
     * Order matters: the list view flags index 0 as the first row and the last index as the last
     * row.
     */
    public List<ItemLogisticsTrackEntity> track;


    public LogisticsTrackSummary getSummary() {
        return summary;
    }

    public List<ItemLogisticsTrackEntity> getTrack() {
        return track;
    }

    public void setSummary(LogisticsTrackSummary summary) {
        this.summary = summary;
    }

    public void setTrack(List<ItemLogisticsTrackEntity> track) {
        this.track = track;
    }
}
