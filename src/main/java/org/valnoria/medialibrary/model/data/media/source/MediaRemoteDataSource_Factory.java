/*
 * Builds MediaRemoteDataSource objects for Dagger from a media web service, a network helper and
 * preferences. The providers are kept as given and resolved only inside get(). Their values go to
 * newInstance and from there straight to the constructor, so each get() produces a new data
 * source.
 */
package org.valnoria.medialibrary.model.data.media.source;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.webservice.media.MediaWebService;
import org.valnoria.mobile.network.NetworkUtil;

public final class MediaRemoteDataSource_Factory implements Factory<MediaRemoteDataSource> {
  private final Provider<MediaWebService> mediaWebServiceProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<Prefs> prefsProvider;

  public MediaRemoteDataSource_Factory(Provider<MediaWebService> mediaWebServiceProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<Prefs> prefsProvider) {
    this.mediaWebServiceProvider = mediaWebServiceProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MediaRemoteDataSource get() {
    // Values are fetched in newInstance's parameter order: web service, network helper, then
    // prefs. If any provider throws, the exception propagates and no data source is constructed.
    return newInstance(mediaWebServiceProvider.get(), networkUtilProvider.get(), prefsProvider.get());
  }

  /**
   * Does the same as the public constructor, as a static entry point.
   */
  public static MediaRemoteDataSource_Factory create(
      Provider<MediaWebService> mediaWebServiceProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<Prefs> prefsProvider) {
    return new MediaRemoteDataSource_Factory(mediaWebServiceProvider, networkUtilProvider, prefsProvider);
  }

  public static MediaRemoteDataSource newInstance(MediaWebService mediaWebService,
      NetworkUtil networkUtil, Prefs prefs) {
    return new MediaRemoteDataSource(mediaWebService, networkUtil, prefs);
  }
}
