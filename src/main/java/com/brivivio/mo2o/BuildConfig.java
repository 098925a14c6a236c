package com.brivivio.mo2o;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.brivivio.mo2o";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "flavor";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
