/*
 * Dagger factory that builds SyncIntents from InternalIntents: get() obtains InternalIntents from
 * its provider and passes it to AppModule.provideSyncIntents through the static helper, so
 * SyncIntents uses whichever InternalIntents binding the graph supplies.
 */
package org.valnoria.medialibrary.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.sync.SyncIntents;

/**
 * Supplies SyncIntents from AppModule.provideSyncIntents.
 */
public final class AppModule_ProvideSyncIntentsFactory implements Factory<SyncIntents> {
  private final AppModule module;

  private final Provider<InternalIntents> internalIntentsProvider;

  public AppModule_ProvideSyncIntentsFactory(AppModule module,
      Provider<InternalIntents> internalIntentsProvider) {
    this.module = module;
    this.internalIntentsProvider = internalIntentsProvider;
  }

  @Override
  public SyncIntents get() {
    // InternalIntents is requested only when SyncIntents is, once per call.
    return provideSyncIntents(module, internalIntentsProvider.get());
  }

  public static AppModule_ProvideSyncIntentsFactory create(AppModule module,
      Provider<InternalIntents> internalIntentsProvider) {
    return new AppModule_ProvideSyncIntentsFactory(module, internalIntentsProvider);
  }

  public static SyncIntents provideSyncIntents(AppModule instance,
      InternalIntents internalIntents) {
    // A null SyncIntents from the module is rejected with an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncIntents(internalIntents));
  }
}
