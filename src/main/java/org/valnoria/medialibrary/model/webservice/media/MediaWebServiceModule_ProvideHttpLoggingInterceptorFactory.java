/*
 * Exposes the HttpLoggingInterceptor made by MediaWebServiceModule as an injectable factory, so
 * other factories, such as the one building Prefs, can receive it through a provider.
 */
package org.valnoria.medialibrary.model.webservice.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class MediaWebServiceModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final MediaWebServiceModule module;

  public MediaWebServiceModule_ProvideHttpLoggingInterceptorFactory(MediaWebServiceModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Calls the module method each time, so whether callers share one interceptor depends on what
    // that method returns.
    return provideHttpLoggingInterceptor(module);
  }

  public static MediaWebServiceModule_ProvideHttpLoggingInterceptorFactory create(
      MediaWebServiceModule module) {
    return new MediaWebServiceModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(MediaWebServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor());
  }
}
