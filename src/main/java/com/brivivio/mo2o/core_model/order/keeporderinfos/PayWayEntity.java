package com.brivivio.mo2o.core_model.order.keeporderinfos;

/**
 * One pay way offered for an order.
 */
public class PayWayEntity {
}
