/*
 * Fills eight fields of an EntryDetailPageFragment from providers handed in at construction. The
 * constructor and create only store the providers, and nothing is resolved until injectMembers
 * runs. That method calls each provider's get once and passes the result to a matching static
 * setter that writes the field directly. Because the setters assign the fields themselves, those
 * fields must stay visible to this package. The static setters can also be called on their own to
 * set a single field without any provider.
 */
package org.valnoria.medialibrary.ux.entry.detail;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.ui.util.FileUtil;
import org.valnoria.medialibrary.util.DownloadedMediaUtil;
import org.valnoria.medialibrary.util.ShareUtil;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class EntryDetailPageFragment_MembersInjector implements MembersInjector<EntryDetailPageFragment> {
  /**
   * Each provider is read only inside injectMembers, so whether a fragment gets a shared or a
   * fresh object depends on how the provider was bound, not on this class.
   */
  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<LdsTimeUtil> timeUtilProvider;

  private final Provider<DownloadedMediaUtil> downloadedMediaUtilProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<ShareUtil> shareUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  /**
   * Keeps references only; a null provider is not caught here and fails later with a
   * NullPointerException when injectMembers calls its get.
   */
  public EntryDetailPageFragment_MembersInjector(Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<LdsTimeUtil> timeUtilProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<FileUtil> fileUtilProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<CastManager> castManagerProvider, Provider<InternalIntents> internalIntentsProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.downloadedMediaUtilProvider = downloadedMediaUtilProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.shareUtilProvider = shareUtilProvider;
    this.castManagerProvider = castManagerProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and builds a new injector on
   * every call rather than reusing one.
   */
  public static MembersInjector<EntryDetailPageFragment> create(
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<LdsTimeUtil> timeUtilProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<FileUtil> fileUtilProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<CastManager> castManagerProvider, Provider<InternalIntents> internalIntentsProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    return new EntryDetailPageFragment_MembersInjector(ldsUiUtilProvider, timeUtilProvider, downloadedMediaUtilProvider, fileUtilProvider, shareUtilProvider, castManagerProvider, internalIntentsProvider, inputMethodManagerProvider);
  }

  @Override
  public void injectMembers(EntryDetailPageFragment instance) {
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectTimeUtil(instance, timeUtilProvider.get());
    injectDownloadedMediaUtil(instance, downloadedMediaUtilProvider.get());
    injectFileUtil(instance, fileUtilProvider.get());
    injectShareUtil(instance, shareUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
  }

  public static void injectLdsUiUtil(EntryDetailPageFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectTimeUtil(EntryDetailPageFragment instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectDownloadedMediaUtil(EntryDetailPageFragment instance,
      DownloadedMediaUtil downloadedMediaUtil) {
    instance.downloadedMediaUtil = downloadedMediaUtil;
  }

  public static void injectFileUtil(EntryDetailPageFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectShareUtil(EntryDetailPageFragment instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  public static void injectCastManager(EntryDetailPageFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectInternalIntents(EntryDetailPageFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  /**
   * Writes the value exactly as given, so passing null leaves the field null.
   */
  public static void injectInputMethodManager(EntryDetailPageFragment instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
