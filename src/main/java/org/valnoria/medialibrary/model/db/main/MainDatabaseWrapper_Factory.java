/*
 * Builds a new MainDatabaseWrapper on each get() call from an Application taken from its provider,
 * and gets that Application only when get() runs.
 */
package org.valnoria.medialibrary.model.db.main;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainDatabaseWrapper_Factory implements Factory<MainDatabaseWrapper> {
  private final Provider<Application> applicationProvider;

  public MainDatabaseWrapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainDatabaseWrapper get() {
    return newInstance(applicationProvider.get());
  }

  public static MainDatabaseWrapper_Factory create(Provider<Application> applicationProvider) {
    return new MainDatabaseWrapper_Factory(applicationProvider);
  }

  // Direct construction from an Application the caller already holds, with no provider.
  public static MainDatabaseWrapper newInstance(Application application) {
    return new MainDatabaseWrapper(application);
  }
}
