/*
 * Marks the assisted factory type that creates RemoteConfigSyncWorker instances from runtime
 * Context and WorkerParameters.
 */
package org.valnoria.medialibrary.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RemoteConfigSyncWorker_AssistedFactory extends WorkerAssistedFactory<RemoteConfigSyncWorker> {
}
