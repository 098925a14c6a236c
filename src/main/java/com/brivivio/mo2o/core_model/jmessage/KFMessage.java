/*
 * Carries a single unread-count value as a raw string.
 */
package com.brivivio.mo2o.core_model.jmessage;

public class KFMessage {

    public String waitToReadCount;

    public String getWaitToReadCount() {
        return waitToReadCount;
    }
}
