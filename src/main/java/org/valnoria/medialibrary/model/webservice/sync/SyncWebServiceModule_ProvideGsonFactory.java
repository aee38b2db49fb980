/*
 * Returns the module's Gson on each get(). It has no inputs but the module, and a null from
 * provideGson throws NullPointerException.
 */
package org.valnoria.medialibrary.model.webservice.sync;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Gson from SyncWebServiceModule.provideGson.
 */
public final class SyncWebServiceModule_ProvideGsonFactory implements Factory<Gson> {
  private final SyncWebServiceModule module;

  public SyncWebServiceModule_ProvideGsonFactory(SyncWebServiceModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // No caching here; each call runs the module method again.
    return provideGson(module);
  }

  public static SyncWebServiceModule_ProvideGsonFactory create(SyncWebServiceModule module) {
    return new SyncWebServiceModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(SyncWebServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
