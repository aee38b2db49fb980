/*
 * Dagger factory for NotificationManager: get() resolves the Application through its provider,
 * then the static provideNotificationManager asks AppModule for the manager and checks the result.
 */
package org.valnoria.medialibrary.inject;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NotificationManager from AppModule.provideNotificationManager.
 */
public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideNotificationManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager get() {
    // Both the Application lookup and the module call repeat on every get(); this class stores no
    // result.
    return provideNotificationManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideNotificationManagerFactory(module, applicationProvider);
  }

  public static NotificationManager provideNotificationManager(AppModule instance,
      Application application) {
    // Throws instead of returning null when the module yields no manager.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(application));
  }
}
