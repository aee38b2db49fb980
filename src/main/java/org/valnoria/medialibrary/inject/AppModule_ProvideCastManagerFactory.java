/*
 * Builds CastManager from the Application and the device util. get fetches each from its own
 * provider, in that order, and passes both to the static provideCastManager. That method calls the
 * module and rejects a null result.
 */
package org.valnoria.medialibrary.inject;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.util.LdsDeviceUtil;

/**
 * Supplies CastManager from AppModule.provideCastManager.
 */
public final class AppModule_ProvideCastManagerFactory implements Factory<CastManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<LdsDeviceUtil> deviceUtilProvider;

  public AppModule_ProvideCastManagerFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<LdsDeviceUtil> deviceUtilProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.deviceUtilProvider = deviceUtilProvider;
  }

  @Override
  public CastManager get() {
    // The application is resolved before the device util; if the first provider throws, the second
    // is never asked.
    return provideCastManager(module, applicationProvider.get(), deviceUtilProvider.get());
  }

  public static AppModule_ProvideCastManagerFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<LdsDeviceUtil> deviceUtilProvider) {
    // The provider arguments are stored as given and are not resolved at creation time.
    return new AppModule_ProvideCastManagerFactory(module, applicationProvider, deviceUtilProvider);
  }

  public static CastManager provideCastManager(AppModule instance,
      Application application,
      LdsDeviceUtil deviceUtil) {
    // The argument order must match the module method, whose parameters are the application and
    // then the device util. A null result throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideCastManager(application, deviceUtil));
  }
}
