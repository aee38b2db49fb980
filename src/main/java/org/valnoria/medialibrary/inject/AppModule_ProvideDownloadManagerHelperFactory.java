/*
 * Dagger factory for DownloadManagerHelper. Each get() asks its provider for a DownloadManager and
 * passes it, with the AppModule given at construction, to the static provideDownloadManagerHelper,
 * which calls the module. No result is stored, so every get() runs the module method again.
 */
package org.valnoria.medialibrary.inject;

import android.app.DownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.mobile.download.DownloadManagerHelper;

/**
 * Supplies DownloadManagerHelper from AppModule.provideDownloadManagerHelper.
 */
public final class AppModule_ProvideDownloadManagerHelperFactory implements Factory<DownloadManagerHelper> {
  private final AppModule module;

  private final Provider<DownloadManager> downloadManagerProvider;

  public AppModule_ProvideDownloadManagerHelperFactory(AppModule module,
      Provider<DownloadManager> downloadManagerProvider) {
    this.module = module;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public DownloadManagerHelper get() {
    return provideDownloadManagerHelper(module, downloadManagerProvider.get());
  }

  public static AppModule_ProvideDownloadManagerHelperFactory create(AppModule module,
      Provider<DownloadManager> downloadManagerProvider) {
    return new AppModule_ProvideDownloadManagerHelperFactory(module, downloadManagerProvider);
  }

  public static DownloadManagerHelper provideDownloadManagerHelper(AppModule instance,
      DownloadManager downloadManager) {
    // checkNotNullFromProvides throws when the module returns null, so no caller ever receives a
    // null helper.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadManagerHelper(downloadManager));
  }
}
