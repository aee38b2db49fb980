/*
 * Constructs AnalyticsSyncWorker from only the runtime Context and WorkerParameters. It holds no
 * providers, so the factory has no state and each get builds a new worker.
 */
package org.valnoria.medialibrary.work;

import android.content.Context;

import androidx.work.WorkerParameters;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsSyncWorker_Factory {
  public AnalyticsSyncWorker_Factory() {
  }

  public AnalyticsSyncWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams);
  }

  public static AnalyticsSyncWorker_Factory create() {
    return new AnalyticsSyncWorker_Factory();
  }

  // Argument order mirrors the worker's constructor.
  public static AnalyticsSyncWorker newInstance(Context appContext, WorkerParameters workerParams) {
    return new AnalyticsSyncWorker(appContext, workerParams);
  }
}
