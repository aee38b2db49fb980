/*
 * Builds SyncWorker by combining the runtime Context and WorkerParameters with a Sync drawn from
 * the stored provider. newInstance holds the single constructor call.
 */
package org.valnoria.medialibrary.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import org.valnoria.medialibrary.sync.Sync;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncWorker_Factory {
  private final Provider<Sync> syncProvider;

  public SyncWorker_Factory(Provider<Sync> syncProvider) {
    this.syncProvider = syncProvider;
  }

  public SyncWorker get(Context appContext, WorkerParameters workerParams) {
    // Sync is resolved at each get, when a worker is built, not when this factory is created.
    // Sharing across workers depends on the provider's scope.
    return newInstance(appContext, workerParams, syncProvider.get());
  }

  public static SyncWorker_Factory create(Provider<Sync> syncProvider) {
    return new SyncWorker_Factory(syncProvider);
  }

  // Argument order mirrors the worker's constructor.
  public static SyncWorker newInstance(Context appContext, WorkerParameters workerParams, Sync sync) {
    return new SyncWorker(appContext, workerParams, sync);
  }
}
