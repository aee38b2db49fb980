/*
 * Fills the injectable fields of a DownloadReceiver that already exists, using three providers.
 * injectMembers resolves each provider and passes the value to one static setter per field. The
 * setters write the fields directly, so those fields must stay visible within this package.
 */
package org.valnoria.medialibrary.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.mobile.download.DownloadManagerHelper;

public final class DownloadReceiver_MembersInjector implements MembersInjector<DownloadReceiver> {
  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<DownloadManagerHelper> downloadManagerHelperProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  public DownloadReceiver_MembersInjector(Provider<InternalIntents> internalIntentsProvider,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<LMLDownloadManager> downloadManagerProvider) {
    this.internalIntentsProvider = internalIntentsProvider;
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  public static MembersInjector<DownloadReceiver> create(
      Provider<InternalIntents> internalIntentsProvider,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<LMLDownloadManager> downloadManagerProvider) {
    return new DownloadReceiver_MembersInjector(internalIntentsProvider, downloadManagerHelperProvider, downloadManagerProvider);
  }

  @Override
  public void injectMembers(DownloadReceiver instance) {
    // Fields are set in a fixed order: internal intents, then the download manager helper, then
    // the download manager. Each provider is resolved once per injectMembers call, so injecting
    // two receivers queries every provider twice.
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectDownloadManagerHelper(instance, downloadManagerHelperProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
  }

  public static void injectInternalIntents(DownloadReceiver instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectDownloadManagerHelper(DownloadReceiver instance,
      DownloadManagerHelper downloadManagerHelper) {
    instance.downloadManagerHelper = downloadManagerHelper;
  }

  /**
   * Each static setter can also be called alone to set one field, for example when a receiver is
   * set up by hand without providers.
   */
  public static void injectDownloadManager(DownloadReceiver instance,
      LMLDownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }
}
