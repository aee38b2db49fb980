/*
 * Registers the ProcessDownloadWorker assisted factory in a map of worker factories, keyed by the
 * worker's fully qualified class name.
 */
package org.valnoria.medialibrary.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ProcessDownloadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("org.valnoria.medialibrary.work.ProcessDownloadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ProcessDownloadWorker_AssistedFactory factory);
}
