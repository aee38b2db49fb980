/*
 * Builds AboutRemoteConfig from the Application. get fetches the application from its provider and
 * passes it, with the module instance, to the static provide method. That method calls the module
 * and rejects a null result.
 */
package org.valnoria.medialibrary.inject;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.mobile.about.remoteconfig.about.AboutRemoteConfig;

/**
 * Supplies AboutRemoteConfig from AppModule.provideAboutRemoteConfig.
 */
public final class AppModule_ProvideAboutRemoteConfigFactory implements Factory<AboutRemoteConfig> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAboutRemoteConfigFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AboutRemoteConfig get() {
    // Each call resolves the application and calls the module method again, so this factory keeps
    // nothing between calls.
    return provideAboutRemoteConfig(module, applicationProvider.get());
  }

  public static AppModule_ProvideAboutRemoteConfigFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAboutRemoteConfigFactory(module, applicationProvider);
  }

  public static AboutRemoteConfig provideAboutRemoteConfig(AppModule instance,
      Application application) {
    // A null return throws immediately, so callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAboutRemoteConfig(application));
  }
}
