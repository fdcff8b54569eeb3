/*
 * Integer ids for the data-binding property names, numbered one by one from 0 in the order of
 * their names. DataBinderMapperImpl's InnerBrLookup maps a subset of these values back to their
 * names.
 */
package com.obteria.com.vanek_core;

/**
 * Each constant's value is its place in the name-ordered list. Inserting a name shifts every later
 * value, so any table keyed by these numbers must be changed with it.
 */
public class BR {
  /**
   * Id 0 is the one androidx data binding reads as "every property changed". InnerBrLookup maps it
   * back to "_all".
   */
  public static final int _all = 0;

  public static final int actionVisibility = 1;

  public static final int buttonText = 2;

  /**
   * InnerBrLookup keys "channel" on this same number, 3. Changing the value here without changing
   * that entry breaks the id-to-name lookup.
   */
  public static final int channel = 3;

  public static final int channeltext = 4;

  public static final int clickListener = 5;

  public static final int device = 6;

  public static final int entryNext = 7;

  public static final int entryNow = 8;

  public static final int epgMatrixFragment = 9;

  public static final int fragment = 10;

  public static final int imageBackground = 11;

  public static final int isChannelLogoVisible = 12;

  public static final int isVisible = 13;

  public static final int item = 14;

  public static final int logoSizeHeight = 15;

  public static final int logoSizeWidth = 16;

  public static final int logosrc = 17;

  public static final int movie = 18;

  public static final int paretal_control_error = 19;

  public static final int programEntry = 20;

  public static final int programOverviewFragment = 21;

  public static final int programPerChannelFragment = 22;

  public static final int pvrIndicatorText = 23;

  public static final int resource = 24;

  public static final int resourceId = 25;

  public static final int rights = 26;

  public static final int scaleTypeValue = 27;

  public static final int seekValue = 28;

  public static final int series = 29;

  public static final int showFabMenu = 30;

  public static final int showProgressOverlay = 31;

  public static final int status = 32;

  public static final int svm = 33;

  public static final int throwable = 34;

  public static final int timeListener = 35;

  public static final int timeWithDate = 36;

  public static final int user = 37;

  public static final int viewmodel = 38;

  public static final int visibilityModifier = 39;
}
