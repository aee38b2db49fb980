/*
 * Fills the six dependency fields of a MediaPlaylistService that already exists, rather than
 * constructing one. create stores six providers. injectMembers then resolves each provider and
 * hands the value to a static setter for its field, in a fixed order. The setters assign the
 * fields directly, so those fields must be visible from this package.
 */
package org.valnoria.medialibrary.media.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;
import org.valnoria.mobile.media.cast.CastManager;

public final class MediaPlaylistService_MembersInjector implements MembersInjector<MediaPlaylistService> {
  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * The providers are kept unresolved, so each injectMembers call fetches current values from
   * them.
   */
  public MediaPlaylistService_MembersInjector(
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<CastManager> castManagerProvider, Provider<Prefs> prefsProvider,
      Provider<InternalIntents> internalIntentsProvider, Provider<Analytics> analyticsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.castManagerProvider = castManagerProvider;
    this.prefsProvider = prefsProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * The return type is the interface, so callers see only injectMembers.
   */
  public static MembersInjector<MediaPlaylistService> create(
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<CastManager> castManagerProvider, Provider<Prefs> prefsProvider,
      Provider<InternalIntents> internalIntentsProvider, Provider<Analytics> analyticsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new MediaPlaylistService_MembersInjector(mediaPlaylistManagerProvider, castManagerProvider, prefsProvider, internalIntentsProvider, analyticsProvider, remoteConfigProvider);
  }

  /**
   * Each call overwrites all six fields. Calling it twice on one service therefore replaces the
   * earlier references with whatever the providers return now. The manager is set first and the
   * remote config last, which matters only if a provider has side effects.
   */
  @Override
  public void injectMembers(MediaPlaylistService instance) {
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Each static setter writes one field with no checks, so a caller can set a single dependency,
   * such as the cast manager, without touching the other five.
   */
  public static void injectMediaPlaylistManager(MediaPlaylistService instance,
      MediaPlaylistManager mediaPlaylistManager) {
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }

  public static void injectCastManager(MediaPlaylistService instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectPrefs(MediaPlaylistService instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectInternalIntents(MediaPlaylistService instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectAnalytics(MediaPlaylistService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(MediaPlaylistService instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
