/*
 * Injects the InternalIntents, LdsTimeUtil, LdsUiUtil, CastManager and ExternalIntents values into
 * a DownloadsFragment. Each one is held as a Provider and resolved only when injectMembers runs.
 * It is then written through a static setter that assigns the fragment's field directly.
 */
package org.valnoria.medialibrary.ux.download;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.ExternalIntents;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class DownloadsFragment_MembersInjector implements MembersInjector<DownloadsFragment> {
  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<LdsTimeUtil> timeUtilProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<ExternalIntents> externalIntentsProvider;

  /**
   * Only stores the providers; nothing is resolved here, so building the injector does not touch
   * any dependency.
   */
  public DownloadsFragment_MembersInjector(Provider<InternalIntents> internalIntentsProvider,
      Provider<LdsTimeUtil> timeUtilProvider, Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider,
      Provider<ExternalIntents> externalIntentsProvider) {
    this.internalIntentsProvider = internalIntentsProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
    this.externalIntentsProvider = externalIntentsProvider;
  }

  public static MembersInjector<DownloadsFragment> create(
      Provider<InternalIntents> internalIntentsProvider, Provider<LdsTimeUtil> timeUtilProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider,
      Provider<ExternalIntents> externalIntentsProvider) {
    return new DownloadsFragment_MembersInjector(internalIntentsProvider, timeUtilProvider, ldsUiUtilProvider, castManagerProvider, externalIntentsProvider);
  }

  /**
   * Resolves and assigns in a fixed order, one Provider.get per field per call. If a provider
   * throws, fields set earlier keep their values and later ones stay unset; for example, a failing
   * castManagerProvider leaves externalIntents untouched.
   */
  @Override
  public void injectMembers(DownloadsFragment instance) {
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectTimeUtil(instance, timeUtilProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectExternalIntents(instance, externalIntentsProvider.get());
  }

  /**
   * Each static setter assigns one field with no null check, so those fields must be non-private
   * and reachable from this package.
   */
  public static void injectInternalIntents(DownloadsFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectTimeUtil(DownloadsFragment instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectLdsUiUtil(DownloadsFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(DownloadsFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectExternalIntents(DownloadsFragment instance,
      ExternalIntents externalIntents) {
    instance.externalIntents = externalIntents;
  }
}
