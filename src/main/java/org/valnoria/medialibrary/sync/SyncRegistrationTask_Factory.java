/*
 * Creates SyncRegistrationTask objects from a Sync, a notification for failed sync registration
 * and an analytics object, each taken from its own provider.
 */
package org.valnoria.medialibrary.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.ui.notification.SyncRegistrationFailureNotification;

public final class SyncRegistrationTask_Factory implements Factory<SyncRegistrationTask> {
  private final Provider<Sync> syncProvider;

  /**
   * Held as a provider like the others, so the notification is not looked up until get runs, not
   * when the factory is built.
   */
  private final Provider<SyncRegistrationFailureNotification> syncRegistrationFailureNotificationProvider;

  private final Provider<Analytics> analyticsProvider;

  public SyncRegistrationTask_Factory(Provider<Sync> syncProvider,
      Provider<SyncRegistrationFailureNotification> syncRegistrationFailureNotificationProvider,
      Provider<Analytics> analyticsProvider) {
    this.syncProvider = syncProvider;
    this.syncRegistrationFailureNotificationProvider = syncRegistrationFailureNotificationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SyncRegistrationTask get() {
    // Resolves sync first, then the failure notification, then analytics. If any provider throws,
    // no task is built and the exception reaches the caller.
    return newInstance(syncProvider.get(), syncRegistrationFailureNotificationProvider.get(), analyticsProvider.get());
  }

  public static SyncRegistrationTask_Factory create(Provider<Sync> syncProvider,
      Provider<SyncRegistrationFailureNotification> syncRegistrationFailureNotificationProvider,
      Provider<Analytics> analyticsProvider) {
    return new SyncRegistrationTask_Factory(syncProvider, syncRegistrationFailureNotificationProvider, analyticsProvider);
  }

  /**
   * Builds the task directly from supplied objects, for callers that bypass providers.
   */
  public static SyncRegistrationTask newInstance(Sync sync,
      SyncRegistrationFailureNotification syncRegistrationFailureNotification,
      Analytics analytics) {
    return new SyncRegistrationTask(sync, syncRegistrationFailureNotification, analytics);
  }
}
