/*
 * Builds DownloadedMediaUtil objects around a FileUtil fetched from its provider on every get;
 * create builds the factory, and newInstance builds the object from a FileUtil already in hand.
 */
package org.valnoria.medialibrary.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.ui.util.FileUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadedMediaUtil_Factory implements Factory<DownloadedMediaUtil> {
  private final Provider<FileUtil> fileUtilProvider;

  public DownloadedMediaUtil_Factory(Provider<FileUtil> fileUtilProvider) {
    this.fileUtilProvider = fileUtilProvider;
  }

  @Override
  public DownloadedMediaUtil get() {
    return newInstance(fileUtilProvider.get());
  }

  public static DownloadedMediaUtil_Factory create(Provider<FileUtil> fileUtilProvider) {
    return new DownloadedMediaUtil_Factory(fileUtilProvider);
  }

  public static DownloadedMediaUtil newInstance(FileUtil fileUtil) {
    return new DownloadedMediaUtil(fileUtil);
  }
}
