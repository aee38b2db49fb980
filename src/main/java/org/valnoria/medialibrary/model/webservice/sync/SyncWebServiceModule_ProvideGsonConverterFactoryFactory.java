/*
 * Wraps the Gson from its provider in a GsonConverterFactory through the module. The sync web
 * service factory asks for this converter type, so its converter uses the Gson that the Gson
 * binding yields.
 */
package org.valnoria.medialibrary.model.webservice.sync;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Supplies GsonConverterFactory from SyncWebServiceModule.provideGsonConverterFactory.
 */
public final class SyncWebServiceModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final SyncWebServiceModule module;

  private final Provider<Gson> gsonProvider;

  public SyncWebServiceModule_ProvideGsonConverterFactoryFactory(SyncWebServiceModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // Resolves Gson anew on each call before the module runs.
    return provideGsonConverterFactory(module, gsonProvider.get());
  }

  public static SyncWebServiceModule_ProvideGsonConverterFactoryFactory create(SyncWebServiceModule module,
      Provider<Gson> gsonProvider) {
    return new SyncWebServiceModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
  }

  public static GsonConverterFactory provideGsonConverterFactory(SyncWebServiceModule instance,
      Gson gson) {
    // A null converter factory from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory(gson));
  }
}
