/*
 * Builds Analytics from six dependencies. Each has its own provider, held from construction. get
 * pulls a value from every provider in parameter order, then passes them all to the static
 * provideAnalytics, which calls the module and null-checks the result. create and the constructor
 * take the same arguments, so the component can build the factory either way.
 */
package org.valnoria.medialibrary.inject;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.ldsaccount.AuthenticationManager;
import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.util.LdsDeviceUtil;

/**
 * Supplies Analytics from AppModule.provideAnalytics.
 */
public final class AppModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AppModule module;

  /**
   * The six provider fields match the module method's parameters one to one; their order in the
   * constructor, create and provideAnalytics must agree, or values of the wrong type would be
   * passed.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AuthenticationManager> authManagerProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<LdsDeviceUtil> ldsDeviceUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Prefs> prefsProvider;

  public AppModule_ProvideAnalyticsFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<CastManager> castManagerProvider,
      Provider<LdsDeviceUtil> ldsDeviceUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Prefs> prefsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authManagerProvider = authManagerProvider;
    this.castManagerProvider = castManagerProvider;
    this.ldsDeviceUtilProvider = ldsDeviceUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Analytics get() {
    // The providers are resolved left to right before the module is called. If any of them throws,
    // provideAnalytics never runs, and providers later in the list are not asked.
    return provideAnalytics(module, applicationProvider.get(), authManagerProvider.get(), castManagerProvider.get(), ldsDeviceUtilProvider.get(), remoteConfigProvider.get(), prefsProvider.get());
  }

  public static AppModule_ProvideAnalyticsFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<CastManager> castManagerProvider,
      Provider<LdsDeviceUtil> ldsDeviceUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Prefs> prefsProvider) {
    // Passes the arguments on unchanged; create exists so that callers need not use the
    // constructor.
    return new AppModule_ProvideAnalyticsFactory(module, applicationProvider, authManagerProvider, castManagerProvider, ldsDeviceUtilProvider, remoteConfigProvider, prefsProvider);
  }

  public static Analytics provideAnalytics(AppModule instance,
      Application application,
      AuthenticationManager authManager,
      CastManager castManager,
      LdsDeviceUtil ldsDeviceUtil,
      RemoteConfig remoteConfig,
      Prefs prefs) {
    // A null from the module throws here instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(application, authManager, castManager, ldsDeviceUtil, remoteConfig, prefs));
  }
}
