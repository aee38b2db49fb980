package org.valnoria.medialibrary.ux.entry.player;

/**
 * Declares the method through which the dependency graph fills an EntryAudioPlayerFragment's
 * injected members.
 */
public interface EntryAudioPlayerFragment_GeneratedInjector {
  void injectEntryAudioPlayerFragment(EntryAudioPlayerFragment entryAudioPlayerFragment);
}
