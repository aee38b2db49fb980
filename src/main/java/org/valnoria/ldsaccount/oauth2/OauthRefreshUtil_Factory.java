/*
 * Builds OauthRefreshUtil, which needs no dependencies. A lazily loaded holder keeps one shared
 * factory object, but get still returns a new OauthRefreshUtil on every call.
 */
package org.valnoria.ldsaccount.oauth2;

import dagger.internal.Factory;

public final class OauthRefreshUtil_Factory implements Factory<OauthRefreshUtil> {
  @Override
  public OauthRefreshUtil get() {
    return newInstance();
  }

  public static OauthRefreshUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OauthRefreshUtil newInstance() {
    return new OauthRefreshUtil();
  }

  private static final class InstanceHolder {
    private static final OauthRefreshUtil_Factory INSTANCE = new OauthRefreshUtil_Factory();
  }
}
