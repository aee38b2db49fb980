/*
 * Builds LanguageViewModel instances for Dagger from three providers that are held for the
 * factory's lifetime. On each get() call it pulls analytics, the media repository and prefs, in
 * that order, and hands them to newInstance, which calls the constructor. create() builds the
 * factory from providers, and newInstance serves callers that already hold the dependencies.
 */
package org.valnoria.medialibrary.ux.language;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.prefs.Prefs;

public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public LanguageViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<Prefs> prefsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LanguageViewModel get() {
    // A new LanguageViewModel is constructed on every call. Whether the repository and prefs
    // objects are shared across view models depends on how their providers are scoped.
    return newInstance(analyticsProvider.get(), mediaRepositoryProvider.get(), prefsProvider.get());
  }

  public static LanguageViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<Prefs> prefsProvider) {
    return new LanguageViewModel_Factory(analyticsProvider, mediaRepositoryProvider, prefsProvider);
  }

  /**
   * The parameter order mirrors the LanguageViewModel constructor and must stay aligned with the
   * call in get().
   */
  public static LanguageViewModel newInstance(Analytics analytics, MediaRepository mediaRepository,
      Prefs prefs) {
    return new LanguageViewModel(analytics, mediaRepository, prefs);
  }
}
