/*
 * Declares the method through which the dependency graph fills an EntryPagerFragment's injected
 * members.
 */
package org.valnoria.medialibrary.ux.entry.pager;

public interface EntryPagerFragment_GeneratedInjector {
  void injectEntryPagerFragment(EntryPagerFragment entryPagerFragment);
}
