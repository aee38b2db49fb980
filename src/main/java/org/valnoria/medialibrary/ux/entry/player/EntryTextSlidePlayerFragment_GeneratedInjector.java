package org.valnoria.medialibrary.ux.entry.player;

/**
 * Declares the method through which the dependency graph fills an EntryTextSlidePlayerFragment's
 * injected members.
 */
public interface EntryTextSlidePlayerFragment_GeneratedInjector {
  void injectEntryTextSlidePlayerFragment(EntryTextSlidePlayerFragment entryTextSlidePlayerFragment);
}
