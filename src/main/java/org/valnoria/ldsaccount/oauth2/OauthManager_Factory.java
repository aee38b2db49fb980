/*
 * Supplies OauthManager objects to Dagger. It reads a configuration, the Application and an
 * EncryptUtil from three providers and passes them to the OauthManager constructor. The factory
 * caches nothing, so each get call builds a new OauthManager.
 */
package org.valnoria.ldsaccount.oauth2;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.mobile.util.EncryptUtil;

public final class OauthManager_Factory implements Factory<OauthManager> {
  private final Provider<OauthConfiguration> oauthConfigurationProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<EncryptUtil> encryptUtilProvider;

  public OauthManager_Factory(Provider<OauthConfiguration> oauthConfigurationProvider,
      Provider<Application> applicationProvider, Provider<EncryptUtil> encryptUtilProvider) {
    this.oauthConfigurationProvider = oauthConfigurationProvider;
    this.applicationProvider = applicationProvider;
    this.encryptUtilProvider = encryptUtilProvider;
  }

  @Override
  public OauthManager get() {
    // The providers are read only here, each time get is called, in the constructor's argument
    // order. Each provider decides whether it hands back a shared or a fresh value.
    return newInstance(oauthConfigurationProvider.get(), applicationProvider.get(), encryptUtilProvider.get());
  }

  public static OauthManager_Factory create(Provider<OauthConfiguration> oauthConfigurationProvider,
      Provider<Application> applicationProvider, Provider<EncryptUtil> encryptUtilProvider) {
    return new OauthManager_Factory(oauthConfigurationProvider, applicationProvider, encryptUtilProvider);
  }

  /**
   * This static path lets a caller that already holds all three dependencies build an OauthManager
   * without any providers.
   */
  public static OauthManager newInstance(OauthConfiguration oauthConfiguration,
      Application application, EncryptUtil encryptUtil) {
    return new OauthManager(oauthConfiguration, application, encryptUtil);
  }
}
