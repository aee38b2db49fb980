/*
 * Builds CheckDownloadsTask objects for Dagger from three providers: the main database wrapper,
 * the download manager helper and LMLDownloadManager. Each get call pulls a value from every
 * provider and passes them to newInstance. Whether those values are shared depends on the
 * providers themselves. create and newInstance are static entry points for building the factory or
 * the task directly.
 */
package org.valnoria.medialibrary.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.mobile.download.DownloadManagerHelper;

public final class CheckDownloadsTask_Factory implements Factory<CheckDownloadsTask> {
  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<DownloadManagerHelper> downloadManagerHelperProvider;

  private final Provider<LMLDownloadManager> lmlDownloadManagerProvider;

  public CheckDownloadsTask_Factory(Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<LMLDownloadManager> lmlDownloadManagerProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.lmlDownloadManagerProvider = lmlDownloadManagerProvider;
  }

  @Override
  public CheckDownloadsTask get() {
    // Providers are asked in argument order on every call, and no task is cached, so each get
    // returns a new CheckDownloadsTask.
    return newInstance(mainDatabaseWrapperProvider.get(), downloadManagerHelperProvider.get(), lmlDownloadManagerProvider.get());
  }

  public static CheckDownloadsTask_Factory create(
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<LMLDownloadManager> lmlDownloadManagerProvider) {
    return new CheckDownloadsTask_Factory(mainDatabaseWrapperProvider, downloadManagerHelperProvider, lmlDownloadManagerProvider);
  }

  public static CheckDownloadsTask newInstance(MainDatabaseWrapper mainDatabaseWrapper,
      DownloadManagerHelper downloadManagerHelper, LMLDownloadManager lmlDownloadManager) {
    // Skips providers entirely, for callers that already hold the three dependencies.
    return new CheckDownloadsTask(mainDatabaseWrapper, downloadManagerHelper, lmlDownloadManager);
  }
}
