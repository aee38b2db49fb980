/*
 * Fills the five dependency fields of a MediaDetailFragment from Dagger providers. The constructor
 * or create only stores the providers. injectMembers then takes one value from each provider and
 * hands it to a matching static setter, which writes the fragment field directly. The static
 * setters can also be called on their own to set a single field with a value the caller already
 * has.
 */
package org.valnoria.medialibrary.ux.media;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.util.ShareUtil;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class MediaDetailFragment_MembersInjector implements MembersInjector<MediaDetailFragment> {
  private final Provider<LdsTimeUtil> timeUtilProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<ShareUtil> shareUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  public MediaDetailFragment_MembersInjector(Provider<LdsTimeUtil> timeUtilProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<InternalIntents> internalIntentsProvider,
      Provider<ShareUtil> shareUtilProvider, Provider<CastManager> castManagerProvider) {
    this.timeUtilProvider = timeUtilProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.shareUtilProvider = shareUtilProvider;
    this.castManagerProvider = castManagerProvider;
  }

  public static MembersInjector<MediaDetailFragment> create(
      Provider<LdsTimeUtil> timeUtilProvider, Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<InternalIntents> internalIntentsProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<CastManager> castManagerProvider) {
    return new MediaDetailFragment_MembersInjector(timeUtilProvider, ldsUiUtilProvider, internalIntentsProvider, shareUtilProvider, castManagerProvider);
  }

  /**
   * Calls get on each provider once per fragment passed in, in the fixed order time util, UI util,
   * internal intents, share util, cast manager. Each value is written as returned, so a provider
   * that returns null leaves that field null.
   */
  @Override
  public void injectMembers(MediaDetailFragment instance) {
    injectTimeUtil(instance, timeUtilProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectShareUtil(instance, shareUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
  }

  /**
   * Writes the field directly, so timeUtil on MediaDetailFragment must stay non-private and
   * visible to this package. The same holds for the other four setters below.
   */
  public static void injectTimeUtil(MediaDetailFragment instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectLdsUiUtil(MediaDetailFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectInternalIntents(MediaDetailFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectShareUtil(MediaDetailFragment instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  public static void injectCastManager(MediaDetailFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
