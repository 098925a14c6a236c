package com.brivivio.mo2o.core_model.order.orderinfos;

/**
 * One step of a shipment's track.
 */
public class ItemLogisticsTrackEntity {
}
