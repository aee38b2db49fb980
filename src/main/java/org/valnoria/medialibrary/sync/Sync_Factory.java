/*
 * Assembles a Sync from fourteen collaborators: the sync web service, account and authentication
 * helpers, preferences, work scheduling, downloads, network state, notifications, the sync
 * processor, file handling, user data clearing and the WAM2 environment. Each collaborator is held
 * as a provider; get resolves all of them and passes them to newInstance, which calls the Sync
 * constructor. create and the public constructor both produce a factory from the same fourteen
 * providers.
 */
package org.valnoria.medialibrary.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsaccount.AuthenticationManager;
import org.valnoria.ldsaccount.wam2.Wam2AccountUtil;
import org.valnoria.ldsaccount.wam2.Wam2Environment;
import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.model.webservice.sync.SyncInstanceWebService;
import org.valnoria.medialibrary.task.ClearUserDataTask;
import org.valnoria.medialibrary.ui.notification.InvalidCredentialsNotification;
import org.valnoria.medialibrary.ui.notification.SyncNotification;
import org.valnoria.medialibrary.ui.util.FileUtil;
import org.valnoria.medialibrary.work.WorkScheduler;
import org.valnoria.mobile.network.NetworkUtil;

public final class Sync_Factory implements Factory<Sync> {
  /**
   * The fourteen provider fields match the Sync constructor parameters one for one and in the same
   * order. Adding a constructor parameter needs a new field, a constructor argument, a create
   * argument and a matching slot in both get and newInstance.
   */
  private final Provider<SyncInstanceWebService> syncInstanceWebServiceProvider;

  /**
   * A SyncUtil_Factory can fill this slot, because a Dagger Factory is itself a Provider; its get
   * returns a new SyncUtil each time.
   */
  private final Provider<SyncUtil> syncUtilProvider;

  private final Provider<AuthenticationManager> authManagerProvider;

  private final Provider<Wam2AccountUtil> wamAccountUtilProvider;

  private final Provider<SyncPrefs> syncPrefsProvider;

  private final Provider<WorkScheduler> workSchedulerProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<SyncNotification> syncNotificationProvider;

  private final Provider<InvalidCredentialsNotification> invalidCredentialsNotificationProvider;

  /**
   * A SyncProcessor_Factory also fits here, and in that case each Sync built through get triggers
   * five more provider lookups for the processor's own dependencies.
   */
  private final Provider<SyncProcessor> syncProcessorProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<ClearUserDataTask> clearUserDataTaskProvider;

  private final Provider<Wam2Environment> wam2EnvironmentProvider;

  /**
   * Stores the providers without resolving them, so building the factory touches none of the
   * fourteen dependencies; that work waits until get.
   */
  public Sync_Factory(Provider<SyncInstanceWebService> syncInstanceWebServiceProvider,
      Provider<SyncUtil> syncUtilProvider, Provider<AuthenticationManager> authManagerProvider,
      Provider<Wam2AccountUtil> wamAccountUtilProvider, Provider<SyncPrefs> syncPrefsProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<SyncNotification> syncNotificationProvider,
      Provider<InvalidCredentialsNotification> invalidCredentialsNotificationProvider,
      Provider<SyncProcessor> syncProcessorProvider, Provider<FileUtil> fileUtilProvider,
      Provider<ClearUserDataTask> clearUserDataTaskProvider,
      Provider<Wam2Environment> wam2EnvironmentProvider) {
    this.syncInstanceWebServiceProvider = syncInstanceWebServiceProvider;
    this.syncUtilProvider = syncUtilProvider;
    this.authManagerProvider = authManagerProvider;
    this.wamAccountUtilProvider = wamAccountUtilProvider;
    this.syncPrefsProvider = syncPrefsProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.syncNotificationProvider = syncNotificationProvider;
    this.invalidCredentialsNotificationProvider = invalidCredentialsNotificationProvider;
    this.syncProcessorProvider = syncProcessorProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.clearUserDataTaskProvider = clearUserDataTaskProvider;
    this.wam2EnvironmentProvider = wam2EnvironmentProvider;
  }

  @Override
  public Sync get() {
    // Resolves all fourteen providers on every call, left to right in constructor order, before
    // Sync is constructed. If any lookup throws, the values already resolved are dropped and no
    // Sync is returned.
    return newInstance(syncInstanceWebServiceProvider.get(), syncUtilProvider.get(), authManagerProvider.get(), wamAccountUtilProvider.get(), syncPrefsProvider.get(), workSchedulerProvider.get(), downloadManagerProvider.get(), networkUtilProvider.get(), syncNotificationProvider.get(), invalidCredentialsNotificationProvider.get(), syncProcessorProvider.get(), fileUtilProvider.get(), clearUserDataTaskProvider.get(), wam2EnvironmentProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor, taking the same fourteen providers in
   * the same order.
   */
  public static Sync_Factory create(
      Provider<SyncInstanceWebService> syncInstanceWebServiceProvider,
      Provider<SyncUtil> syncUtilProvider, Provider<AuthenticationManager> authManagerProvider,
      Provider<Wam2AccountUtil> wamAccountUtilProvider, Provider<SyncPrefs> syncPrefsProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<SyncNotification> syncNotificationProvider,
      Provider<InvalidCredentialsNotification> invalidCredentialsNotificationProvider,
      Provider<SyncProcessor> syncProcessorProvider, Provider<FileUtil> fileUtilProvider,
      Provider<ClearUserDataTask> clearUserDataTaskProvider,
      Provider<Wam2Environment> wam2EnvironmentProvider) {
    return new Sync_Factory(syncInstanceWebServiceProvider, syncUtilProvider, authManagerProvider, wamAccountUtilProvider, syncPrefsProvider, workSchedulerProvider, downloadManagerProvider, networkUtilProvider, syncNotificationProvider, invalidCredentialsNotificationProvider, syncProcessorProvider, fileUtilProvider, clearUserDataTaskProvider, wam2EnvironmentProvider);
  }

  /**
   * Constructs a Sync directly from resolved objects. Arguments are matched by position, and two
   * swapped values only compile if their types allow it, so the order here must follow the Sync
   * constructor exactly.
   */
  public static Sync newInstance(SyncInstanceWebService syncInstanceWebService, SyncUtil syncUtil,
      AuthenticationManager authManager, Wam2AccountUtil wamAccountUtil, SyncPrefs syncPrefs,
      WorkScheduler workScheduler, LMLDownloadManager downloadManager, NetworkUtil networkUtil,
      SyncNotification syncNotification,
      InvalidCredentialsNotification invalidCredentialsNotification, SyncProcessor syncProcessor,
      FileUtil fileUtil, ClearUserDataTask clearUserDataTask, Wam2Environment wam2Environment) {
    return new Sync(syncInstanceWebService, syncUtil, authManager, wamAccountUtil, syncPrefs, workScheduler, downloadManager, networkUtil, syncNotification, invalidCredentialsNotification, syncProcessor, fileUtil, clearUserDataTask, wam2Environment);
  }
}
