/*
 * Declares the hook through which DownloadsFragment receives its injected members.
 */
package org.valnoria.medialibrary.ux.download;

public interface DownloadsFragment_GeneratedInjector {
  void injectDownloadsFragment(DownloadsFragment downloadsFragment);
}
