/*
 * Fills ten fields of a SettingsFragment from providers stored at construction, covering Prefs,
 * SyncPrefs, LMLDownloadManager, AuthenticationManager, MediaRepository, both intent helpers,
 * Sync, Analytics and RemoteConfig. injectMembers is the only method here that resolves the
 * providers. It calls get() on each one once and passes the result to the matching static setter.
 * Each setter only assigns one field, so a setter can also be called alone, for example to put a
 * test double into one field without building the other nine providers.
 */
package org.valnoria.medialibrary.ux.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.ldsaccount.AuthenticationManager;
import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.intent.ExternalIntents;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;
import org.valnoria.medialibrary.sync.Sync;
import org.valnoria.medialibrary.sync.SyncPrefs;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<SyncPrefs> syncPrefsProvider;

  private final Provider<LMLDownloadManager> lmlDownloadManagerProvider;

  private final Provider<AuthenticationManager> authManagerProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<Sync> syncProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ExternalIntents> externalIntentsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Only stores the ten providers, and none is queried until injectMembers. All ten have different
   * types, so passing arguments in the wrong order fails to compile instead of wiring the wrong
   * dependency.
   */
  public SettingsFragment_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<SyncPrefs> syncPrefsProvider,
      Provider<LMLDownloadManager> lmlDownloadManagerProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<InternalIntents> internalIntentsProvider, Provider<Sync> syncProvider,
      Provider<Analytics> analyticsProvider, Provider<ExternalIntents> externalIntentsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.prefsProvider = prefsProvider;
    this.syncPrefsProvider = syncPrefsProvider;
    this.lmlDownloadManagerProvider = lmlDownloadManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.syncProvider = syncProvider;
    this.analyticsProvider = analyticsProvider;
    this.externalIntentsProvider = externalIntentsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Static factory that does the same as the constructor and takes the parameters in the same
   * order.
   */
  public static MembersInjector<SettingsFragment> create(Provider<Prefs> prefsProvider,
      Provider<SyncPrefs> syncPrefsProvider,
      Provider<LMLDownloadManager> lmlDownloadManagerProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<InternalIntents> internalIntentsProvider, Provider<Sync> syncProvider,
      Provider<Analytics> analyticsProvider, Provider<ExternalIntents> externalIntentsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new SettingsFragment_MembersInjector(prefsProvider, syncPrefsProvider, lmlDownloadManagerProvider, authManagerProvider, mediaRepositoryProvider, internalIntentsProvider, syncProvider, analyticsProvider, externalIntentsProvider, remoteConfigProvider);
  }

  /**
   * Assigns the fields in declaration order, prefs first and remoteConfig last. If any provider's
   * get() throws, the fields before it are already set and the rest stay unassigned, leaving the
   * fragment partly injected.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectPrefs(instance, prefsProvider.get());
    injectSyncPrefs(instance, syncPrefsProvider.get());
    injectLmlDownloadManager(instance, lmlDownloadManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectMediaRepository(instance, mediaRepositoryProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectSync(instance, syncProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectExternalIntents(instance, externalIntentsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Like every setter in this class, this is a plain field write with no null check. The target
   * field must therefore be accessible from this package.
   */
  public static void injectPrefs(SettingsFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectSyncPrefs(SettingsFragment instance, SyncPrefs syncPrefs) {
    instance.syncPrefs = syncPrefs;
  }

  public static void injectLmlDownloadManager(SettingsFragment instance,
      LMLDownloadManager lmlDownloadManager) {
    instance.lmlDownloadManager = lmlDownloadManager;
  }

  public static void injectAuthManager(SettingsFragment instance, AuthenticationManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectMediaRepository(SettingsFragment instance,
      MediaRepository mediaRepository) {
    instance.mediaRepository = mediaRepository;
  }

  public static void injectInternalIntents(SettingsFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectSync(SettingsFragment instance, Sync sync) {
    instance.sync = sync;
  }

  public static void injectAnalytics(SettingsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectExternalIntents(SettingsFragment instance,
      ExternalIntents externalIntents) {
    instance.externalIntents = externalIntents;
  }

  /**
   * injectMembers calls this setter last, so remoteConfig is the final field assigned during
   * injection.
   */
  public static void injectRemoteConfig(SettingsFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
