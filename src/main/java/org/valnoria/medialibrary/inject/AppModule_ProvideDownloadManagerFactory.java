/*
 * Builds a DownloadManager from the Application. get fetches the application from its provider and
 * passes it, with the module instance, to the static provide method. That method calls the module
 * and rejects a null result before returning.
 */
package org.valnoria.medialibrary.inject;

import android.app.Application;
import android.app.DownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DownloadManager from AppModule.provideDownloadManager.
 */
public final class AppModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDownloadManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DownloadManager get() {
    // The application is fetched again on each call, and the module method runs again each time.
    return provideDownloadManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideDownloadManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideDownloadManagerFactory(module, applicationProvider);
  }

  public static DownloadManager provideDownloadManager(AppModule instance,
      Application application) {
    // Whatever the module returns is passed through unchanged, except that null becomes an
    // exception at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadManager(application));
  }
}
