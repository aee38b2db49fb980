/*
 * Builds LanguageUtil objects by taking a database wrapper, a media web service, a network helper
 * and preferences from four providers and passing them to the LanguageUtil constructor. Callers
 * either keep a factory made by create and call get whenever they need an instance, or call
 * newInstance with objects they already hold.
 */
package org.valnoria.medialibrary.model.webservice.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.webservice.media.MediaWebService;
import org.valnoria.mobile.network.NetworkUtil;

public final class LanguageUtil_Factory implements Factory<LanguageUtil> {
  /**
   * Providers are stored instead of resolved values, so each dependency is looked up again on
   * every get call. Whether that lookup returns a shared object or a new one depends on the
   * provider.
   */
  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<MediaWebService> mediaWebServiceProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<Prefs> prefsProvider;

  public LanguageUtil_Factory(Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<MediaWebService> mediaWebServiceProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<Prefs> prefsProvider) {
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.mediaWebServiceProvider = mediaWebServiceProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LanguageUtil get() {
    // Resolves the four providers left to right in constructor order and builds one new
    // LanguageUtil per call.
    return newInstance(mainDatabaseWrapperProvider.get(), mediaWebServiceProvider.get(), networkUtilProvider.get(), prefsProvider.get());
  }

  public static LanguageUtil_Factory create(
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<MediaWebService> mediaWebServiceProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<Prefs> prefsProvider) {
    return new LanguageUtil_Factory(mainDatabaseWrapperProvider, mediaWebServiceProvider, networkUtilProvider, prefsProvider);
  }

  public static LanguageUtil newInstance(MainDatabaseWrapper mainDatabaseWrapper,
      MediaWebService mediaWebService, NetworkUtil networkUtil, Prefs prefs) {
    return new LanguageUtil(mainDatabaseWrapper, mediaWebService, networkUtil, prefs);
  }
}
