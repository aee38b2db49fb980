/*
 * Builds SyncNotification objects from a Context provider and a NotificationManager provider. The
 * get method fetches both values at call time and hands them to newInstance, so each call yields a
 * new object; create and newInstance let callers build the factory or the object directly.
 */
package org.valnoria.medialibrary.ui.notification;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncNotification_Factory implements Factory<SyncNotification> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public SyncNotification_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public SyncNotification get() {
    // Both providers are asked again on every call.
    return newInstance(contextProvider.get(), notificationManagerProvider.get());
  }

  public static SyncNotification_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new SyncNotification_Factory(contextProvider, notificationManagerProvider);
  }

  public static SyncNotification newInstance(Context context,
      NotificationManager notificationManager) {
    return new SyncNotification(context, notificationManager);
  }
}
