/*
 * Fills nine fields of a PlaylistEntryDetailFragment, each from its own Provider. The constructor
 * or create stores the providers without calling them. injectMembers later calls get() on each, in
 * the order timeUtil through castManager, and passes each value to a static inject method that
 * assigns exactly one field. Those static methods also work alone, for setting a single field
 * without any provider.
 */
package org.valnoria.medialibrary.ux.playlist.entry;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.ExternalIntents;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.ui.util.FileUtil;
import org.valnoria.medialibrary.util.DownloadedMediaUtil;
import org.valnoria.medialibrary.util.ShareUtil;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class PlaylistEntryDetailFragment_MembersInjector implements MembersInjector<PlaylistEntryDetailFragment> {
  /**
   * Providers, not values, are held, so every injectMembers call fetches all nine values again.
   */
  private final Provider<LdsTimeUtil> timeUtilProvider;

  private final Provider<DownloadedMediaUtil> downloadedMediaUtilProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<ShareUtil> shareUtilProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<ExternalIntents> externalIntentsProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<CastManager> castManagerProvider;

  public PlaylistEntryDetailFragment_MembersInjector(Provider<LdsTimeUtil> timeUtilProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<FileUtil> fileUtilProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<ExternalIntents> externalIntentsProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<CastManager> castManagerProvider) {
    this.timeUtilProvider = timeUtilProvider;
    this.downloadedMediaUtilProvider = downloadedMediaUtilProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.shareUtilProvider = shareUtilProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.externalIntentsProvider = externalIntentsProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.castManagerProvider = castManagerProvider;
  }

  /**
   * Builds the same injector as the constructor, with the parameters in the same order. All nine
   * provider types differ, so passing them in the wrong order does not compile.
   */
  public static MembersInjector<PlaylistEntryDetailFragment> create(
      Provider<LdsTimeUtil> timeUtilProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<FileUtil> fileUtilProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<ExternalIntents> externalIntentsProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<CastManager> castManagerProvider) {
    return new PlaylistEntryDetailFragment_MembersInjector(timeUtilProvider, downloadedMediaUtilProvider, fileUtilProvider, shareUtilProvider, ldsUiUtilProvider, mediaPlaylistManagerProvider, externalIntentsProvider, internalIntentsProvider, castManagerProvider);
  }

  /**
   * Each line fetches a value and assigns it before the next provider is asked. If
   * fileUtilProvider.get() throws, for example, timeUtil and downloadedMediaUtil are already set
   * and the remaining six fields are untouched. A null instance throws NullPointerException at the
   * first assignment, after timeUtilProvider.get() has run.
   */
  @Override
  public void injectMembers(PlaylistEntryDetailFragment instance) {
    injectTimeUtil(instance, timeUtilProvider.get());
    injectDownloadedMediaUtil(instance, downloadedMediaUtilProvider.get());
    injectFileUtil(instance, fileUtilProvider.get());
    injectShareUtil(instance, shareUtilProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
    injectExternalIntents(instance, externalIntentsProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectCastManager(instance, castManagerProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to be non-private and visible from this package.
   * There is no null check, and any earlier value is overwritten.
   */
  public static void injectTimeUtil(PlaylistEntryDetailFragment instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectDownloadedMediaUtil(PlaylistEntryDetailFragment instance,
      DownloadedMediaUtil downloadedMediaUtil) {
    instance.downloadedMediaUtil = downloadedMediaUtil;
  }

  /**
   * Like the other setters, this can be used on its own to replace just this field, for example
   * with a test double, without building the injector.
   */
  public static void injectFileUtil(PlaylistEntryDetailFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectShareUtil(PlaylistEntryDetailFragment instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  /**
   * LdsUiUtil is also injected into BaseTextSlidePlayerFragment and PlaylistDetailFragment by
   * their own injectors. Whether they share one instance depends on the provider passed in, not on
   * this class.
   */
  public static void injectLdsUiUtil(PlaylistEntryDetailFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectMediaPlaylistManager(PlaylistEntryDetailFragment instance,
      MediaPlaylistManager mediaPlaylistManager) {
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }

  public static void injectExternalIntents(PlaylistEntryDetailFragment instance,
      ExternalIntents externalIntents) {
    instance.externalIntents = externalIntents;
  }

  public static void injectInternalIntents(PlaylistEntryDetailFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectCastManager(PlaylistEntryDetailFragment instance,
      CastManager castManager) {
    instance.castManager = castManager;
  }
}
