/*
 * Supplies the standard OkHttpClient for dependency injection by taking an AppInterceptor from its
 * provider and passing it to MediaWebServiceModule.provideStandardOkHttpClient. This client is one
 * of the inputs that the MediaWebService factory receives through its client provider.
 */
package org.valnoria.medialibrary.model.webservice.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.valnoria.medialibrary.model.webservice.interceptor.AppInterceptor;

public final class MediaWebServiceModule_ProvideStandardOkHttpClientFactory implements Factory<OkHttpClient> {
  private final MediaWebServiceModule module;

  private final Provider<AppInterceptor> appInterceptorProvider;

  public MediaWebServiceModule_ProvideStandardOkHttpClientFactory(MediaWebServiceModule module,
      Provider<AppInterceptor> appInterceptorProvider) {
    this.module = module;
    this.appInterceptorProvider = appInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The AppInterceptor is resolved afresh on each call, and a new call is made to the module
    // method, so the factory itself caches no client.
    return provideStandardOkHttpClient(module, appInterceptorProvider.get());
  }

  public static MediaWebServiceModule_ProvideStandardOkHttpClientFactory create(
      MediaWebServiceModule module, Provider<AppInterceptor> appInterceptorProvider) {
    return new MediaWebServiceModule_ProvideStandardOkHttpClientFactory(module, appInterceptorProvider);
  }

  public static OkHttpClient provideStandardOkHttpClient(MediaWebServiceModule instance,
      AppInterceptor appInterceptor) {
    // A null client from the module method makes checkNotNullFromProvides throw rather than
    // passing null on to the code that builds web services.
    return Preconditions.checkNotNullFromProvides(instance.provideStandardOkHttpClient(appInterceptor));
  }
}
