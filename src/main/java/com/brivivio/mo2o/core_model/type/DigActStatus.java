package com.brivivio.mo2o.core_model.type;

public class DigActStatus
{
    /**
     * Status codes run from "1" to "5" and are compared as strings.
     */
    public final static String READY_START = "1";//乐刨刨 未开始
    public final static String START = "2";//乐刨刨 进行中
    public final static String READY_PUBLISHED = "3";//乐刨刨 即将公布
    public final static String PUBLISHED = "4";//乐刨刨 已公布
    public final static String CLOSE = "5";//乐刨刨 已迟开封
}
