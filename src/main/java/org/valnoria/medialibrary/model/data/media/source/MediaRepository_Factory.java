/*
 * Builds MediaRepository objects for Dagger, combining the remote and local media data sources
 * with the database wrapper, a language helper and preferences. The five providers are stored
 * unresolved. get() resolves all five, and newInstance passes them to the constructor, so each
 * call yields a new repository. The data sources arrive through providers like any other
 * dependency, so obtaining a repository also obtains both sources, whether those providers build
 * new ones or return existing ones.
 */
package org.valnoria.medialibrary.model.data.media.source;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.webservice.util.LanguageUtil;

public final class MediaRepository_Factory implements Factory<MediaRepository> {
  private final Provider<MediaRemoteDataSource> mediaRemoteDataSourceProvider;

  private final Provider<MediaLocalDataSource> mediaLocalDataSourceProvider;

  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<LanguageUtil> languageUtilProvider;

  private final Provider<Prefs> prefsProvider;

  public MediaRepository_Factory(Provider<MediaRemoteDataSource> mediaRemoteDataSourceProvider,
      Provider<MediaLocalDataSource> mediaLocalDataSourceProvider,
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<LanguageUtil> languageUtilProvider, Provider<Prefs> prefsProvider) {
    this.mediaRemoteDataSourceProvider = mediaRemoteDataSourceProvider;
    this.mediaLocalDataSourceProvider = mediaLocalDataSourceProvider;
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.languageUtilProvider = languageUtilProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MediaRepository get() {
    // Values are fetched left to right, remote source first and prefs last, in the order the
    // constructor declares them. If any provider throws, no repository is built.
    return newInstance(mediaRemoteDataSourceProvider.get(), mediaLocalDataSourceProvider.get(), mainDatabaseWrapperProvider.get(), languageUtilProvider.get(), prefsProvider.get());
  }

  public static MediaRepository_Factory create(
      Provider<MediaRemoteDataSource> mediaRemoteDataSourceProvider,
      Provider<MediaLocalDataSource> mediaLocalDataSourceProvider,
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<LanguageUtil> languageUtilProvider, Provider<Prefs> prefsProvider) {
    return new MediaRepository_Factory(mediaRemoteDataSourceProvider, mediaLocalDataSourceProvider, mainDatabaseWrapperProvider, languageUtilProvider, prefsProvider);
  }

  /**
   * Static path for callers that already hold all five resolved dependencies; it does no provider
   * lookup.
   */
  public static MediaRepository newInstance(MediaRemoteDataSource mediaRemoteDataSource,
      MediaLocalDataSource mediaLocalDataSource, MainDatabaseWrapper mainDatabaseWrapper,
      LanguageUtil languageUtil, Prefs prefs) {
    return new MediaRepository(mediaRemoteDataSource, mediaLocalDataSource, mainDatabaseWrapper, languageUtil, prefs);
  }
}
