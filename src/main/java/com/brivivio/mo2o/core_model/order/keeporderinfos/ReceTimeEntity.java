package com.brivivio.mo2o.core_model.order.keeporderinfos;

/**
 * One delivery time an order may be received in.
 */
public class ReceTimeEntity {
    public String id;
    /**
     * Both stay the server's text. rectime is not parsed into a time here.
     */
    public String rectime;

    public String getId() {
        return id;
    }

    public String getRectime() {
        return rectime;
    }
}
