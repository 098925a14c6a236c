package com.brivivio.mo2o.core_model.type;

/**
 * Two string codes, "1" for SK and "2" for SKG; GoodsFromType also has an SKG constant, with the
 * value "7".
 */
public class SkType
{
    public static final String SK = "1";

    public static final String SKG = "2";
}
