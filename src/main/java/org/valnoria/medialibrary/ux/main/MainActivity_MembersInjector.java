/*
 * Fills five fields of a MainActivity: internalIntents, prefs, timeUtil, castManager and
 * mediaPlaylistManager. The injector holds one provider per field. injectMembers fetches one value
 * from each provider and assigns it through a static helper, in the fixed order listed above. Each
 * helper writes the field directly, so the fields must be reachable from this package. The helpers
 * can also be called one by one, for example to set a single field in a test.
 */
package org.valnoria.medialibrary.ux.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.util.LdsTimeUtil;

/**
 * Two of the five dependencies, CastManager and MediaPlaylistManager, are the same types that
 * GlobalMediaStateViewModel_Factory takes. Whether the activity and that view model see one shared
 * instance depends on provider scoping.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<LdsTimeUtil> timeUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  public MainActivity_MembersInjector(Provider<InternalIntents> internalIntentsProvider,
      Provider<Prefs> prefsProvider, Provider<LdsTimeUtil> timeUtilProvider,
      Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    this.internalIntentsProvider = internalIntentsProvider;
    this.prefsProvider = prefsProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.castManagerProvider = castManagerProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<InternalIntents> internalIntentsProvider, Provider<Prefs> prefsProvider,
      Provider<LdsTimeUtil> timeUtilProvider, Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    return new MainActivity_MembersInjector(internalIntentsProvider, prefsProvider, timeUtilProvider, castManagerProvider, mediaPlaylistManagerProvider);
  }

  /**
   * Every call reads all five providers afresh. If this runs twice, each field is overwritten with
   * whatever its provider returns at that moment.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectTimeUtil(instance, timeUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
  }

  public static void injectInternalIntents(MainActivity instance, InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectPrefs(MainActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  /**
   * The provider type is LdsTimeUtil while the field is named timeUtil. The helper name follows
   * the field, not the type.
   */
  public static void injectTimeUtil(MainActivity instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectCastManager(MainActivity instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectMediaPlaylistManager(MainActivity instance,
      MediaPlaylistManager mediaPlaylistManager) {
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }
}
