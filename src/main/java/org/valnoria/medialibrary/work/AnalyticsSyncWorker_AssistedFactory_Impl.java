/*
 * Implements the AnalyticsSyncWorker assisted factory by forwarding the runtime Context and
 * WorkerParameters to an AnalyticsSyncWorker_Factory, which builds the worker.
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
public final class AnalyticsSyncWorker_AssistedFactory_Impl implements AnalyticsSyncWorker_AssistedFactory {
  private final AnalyticsSyncWorker_Factory delegateFactory;

  AnalyticsSyncWorker_AssistedFactory_Impl(AnalyticsSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AnalyticsSyncWorker create(Context appContext, WorkerParameters workerParams) {
    // Both runtime arguments pass through unchanged, and each call yields a new worker.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<AnalyticsSyncWorker_AssistedFactory> create(
      AnalyticsSyncWorker_Factory delegateFactory) {
    // InstanceFactory wraps this one implementation, so every get on the returned provider hands
    // back the same factory object.
    return InstanceFactory.create(new AnalyticsSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
