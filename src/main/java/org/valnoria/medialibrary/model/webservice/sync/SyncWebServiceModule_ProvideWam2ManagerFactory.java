/*
 * Builds a Wam2Manager for injection by handing the application, WAM preferences and HTTP logging
 * interceptor to SyncWebServiceModule.provideWam2Manager. The create method keeps the module and
 * three providers. Each get call pulls one value from every provider and passes them to the static
 * provideWam2Manager, which makes the module call and rejects a null result. Nothing is cached
 * here, so any scoping belongs to whoever holds the factory.
 */
package org.valnoria.medialibrary.model.webservice.sync;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import org.valnoria.ldsaccount.prefs.WamPrefs;
import org.valnoria.ldsaccount.wam2.Wam2Manager;

/**
 * Supplies Wam2Manager from SyncWebServiceModule.provideWam2Manager.
 */
public final class SyncWebServiceModule_ProvideWam2ManagerFactory implements Factory<Wam2Manager> {
  private final SyncWebServiceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<WamPrefs> wamPrefsProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public SyncWebServiceModule_ProvideWam2ManagerFactory(SyncWebServiceModule module,
      Provider<Application> applicationProvider,
      Provider<WamPrefs> wamPrefsProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.wamPrefsProvider = wamPrefsProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public Wam2Manager get() {
    // Every call reads all three providers again and calls the module again; no earlier result is
    // reused.
    return provideWam2Manager(module, applicationProvider.get(), wamPrefsProvider.get(), loggingInterceptorProvider.get());
  }

  public static SyncWebServiceModule_ProvideWam2ManagerFactory create(SyncWebServiceModule module,
      Provider<Application> applicationProvider,
      Provider<WamPrefs> wamPrefsProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new SyncWebServiceModule_ProvideWam2ManagerFactory(module, applicationProvider, wamPrefsProvider, loggingInterceptorProvider);
  }

  public static Wam2Manager provideWam2Manager(SyncWebServiceModule instance,
      Application application,
      WamPrefs wamPrefs,
      HttpLoggingInterceptor loggingInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWam2Manager(application, wamPrefs, loggingInterceptor));
  }
}
