/*
 * Represents booleans as the strings "1" and "0", so checks must use equals against these rather
 * than parsing.
 */
package com.brivivio.mo2o.core_model.type;

public class BoolType
{
    public static final String TRUE = "1";
    public static final String FALSE = "0";
}
