/*
 * Builds RemoteConfigSyncWorker by combining the runtime Context and WorkerParameters with a
 * RemoteConfig drawn from the stored provider. newInstance holds the single constructor call.
 */
package org.valnoria.medialibrary.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigSyncWorker_Factory {
  // The only injected dependency. The other two constructor arguments arrive per call.
  private final Provider<RemoteConfig> remoteConfigProvider;

  public RemoteConfigSyncWorker_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public RemoteConfigSyncWorker get(Context appContext, WorkerParameters workerParams) {
    // RemoteConfig is resolved at each get, when a worker is built, not when this factory is
    // created. Sharing across workers depends on the provider's scope.
    return newInstance(appContext, workerParams, remoteConfigProvider.get());
  }

  public static RemoteConfigSyncWorker_Factory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new RemoteConfigSyncWorker_Factory(remoteConfigProvider);
  }

  // Argument order mirrors the worker's constructor.
  public static RemoteConfigSyncWorker newInstance(Context appContext, WorkerParameters workerParams,
      RemoteConfig remoteConfig) {
    return new RemoteConfigSyncWorker(appContext, workerParams, remoteConfig);
  }
}
