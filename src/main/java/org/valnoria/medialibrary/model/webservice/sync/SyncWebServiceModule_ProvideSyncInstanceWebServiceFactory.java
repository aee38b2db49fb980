/*
 * Builds the SyncInstanceWebService from five inputs, passed in this order to the module's
 * provideSyncInstanceWebService: an OkHttpClient, RemoteConfig, EncryptUtil, an HTTP logging
 * interceptor and a GsonConverterFactory. The client type matches what the authenticated client
 * factory yields, and the converter type matches the Gson converter factory. RemoteConfig hands
 * out the sync credentials encrypted, and EncryptUtil comes in beside it. The constructor and
 * create() only store providers.
 */
package org.valnoria.medialibrary.model.webservice.sync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;
import org.valnoria.mobile.util.EncryptUtil;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Supplies SyncInstanceWebService from SyncWebServiceModule.provideSyncInstanceWebService.
 */
public final class SyncWebServiceModule_ProvideSyncInstanceWebServiceFactory implements Factory<SyncInstanceWebService> {
  private final SyncWebServiceModule module;

  private final Provider<OkHttpClient> authenticatedClientProvider;

  /**
   * Any RemoteConfig instance reads the same preference-backed values, so the module sees
   * whichever set was last activated when it reads them.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<EncryptUtil> encryptUtilProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public SyncWebServiceModule_ProvideSyncInstanceWebServiceFactory(SyncWebServiceModule module,
      Provider<OkHttpClient> authenticatedClientProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<EncryptUtil> encryptUtilProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.authenticatedClientProvider = authenticatedClientProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.encryptUtilProvider = encryptUtilProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public SyncInstanceWebService get() {
    // Each provider is resolved once per call, in parameter order, before the module runs; nothing
    // is kept between calls, and a failing provider stops the build.
    return provideSyncInstanceWebService(module, authenticatedClientProvider.get(), remoteConfigProvider.get(), encryptUtilProvider.get(), httpLoggingInterceptorProvider.get(), converterFactoryProvider.get());
  }

  public static SyncWebServiceModule_ProvideSyncInstanceWebServiceFactory create(SyncWebServiceModule module,
      Provider<OkHttpClient> authenticatedClientProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<EncryptUtil> encryptUtilProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Wraps the five providers without resolving any of them.
    return new SyncWebServiceModule_ProvideSyncInstanceWebServiceFactory(module, authenticatedClientProvider, remoteConfigProvider, encryptUtilProvider, httpLoggingInterceptorProvider, converterFactoryProvider);
  }

  public static SyncInstanceWebService provideSyncInstanceWebService(SyncWebServiceModule instance,
      OkHttpClient authenticatedClient,
      RemoteConfig remoteConfig,
      EncryptUtil encryptUtil,
      HttpLoggingInterceptor httpLoggingInterceptor,
      GsonConverterFactory converterFactory) {
    // A null service from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncInstanceWebService(authenticatedClient, remoteConfig, encryptUtil, httpLoggingInterceptor, converterFactory));
  }
}
