/*
 * Builds CleanUpTask objects for Dagger from the database wrapper, a file helper and the video
 * metadata helper. The providers are stored at construction and resolved only in get(). get()
 * passes their values through newInstance to the task's constructor, so every call returns a
 * separate task object.
 */
package org.valnoria.medialibrary.model.data.media.task;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.medialibrary.model.webservice.util.VideoMetadataUtil;
import org.valnoria.medialibrary.ui.util.FileUtil;

public final class CleanUpTask_Factory implements Factory<CleanUpTask> {
  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<VideoMetadataUtil> videoMetadataUtilProvider;

  public CleanUpTask_Factory(Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<FileUtil> fileUtilProvider, Provider<VideoMetadataUtil> videoMetadataUtilProvider) {
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.videoMetadataUtilProvider = videoMetadataUtilProvider;
  }

  @Override
  public CleanUpTask get() {
    // Resolution runs database wrapper, file helper, then metadata helper, as newInstance expects.
    // This order differs from MediaLocalDataSource_Factory, where the metadata helper comes
    // second.
    return newInstance(mainDatabaseWrapperProvider.get(), fileUtilProvider.get(), videoMetadataUtilProvider.get());
  }

  public static CleanUpTask_Factory create(Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<FileUtil> fileUtilProvider, Provider<VideoMetadataUtil> videoMetadataUtilProvider) {
    return new CleanUpTask_Factory(mainDatabaseWrapperProvider, fileUtilProvider, videoMetadataUtilProvider);
  }

  /**
   * Builds a task directly from resolved objects, bypassing the providers.
   */
  public static CleanUpTask newInstance(MainDatabaseWrapper db, FileUtil fileUtil,
      VideoMetadataUtil videoMetadataUtil) {
    return new CleanUpTask(db, fileUtil, videoMetadataUtil);
  }
}
