/*
 * Gives MusicIntentReceiver its injected fields when it first receives a broadcast. The component
 * comes from the receiving context and its injectMusicIntentReceiver method fills the fields;
 * later broadcasts to the same instance skip injection.
 */
package org.valnoria.medialibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MusicIntentReceiver: injects it through the singleton component on its first broadcast; the
 * subclass calls super.onReceive before using its fields.
 */
public abstract class Hilt_MusicIntentReceiver extends BroadcastReceiver {
  /**
   * Volatile so the unlocked check sees another thread's write; the lock ensures injection runs on
   * one thread only.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((MusicIntentReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectMusicIntentReceiver(UnsafeCasts.<MusicIntentReceiver>unsafeCast(this));
          // Flagged only once injection has returned, so a failed injection is tried again on the
          // next broadcast.
          injected = true;
        }
      }
    }
  }
}
