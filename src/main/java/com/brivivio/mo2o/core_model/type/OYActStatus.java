/*
 * Activity status codes: "1" to "5" follow a lifecycle, while UNKNOWN is "-1".
 */
package com.brivivio.mo2o.core_model.type;

public class OYActStatus
{
    public final static String READY_START = "1";//未开始
    public final static String START = "2";//进行中
    public final static String READY_PUBLISHED = "3";//即将公布
    public final static String PUBLISHED = "4";//已公布
    /**
     * Negative, so a check on a parsed value of 1 or more excludes it.
     */
    public final static String UNKNOWN = "-1";//无效
    public final static String CLOSE = "5";//迟开封
}
