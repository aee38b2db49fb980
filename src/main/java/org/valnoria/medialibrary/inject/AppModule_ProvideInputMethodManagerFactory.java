/*
 * Dagger factory for InputMethodManager: get() reads the Application from its provider and passes
 * it to the static provideInputMethodManager, which asks the held AppModule for the manager.
 */
package org.valnoria.medialibrary.inject;

import android.app.Application;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies InputMethodManager from AppModule.provideInputMethodManager.
 */
public final class AppModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideInputMethodManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideInputMethodManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideInputMethodManagerFactory(module, applicationProvider);
  }

  /**
   * Public and static, so code holding an AppModule and an Application can get the manager without
   * building a factory.
   */
  public static InputMethodManager provideInputMethodManager(AppModule instance,
      Application application) {
    // A null from the module makes checkNotNullFromProvides throw, so injected fields of this type
    // are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideInputMethodManager(application));
  }
}
