package com.braberia.Shure;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braberia.Shure";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 229;
  public static final String VERSION_NAME = "4.3.7";

  public static final String DISTRIBUTION_CHANNEL = "standard";
  public static final boolean ADS_ENABLED = true;
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_EDGE_TO_EDGE_ENABLED = false;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
  public static final String DISTRIBUTION_STORE_PACKAGE = "";
}
