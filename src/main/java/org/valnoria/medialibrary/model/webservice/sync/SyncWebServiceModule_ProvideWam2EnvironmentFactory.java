/*
 * Exposes the app's GospelMediaWam2Environment as the library's Wam2Environment by passing it
 * through the module's provideWam2Environment, so code that asks for the interface, such as the
 * authentication manager, gets whatever the module returns for it.
 */
package org.valnoria.medialibrary.model.webservice.sync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.ldsaccount.wam2.Wam2Environment;
import org.valnoria.medialibrary.model.webservice.wam.GospelMediaWam2Environment;

/**
 * Supplies Wam2Environment from SyncWebServiceModule.provideWam2Environment.
 */
public final class SyncWebServiceModule_ProvideWam2EnvironmentFactory implements Factory<Wam2Environment> {
  private final SyncWebServiceModule module;

  private final Provider<GospelMediaWam2Environment> gospelMediaWam2EnvironmentProvider;

  public SyncWebServiceModule_ProvideWam2EnvironmentFactory(SyncWebServiceModule module,
      Provider<GospelMediaWam2Environment> gospelMediaWam2EnvironmentProvider) {
    this.module = module;
    this.gospelMediaWam2EnvironmentProvider = gospelMediaWam2EnvironmentProvider;
  }

  @Override
  public Wam2Environment get() {
    // Resolves the concrete environment on every call before handing it to the module.
    return provideWam2Environment(module, gospelMediaWam2EnvironmentProvider.get());
  }

  public static SyncWebServiceModule_ProvideWam2EnvironmentFactory create(SyncWebServiceModule module,
      Provider<GospelMediaWam2Environment> gospelMediaWam2EnvironmentProvider) {
    return new SyncWebServiceModule_ProvideWam2EnvironmentFactory(module, gospelMediaWam2EnvironmentProvider);
  }

  public static Wam2Environment provideWam2Environment(SyncWebServiceModule instance,
      GospelMediaWam2Environment gospelMediaWam2Environment) {
    // A null environment from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWam2Environment(gospelMediaWam2Environment));
  }
}
