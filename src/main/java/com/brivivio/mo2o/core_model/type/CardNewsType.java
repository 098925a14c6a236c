/*
 * String codes for a home card's state, running from "0" to "5"; values are compared as text, so
 * each code must match exactly.
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 首页卡片类型：0-未申请，1-已申请
 */
public class CardNewsType
{
    public final static String NO_APPLY = "0";
    public final static String HAS_APPLY = "1";
    public final static String HAS_DELAY_MAIN_CARD = "2";
    public final static String NORMAL_TIPS = "3";
    public final static String HAS_PORTRAIT_TIPS = "4";
    public final static String HAS_MANY_TIPS = "5";
}
