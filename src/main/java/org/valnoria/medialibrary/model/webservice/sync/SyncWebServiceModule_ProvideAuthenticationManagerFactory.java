/*
 * Assembles the AuthenticationManager from six inputs: network status, OAuth management, OAuth
 * refresh, WAM2 account utilities, WAM preferences and the WAM2 environment. They go to the
 * module's provideAuthenticationManager in that order. The constructor and create() only store
 * providers, so nothing is resolved until get(). The Wam2Environment it takes is the type the
 * Wam2Environment factory supplies, and the manager it returns is the input the interceptor
 * factory asks for.
 */
package org.valnoria.medialibrary.model.webservice.sync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.ldsaccount.AuthenticationManager;
import org.valnoria.ldsaccount.oauth2.OauthManager;
import org.valnoria.ldsaccount.oauth2.OauthRefreshUtil;
import org.valnoria.ldsaccount.prefs.WamPrefs;
import org.valnoria.ldsaccount.wam2.Wam2AccountUtil;
import org.valnoria.ldsaccount.wam2.Wam2Environment;
import org.valnoria.mobile.network.NetworkUtil;

/**
 * Supplies AuthenticationManager from SyncWebServiceModule.provideAuthenticationManager.
 */
public final class SyncWebServiceModule_ProvideAuthenticationManagerFactory implements Factory<AuthenticationManager> {
  private final SyncWebServiceModule module;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<OauthManager> oauthManagerProvider;

  private final Provider<OauthRefreshUtil> oauthRefreshUtilProvider;

  private final Provider<Wam2AccountUtil> wam2AccountUtilProvider;

  private final Provider<WamPrefs> wamPrefsProvider;

  /**
   * The environment is the last argument, so it is resolved after the other five on every get().
   */
  private final Provider<Wam2Environment> wam2EnvironmentProvider;

  public SyncWebServiceModule_ProvideAuthenticationManagerFactory(SyncWebServiceModule module,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<OauthManager> oauthManagerProvider,
      Provider<OauthRefreshUtil> oauthRefreshUtilProvider,
      Provider<Wam2AccountUtil> wam2AccountUtilProvider,
      Provider<WamPrefs> wamPrefsProvider,
      Provider<Wam2Environment> wam2EnvironmentProvider) {
    this.module = module;
    this.networkUtilProvider = networkUtilProvider;
    this.oauthManagerProvider = oauthManagerProvider;
    this.oauthRefreshUtilProvider = oauthRefreshUtilProvider;
    this.wam2AccountUtilProvider = wam2AccountUtilProvider;
    this.wamPrefsProvider = wamPrefsProvider;
    this.wam2EnvironmentProvider = wam2EnvironmentProvider;
  }

  @Override
  public AuthenticationManager get() {
    // Seven lookups happen per call, all before the module runs; a provider that throws stops the
    // manager from being built, and the later providers are not consulted.
    return provideAuthenticationManager(module, networkUtilProvider.get(), oauthManagerProvider.get(), oauthRefreshUtilProvider.get(), wam2AccountUtilProvider.get(), wamPrefsProvider.get(), wam2EnvironmentProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them.
   */
  public static SyncWebServiceModule_ProvideAuthenticationManagerFactory create(SyncWebServiceModule module,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<OauthManager> oauthManagerProvider,
      Provider<OauthRefreshUtil> oauthRefreshUtilProvider,
      Provider<Wam2AccountUtil> wam2AccountUtilProvider,
      Provider<WamPrefs> wamPrefsProvider,
      Provider<Wam2Environment> wam2EnvironmentProvider) {
    return new SyncWebServiceModule_ProvideAuthenticationManagerFactory(module, networkUtilProvider, oauthManagerProvider, oauthRefreshUtilProvider, wam2AccountUtilProvider, wamPrefsProvider, wam2EnvironmentProvider);
  }

  public static AuthenticationManager provideAuthenticationManager(SyncWebServiceModule instance,
      NetworkUtil networkUtil,
      OauthManager oauthManager,
      OauthRefreshUtil oauthRefreshUtil,
      Wam2AccountUtil wam2AccountUtil,
      WamPrefs wamPrefs,
      Wam2Environment wam2Environment) {
    // A null manager from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationManager(networkUtil, oauthManager, oauthRefreshUtil, wam2AccountUtil, wamPrefs, wam2Environment));
  }
}
