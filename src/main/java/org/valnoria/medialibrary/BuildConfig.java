package org.valnoria.medialibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "org.valnoria.medialibrary";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 22609;

  public static final String VERSION_NAME = "2.5.2 (22609.17)";

  public static final String GIT_SHA = "";

  public static final long BUILD_TIME = 1660692795366L;

  public static final String USER_AGENT_APP_NAME = "AndroidGospelMedia";
}
