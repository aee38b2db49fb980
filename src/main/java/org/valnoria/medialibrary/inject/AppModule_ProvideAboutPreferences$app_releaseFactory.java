/*
 * Builds AboutPrefs by fetching the Application from its provider and passing it to the module's
 * provide method. The component can use either a factory instance from create, which it calls
 * through get, or the static provideAboutPreferences$app_release method with values it already
 * holds. The result is null-checked before it is returned.
 */
package org.valnoria.medialibrary.inject;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.mobile.about.prefs.AboutPrefs;

/**
 * Unscoped: each call builds a new AboutPrefs. The module method is internal, so Kotlin compiles it
   * under this Maven module's name (medialibrary) where the component knows it by the Gradle one
   * (app_release).
 */
public final class AppModule_ProvideAboutPreferences$app_releaseFactory implements Factory<AboutPrefs> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAboutPreferences$app_releaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AboutPrefs get() {
    // The application provider is asked again on every call rather than once at construction.
    return provideAboutPreferences$app_release(module, applicationProvider.get());
  }

  public static AppModule_ProvideAboutPreferences$app_releaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAboutPreferences$app_releaseFactory(module, applicationProvider);
  }

  public static AboutPrefs provideAboutPreferences$app_release(AppModule instance,
      Application application) {
    // A null from the module becomes an exception here, naming a provides method, instead of a
    // later failure where the value is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAboutPreferences$medialibrary(application));
  }
}
