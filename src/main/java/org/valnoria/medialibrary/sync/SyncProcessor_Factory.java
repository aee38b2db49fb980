/*
 * Supplies SyncProcessor instances by gathering five collaborators from providers: a Gson
 * instance, the media and presentation repositories, the main database wrapper and the sync
 * notification. get resolves them and delegates to newInstance, which is the only place in this
 * class that calls the constructor. A change to SyncProcessor's constructor therefore needs
 * matching edits in newInstance, get, the fields and both factory entry points.
 */
package org.valnoria.medialibrary.sync;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository;
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.medialibrary.ui.notification.SyncNotification;

public final class SyncProcessor_Factory implements Factory<SyncProcessor> {
  /**
   * Every field is final and set once in the constructor. Nothing here checks for null, so a null
   * provider only shows up as an exception when get is called.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<PresentationRepository> presentationRepositoryProvider;

  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<SyncNotification> syncNotificationProvider;

  public SyncProcessor_Factory(Provider<Gson> gsonProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<SyncNotification> syncNotificationProvider) {
    this.gsonProvider = gsonProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.presentationRepositoryProvider = presentationRepositoryProvider;
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.syncNotificationProvider = syncNotificationProvider;
  }

  @Override
  public SyncProcessor get() {
    // All five providers are queried on each call, in the order the constructor expects, so every
    // get costs five provider lookups before construction begins.
    return newInstance(gsonProvider.get(), mediaRepositoryProvider.get(), presentationRepositoryProvider.get(), mainDatabaseWrapperProvider.get(), syncNotificationProvider.get());
  }

  public static SyncProcessor_Factory create(Provider<Gson> gsonProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<SyncNotification> syncNotificationProvider) {
    return new SyncProcessor_Factory(gsonProvider, mediaRepositoryProvider, presentationRepositoryProvider, mainDatabaseWrapperProvider, syncNotificationProvider);
  }

  public static SyncProcessor newInstance(Gson gson, MediaRepository mediaRepository,
      PresentationRepository presentationRepository, MainDatabaseWrapper mainDatabaseWrapper,
      SyncNotification syncNotification) {
    return new SyncProcessor(gson, mediaRepository, presentationRepository, mainDatabaseWrapper, syncNotification);
  }
}
