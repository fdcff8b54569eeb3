package com.obteria.tvfellow;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obteria.luuxtv";
  public static final String FLAVOR = "luuxtv";
  public static final int VERSION_CODE = 4101;
  public static final String VERSION_NAME = "4.0.0";
  public static final String BUILD_TYPE = "release";
  public static final String APP_HEADER_ID = "APP_HEADER_ID_PLACEHOLDER";
  public static final String DOMAIN = "https://app.iptv.provider.example";
  public static final boolean HAS_QR_SCANNER = false;
  public static final String IMPRINT_URL = "https://www.provider.example/impressum";
  public static final String PLAYER_VERSION = "3.36.0";
  public static final String WORLD_ID = "00000000-0000-0000-0000-000000000000";
}
