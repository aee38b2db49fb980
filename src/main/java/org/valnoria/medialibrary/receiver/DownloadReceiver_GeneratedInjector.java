/*
 * Declares the single hook that injects a DownloadReceiver's dependencies.
 */
package org.valnoria.medialibrary.receiver;

public interface DownloadReceiver_GeneratedInjector {
  void injectDownloadReceiver(DownloadReceiver downloadReceiver);
}
