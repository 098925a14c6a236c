package com.brivivio.mo2o.core_model.mine.redpacket;

import java.util.List;

/**
 * The user's red packets: their total amount and the flow of each packet.
 */
public class RedpackListEntity {
    /**
     * totalAmount is taken as sent. It is not summed from listredPackflow here.
     */
    public String totalAmount;
    public List<ItemRedPackEntity> listredPackflow;

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<ItemRedPackEntity> getListredPackflow() {
        return listredPackflow;
    }
}
