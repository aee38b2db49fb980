/*
 * Declares the method through which the dependency graph fills an EntryPagerActivity's injected
 * members.
 */
package org.valnoria.medialibrary.ux.entry.pager;

public interface EntryPagerActivity_GeneratedInjector {
  void injectEntryPagerActivity(EntryPagerActivity entryPagerActivity);
}
