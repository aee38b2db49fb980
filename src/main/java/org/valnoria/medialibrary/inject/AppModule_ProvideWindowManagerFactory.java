/*
 * Dagger factory for WindowManager: get() reads the Application from its provider and hands it,
 * with the held AppModule, to the static provideWindowManager, which returns the module's manager.
 */
package org.valnoria.medialibrary.inject;

import android.app.Application;
import android.view.WindowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies WindowManager from AppModule.provideWindowManager.
 */
public final class AppModule_ProvideWindowManagerFactory implements Factory<WindowManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideWindowManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WindowManager get() {
    // The lookup and the module call repeat on every get().
    return provideWindowManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideWindowManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideWindowManagerFactory(module, applicationProvider);
  }

  public static WindowManager provideWindowManager(AppModule instance,
      Application application) {
    // checkNotNullFromProvides turns a null from the module into an exception, so consumers never
    // get a null WindowManager.
    return Preconditions.checkNotNullFromProvides(instance.provideWindowManager(application));
  }
}
