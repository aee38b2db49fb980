package org.valnoria.medialibrary.ux.entry.player;

/**
 * Declares the method through which the dependency graph fills an EntryVideoPlayerFragment's
 * injected members.
 */
public interface EntryVideoPlayerFragment_GeneratedInjector {
  void injectEntryVideoPlayerFragment(EntryVideoPlayerFragment entryVideoPlayerFragment);
}
