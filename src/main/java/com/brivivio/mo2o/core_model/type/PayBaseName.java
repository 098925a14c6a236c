package com.brivivio.mo2o.core_model.type;

/**
 * Holds two constant name strings; changing either changes every lookup that uses it.
 */
public class PayBaseName
{
    public final static String PREFS_ONEPPAY_NAME = "one";
    public final static String PREFS_SHOPPAY_NAME = "soflp";
}
