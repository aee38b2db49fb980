/*
 * Builds SyncRegistrationFailureNotification objects from three providers: a Context, a
 * NotificationManager and SyncIntents. The get method asks each provider for a value at call time
 * and passes the values to newInstance in that order, so every call builds a new notification
 * object. The create method builds the factory, and newInstance builds the object from values
 * already in hand.
 */
package org.valnoria.medialibrary.ui.notification;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.sync.SyncIntents;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncRegistrationFailureNotification_Factory implements Factory<SyncRegistrationFailureNotification> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<SyncIntents> syncIntentsProvider;

  public SyncRegistrationFailureNotification_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SyncIntents> syncIntentsProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.syncIntentsProvider = syncIntentsProvider;
  }

  @Override
  public SyncRegistrationFailureNotification get() {
    // The providers are queried in argument order on each call; whether the values are shared
    // between calls depends on the providers, not on this factory.
    return newInstance(contextProvider.get(), notificationManagerProvider.get(), syncIntentsProvider.get());
  }

  public static SyncRegistrationFailureNotification_Factory create(
      Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider,
      Provider<SyncIntents> syncIntentsProvider) {
    return new SyncRegistrationFailureNotification_Factory(contextProvider, notificationManagerProvider, syncIntentsProvider);
  }

  public static SyncRegistrationFailureNotification newInstance(Context context,
      NotificationManager notificationManager, SyncIntents syncIntents) {
    return new SyncRegistrationFailureNotification(context, notificationManager, syncIntents);
  }
}
