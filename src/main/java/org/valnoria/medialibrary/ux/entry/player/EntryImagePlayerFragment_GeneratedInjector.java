package org.valnoria.medialibrary.ux.entry.player;

/**
 * Declares the method through which the dependency graph fills an EntryImagePlayerFragment's
 * injected members.
 */
public interface EntryImagePlayerFragment_GeneratedInjector {
  void injectEntryImagePlayerFragment(EntryImagePlayerFragment entryImagePlayerFragment);
}
