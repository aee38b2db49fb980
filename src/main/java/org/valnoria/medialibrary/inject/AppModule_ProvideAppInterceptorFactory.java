/*
 * Builds AppInterceptor from the module alone, with no dependencies. get calls the static method,
 * which calls the module and rejects a null result.
 */
package org.valnoria.medialibrary.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.valnoria.medialibrary.model.webservice.interceptor.AppInterceptor;

/**
 * Supplies AppInterceptor from AppModule.provideAppInterceptor.
 */
public final class AppModule_ProvideAppInterceptorFactory implements Factory<AppInterceptor> {
  private final AppModule module;

  public AppModule_ProvideAppInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppInterceptor get() {
    // Calls the module method each time, so no instance is shared across calls from here.
    return provideAppInterceptor(module);
  }

  public static AppModule_ProvideAppInterceptorFactory create(AppModule module) {
    return new AppModule_ProvideAppInterceptorFactory(module);
  }

  public static AppInterceptor provideAppInterceptor(AppModule instance) {
    // A null from the module throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInterceptor());
  }
}
