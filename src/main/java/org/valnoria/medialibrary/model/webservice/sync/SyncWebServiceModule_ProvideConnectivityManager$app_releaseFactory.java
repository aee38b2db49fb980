/*
 * Obtains the ConnectivityManager by passing the Application from its provider to the module's
 * connectivity method, resolving the Application again on each get().
 */
package org.valnoria.medialibrary.model.webservice.sync;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reusable binding. The module method is internal, so Kotlin compiles it under this Maven
   * module's name (medialibrary) where the component knows it by the Gradle one (app_release).
 */
public final class SyncWebServiceModule_ProvideConnectivityManager$app_releaseFactory implements Factory<ConnectivityManager> {
  private final SyncWebServiceModule module;

  private final Provider<Application> applicationProvider;

  public SyncWebServiceModule_ProvideConnectivityManager$app_releaseFactory(SyncWebServiceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    // Only forwards to the static method below.
    return provideConnectivityManager$app_release(module, applicationProvider.get());
  }

  public static SyncWebServiceModule_ProvideConnectivityManager$app_releaseFactory create(SyncWebServiceModule module,
      Provider<Application> applicationProvider) {
    // Wraps the provider without resolving it.
    return new SyncWebServiceModule_ProvideConnectivityManager$app_releaseFactory(module, applicationProvider);
  }

  public static ConnectivityManager provideConnectivityManager$app_release(SyncWebServiceModule instance,
      Application application) {
    // A null ConnectivityManager from the module throws NullPointerException here instead of
    // reaching injected code.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManager$medialibrary(application));
  }
}
