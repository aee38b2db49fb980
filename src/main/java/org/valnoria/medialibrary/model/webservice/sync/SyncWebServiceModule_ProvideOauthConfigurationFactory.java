/*
 * Builds the OauthConfiguration by passing the Application and NetworkUtil from their providers to
 * the module's provideOauthConfiguration. NetworkUtil is the same type the authentication manager
 * factory takes, and both are resolved only when get() runs.
 */
package org.valnoria.medialibrary.model.webservice.sync;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.ldsaccount.oauth2.OauthConfiguration;
import org.valnoria.mobile.network.NetworkUtil;

/**
 * Supplies OauthConfiguration from SyncWebServiceModule.provideOauthConfiguration.
 */
public final class SyncWebServiceModule_ProvideOauthConfigurationFactory implements Factory<OauthConfiguration> {
  private final SyncWebServiceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  public SyncWebServiceModule_ProvideOauthConfigurationFactory(SyncWebServiceModule module,
      Provider<Application> applicationProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public OauthConfiguration get() {
    // Resolves the Application before NetworkUtil, in parameter order, on every call.
    return provideOauthConfiguration(module, applicationProvider.get(), networkUtilProvider.get());
  }

  public static SyncWebServiceModule_ProvideOauthConfigurationFactory create(SyncWebServiceModule module,
      Provider<Application> applicationProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    return new SyncWebServiceModule_ProvideOauthConfigurationFactory(module, applicationProvider, networkUtilProvider);
  }

  public static OauthConfiguration provideOauthConfiguration(SyncWebServiceModule instance,
      Application application,
      NetworkUtil networkUtil) {
    // A null configuration from the module throws NullPointerException here instead of reaching
    // injected code.
    return Preconditions.checkNotNullFromProvides(instance.provideOauthConfiguration(application, networkUtil));
  }
}
