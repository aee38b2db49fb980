/*
 * Builds ProcessDownloadWorker by combining the runtime Context and WorkerParameters with an
 * LMLDownloadManager drawn from the stored provider. newInstance holds the single constructor
 * call.
 */
package org.valnoria.medialibrary.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import org.valnoria.medialibrary.download.LMLDownloadManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProcessDownloadWorker_Factory {
  // The only injected dependency. The other two constructor arguments arrive per call.
  private final Provider<LMLDownloadManager> downloadManagerProvider;

  public ProcessDownloadWorker_Factory(Provider<LMLDownloadManager> downloadManagerProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
  }

  public ProcessDownloadWorker get(Context appContext, WorkerParameters workerParams) {
    // The download manager is resolved at each get, when a worker is built, not when this factory
    // is created. Sharing across workers depends on the provider's scope.
    return newInstance(appContext, workerParams, downloadManagerProvider.get());
  }

  public static ProcessDownloadWorker_Factory create(
      Provider<LMLDownloadManager> downloadManagerProvider) {
    return new ProcessDownloadWorker_Factory(downloadManagerProvider);
  }

  // Argument order mirrors the worker's constructor.
  public static ProcessDownloadWorker newInstance(Context appContext, WorkerParameters workerParams,
      LMLDownloadManager downloadManager) {
    return new ProcessDownloadWorker(appContext, workerParams, downloadManager);
  }
}
