/*
 * Builds the OkHttpClient for authenticated calls by passing an AuthenticationInterceptor and an
 * AppInterceptor to the module's getAuthenticatedClient. The constructor and create() only store
 * the providers; get() resolves both on every call and keeps no instance, so any reuse depends on
 * how these bindings are scoped in the component. The static method lets a caller that already
 * holds both interceptors skip the provider lookups.
 */
package org.valnoria.medialibrary.model.webservice.sync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.valnoria.ldsaccount.AuthenticationInterceptor;
import org.valnoria.medialibrary.model.webservice.interceptor.AppInterceptor;

/**
 * Supplies OkHttpClient from SyncWebServiceModule.getAuthenticatedClient.
 */
public final class SyncWebServiceModule_GetAuthenticatedClientFactory implements Factory<OkHttpClient> {
  private final SyncWebServiceModule module;

  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  private final Provider<AppInterceptor> appInterceptorProvider;

  public SyncWebServiceModule_GetAuthenticatedClientFactory(SyncWebServiceModule module,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      Provider<AppInterceptor> appInterceptorProvider) {
    this.module = module;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
    this.appInterceptorProvider = appInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are resolved before the module runs, so an error in either stops the client
    // from being built.
    return getAuthenticatedClient(module, authenticationInterceptorProvider.get(), appInterceptorProvider.get());
  }

  public static SyncWebServiceModule_GetAuthenticatedClientFactory create(SyncWebServiceModule module,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      Provider<AppInterceptor> appInterceptorProvider) {
    return new SyncWebServiceModule_GetAuthenticatedClientFactory(module, authenticationInterceptorProvider, appInterceptorProvider);
  }

  public static OkHttpClient getAuthenticatedClient(SyncWebServiceModule instance,
      AuthenticationInterceptor authenticationInterceptor,
      AppInterceptor appInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null client.
    return Preconditions.checkNotNullFromProvides(instance.getAuthenticatedClient(authenticationInterceptor, appInterceptor));
  }
}
