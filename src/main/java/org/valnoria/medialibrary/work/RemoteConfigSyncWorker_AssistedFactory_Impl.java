/*
 * Implements the RemoteConfigSyncWorker assisted factory by forwarding the runtime Context and
 * WorkerParameters to a RemoteConfigSyncWorker_Factory, which adds the injected RemoteConfig.
 */
package org.valnoria.medialibrary.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigSyncWorker_AssistedFactory_Impl implements RemoteConfigSyncWorker_AssistedFactory {
  private final RemoteConfigSyncWorker_Factory delegateFactory;

  RemoteConfigSyncWorker_AssistedFactory_Impl(RemoteConfigSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RemoteConfigSyncWorker create(Context appContext, WorkerParameters workerParams) {
    // Only the two runtime arguments cross this boundary. The delegate supplies the rest.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<RemoteConfigSyncWorker_AssistedFactory> create(
      RemoteConfigSyncWorker_Factory delegateFactory) {
    // InstanceFactory wraps this one implementation, so every get on the returned provider hands
    // back the same factory object.
    return InstanceFactory.create(new RemoteConfigSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
