/*
 * Gender codes as strings: "0" and "1" for the two set values, "2" when unknown.
 */
package com.brivivio.mo2o.core_model.type;

public class UserGenderType
{
    public static final String USERGENDER_MAN = "0";
    public static final String USERGENDER_WOMAN = "1";
    public static final String USERGENDER_UNKOWN = "2";
}
