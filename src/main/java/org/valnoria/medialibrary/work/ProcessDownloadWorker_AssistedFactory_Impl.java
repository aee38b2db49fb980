/*
 * Implements the ProcessDownloadWorker assisted factory by forwarding the runtime Context and
 * WorkerParameters to a ProcessDownloadWorker_Factory, which adds the injected download manager.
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
public final class ProcessDownloadWorker_AssistedFactory_Impl implements ProcessDownloadWorker_AssistedFactory {
  private final ProcessDownloadWorker_Factory delegateFactory;

  ProcessDownloadWorker_AssistedFactory_Impl(ProcessDownloadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProcessDownloadWorker create(Context appContext, WorkerParameters workerParams) {
    // Only the two runtime arguments cross this boundary. The delegate supplies the rest.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<ProcessDownloadWorker_AssistedFactory> create(
      ProcessDownloadWorker_Factory delegateFactory) {
    // InstanceFactory wraps this one implementation, so every get on the returned provider hands
    // back the same factory object.
    return InstanceFactory.create(new ProcessDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
