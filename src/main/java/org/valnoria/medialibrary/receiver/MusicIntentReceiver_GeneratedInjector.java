/*
 * Declares the single hook that injects a MusicIntentReceiver's dependencies.
 */
package org.valnoria.medialibrary.receiver;

public interface MusicIntentReceiver_GeneratedInjector {
  void injectMusicIntentReceiver(MusicIntentReceiver musicIntentReceiver);
}
