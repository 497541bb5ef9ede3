package com.ck.tripletiles;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ck.tripletiles";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2232;
  public static final String VERSION_NAME = "1.30.2";
}
