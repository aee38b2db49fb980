/*
 * Builds Prefs objects for dependency injection by taking a Context and an HttpLoggingInterceptor
 * from their providers and passing them to the Prefs constructor.
 */
package org.valnoria.medialibrary.model.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class Prefs_Factory implements Factory<Prefs> {
  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public Prefs_Factory(Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public Prefs get() {
    // Both providers are queried again on every call and a new Prefs is built each time; the
    // factory keeps no instance.
    return newInstance(contextProvider.get(), httpLoggingInterceptorProvider.get());
  }

  /**
   * create only stores the providers, and no dependency is resolved until get runs.
   */
  public static Prefs_Factory create(Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new Prefs_Factory(contextProvider, httpLoggingInterceptorProvider);
  }

  public static Prefs newInstance(Context context,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    return new Prefs(context, httpLoggingInterceptor);
  }
}
