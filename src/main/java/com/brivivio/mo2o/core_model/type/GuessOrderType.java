/*
 * Filter codes "1" to "3" for listing guess orders; the first selects all, the other two narrow by
 * status.
 */
package com.brivivio.mo2o.core_model.type;

public class GuessOrderType
{
    public final static String GUESS_ALL_ORDER = "1";     // 全部
    public final static String GUESS_HAS_KNOWN_ORDER = "2";       //待成交
    public final static String GUESS_UNKNOWN_ORDER = "3";        //已中奖
}
