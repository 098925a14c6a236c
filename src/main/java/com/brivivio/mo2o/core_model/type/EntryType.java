/*
 * Two uppercase entry-mode codes; compare case-sensitively, since "ms" would match neither.
 */
package com.brivivio.mo2o.core_model.type;

public class EntryType
{
    public final static String MS = "MS";//线上门店购物模式
    public final static String UR = "UR";//会员卡模式
}
