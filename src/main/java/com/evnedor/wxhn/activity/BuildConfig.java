package com.evnedor.wxhn.activity;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.com.elrotor.xhncloud.xinleiyang";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xinleiyang";
  public static final int VERSION_CODE = 49;
  public static final String VERSION_NAME = "3.0";
}
