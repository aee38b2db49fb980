/*
 * Calls a listener again and again on the main looper. start() posts one tick after the interval.
 * Each tick calls the listener and posts itself again while running is set. stop() therefore
 * clears the flag and also removes any tick still pending.
 */
package org.valnoria.mobile.media.exomedia.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * Calls its listener on the main thread at a fixed interval between start() and stop().
 */
public class Repeater {
    public interface RepeatListener {
        void onRepeat();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long intervalMs;
    @Nullable
    private RepeatListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onRepeat();
            }
            // Checked after the listener runs, so a stop() called from inside onRepeat ends the
            // loop without another post.
            if (running) {
                handler.postDelayed(this, intervalMs);
            }
        }
    };

    public Repeater(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public void setRepeatListener(@Nullable RepeatListener listener) {
        this.listener = listener;
    }

    public void start() {
        // This guard keeps a second start() from queueing a second, parallel chain of ticks.
        if (!running) {
            running = true;
            handler.postDelayed(tick, intervalMs);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
