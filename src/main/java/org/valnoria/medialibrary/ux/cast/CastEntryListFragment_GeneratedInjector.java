/*
 * Declares the hook through which CastEntryListFragment receives its injected members.
 */
package org.valnoria.medialibrary.ux.cast;

public interface CastEntryListFragment_GeneratedInjector {
  void injectCastEntryListFragment(CastEntryListFragment castEntryListFragment);
}
