/*
 * Declares the one method a component implements to fill an EntryDetailPageFragment's injected
 * fields.
 */
package org.valnoria.medialibrary.ux.entry.detail;

public interface EntryDetailPageFragment_GeneratedInjector {
  void injectEntryDetailPageFragment(EntryDetailPageFragment entryDetailPageFragment);
}
