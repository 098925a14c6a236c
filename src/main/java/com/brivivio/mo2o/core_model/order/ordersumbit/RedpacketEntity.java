/*
 * Holds the total and the usable red packet values as raw strings, with plain getters and setters
 * and no parsing or checks.
 */
package com.brivivio.mo2o.core_model.order.ordersumbit;

/**
 * 红包实体类
 */

public class RedpacketEntity {
    public String totalRedPacket;
    public String canUseRedPacket;
    public String getTotalRedPacket() {
        return totalRedPacket;
    }


    public String getCanUseRedPacket() {
        return canUseRedPacket;
    }

    public void setTotalRedPacket(String totalRedPacket) {
        this.totalRedPacket = totalRedPacket;
    }

    public void setCanUseRedPacket(String canUseRedPacket) {
        this.canUseRedPacket = canUseRedPacket;
    }
}
