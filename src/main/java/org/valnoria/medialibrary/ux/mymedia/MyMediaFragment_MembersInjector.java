/*
 * Fills the five injected fields of a MyMediaFragment: Analytics, Prefs, InternalIntents,
 * LdsUiUtil and CastManager. The constructor, or create, stores one Dagger provider for each.
 * injectMembers pulls a value from every provider and passes it to the matching public static
 * setter, which assigns it directly to the fragment. Unlike the player fragments in this package,
 * this fragment receives no MediaPlaylistManager.
 */
package org.valnoria.medialibrary.ux.mymedia;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;

/**
 * A {@link MembersInjector} implementation for {@link MyMediaFragment}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyMediaFragment_MembersInjector implements MembersInjector<MyMediaFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  // Constructor parameters are positional and all of type Provider, so callers must pass them in
  // this exact order. Swapped providers of different types would not compile, but the order still
  // has to match create.
  public MyMediaFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Prefs> prefsProvider, Provider<InternalIntents> internalIntentsProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
  }

  public static MembersInjector<MyMediaFragment> create(Provider<Analytics> analyticsProvider,
      Provider<Prefs> prefsProvider, Provider<InternalIntents> internalIntentsProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider) {
    return new MyMediaFragment_MembersInjector(analyticsProvider, prefsProvider, internalIntentsProvider, ldsUiUtilProvider, castManagerProvider);
  }

  @Override
  public void injectMembers(MyMediaFragment instance) {
    // Dependencies are assigned in constructor order, each from a fresh provider call. If a
    // provider throws, the fields after it in this sequence stay unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
  }

  // Each setter writes the field directly without checking for null. The fragment's fields must
  // therefore be visible from this package.
  public static void injectAnalytics(MyMediaFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefs(MyMediaFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectInternalIntents(MyMediaFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectLdsUiUtil(MyMediaFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(MyMediaFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
