/*
 * Builds the MediaWebService for dependency injection by collecting an OkHttpClient, a
 * RemoteConfig, an EncryptUtil, a Json and an HttpLoggingInterceptor from their providers and
 * passing them to MediaWebServiceModule.provideMediaWebService. The providers are stored at
 * construction and are only called inside get, so building this factory resolves nothing. The Json
 * and the interceptor come from the factories of the two modules above, and the client comes from
 * the standard OkHttpClient factory, so all of them must be available when get runs.
 */
package org.valnoria.medialibrary.model.webservice.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;
import org.valnoria.mobile.util.EncryptUtil;

public final class MediaWebServiceModule_ProvideMediaWebServiceFactory implements Factory<MediaWebService> {
  private final MediaWebServiceModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<EncryptUtil> encryptUtilProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public MediaWebServiceModule_ProvideMediaWebServiceFactory(MediaWebServiceModule module,
      Provider<OkHttpClient> clientProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<EncryptUtil> encryptUtilProvider, Provider<Json> jsonProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.encryptUtilProvider = encryptUtilProvider;
    this.jsonProvider = jsonProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public MediaWebService get() {
    // All five providers are called in argument order on every call; if any provider throws, no
    // service is built.
    return provideMediaWebService(module, clientProvider.get(), remoteConfigProvider.get(), encryptUtilProvider.get(), jsonProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static MediaWebServiceModule_ProvideMediaWebServiceFactory create(
      MediaWebServiceModule module, Provider<OkHttpClient> clientProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<EncryptUtil> encryptUtilProvider,
      Provider<Json> jsonProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    // Keeps the same argument order as the constructor, which must match the order of the fields
    // assigned above.
    return new MediaWebServiceModule_ProvideMediaWebServiceFactory(module, clientProvider, remoteConfigProvider, encryptUtilProvider, jsonProvider, httpLoggingInterceptorProvider);
  }

  public static MediaWebService provideMediaWebService(MediaWebServiceModule instance,
      OkHttpClient client, RemoteConfig remoteConfig, EncryptUtil encryptUtil, Json json,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null service from the module method makes checkNotNullFromProvides throw, so injection
    // fails at once instead of handing out null.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaWebService(client, remoteConfig, encryptUtil, json, httpLoggingInterceptor));
  }
}
