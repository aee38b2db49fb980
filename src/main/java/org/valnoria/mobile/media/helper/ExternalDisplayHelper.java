/*
 * Keeps one process-wide flag saying whether an external display is connected, stores it in
 * private SharedPreferences, and tells registered listeners each time it is set. Listeners are
 * held through weak references, so registering does not keep them alive, and cleared references
 * are pruned during removal and notification. Every access to the listener list happens under one
 * reentrant lock, and callbacks run on the thread that calls setExternalDisplayConnected.
 */
package org.valnoria.mobile.media.helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ExternalDisplayHelper {

    private static final String SHARED_PREFS_NAME = "ExternalDisplayHelper.Prefs";
    private static final String PREFS_CONNECTED = "ExternalDisplayHelper.Prefs.Connected";

    private static ExternalDisplayHelper instance;

    /**
     * The first Application passed in creates the singleton; later arguments are ignored.
     */
    public static synchronized ExternalDisplayHelper getInstance(final Application application) {
        if (instance == null) {
            instance = new ExternalDisplayHelper(application);
        }
        return instance;
    }

    protected SharedPreferences sharedPrefs;

    private ExternalDisplayHelper(final Application application) {
        this.sharedPrefs = application.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    //
    // Listener
    //

    public interface ExternalDisplayConnectionListener {
        void onExternalDisplayConnected();

        void onExternalDisplayDisconnected();
    }

    private List<WeakReference<ExternalDisplayConnectionListener>> listenerList = new LinkedList<>();
    private final ReentrantLock listenersLock = new ReentrantLock();

    public boolean isExternalDisplayConnected() {
        return sharedPrefs.getBoolean(PREFS_CONNECTED, false);
    }

    public void setExternalDisplayConnected(boolean connected) {
        // apply updates the in-memory value at once, so listeners that read
        // isExternalDisplayConnected during their callback already see the new state.
        sharedPrefs.edit().putBoolean(PREFS_CONNECTED, connected).apply();
        notifyListeners(connected);
    }

    public void addListener(ExternalDisplayConnectionListener listener) {
        listenersLock.lock();
        // listenerList is not thread safe

        this.listenerList.add(new WeakReference<>(listener));

        listenersLock.unlock();
    }

    /**
     * Matches by identity and removes every entry for the listener, including duplicates from
     * repeated addListener calls, plus any cleared references.
     */
    public void removeListener(ExternalDisplayConnectionListener listener) {
        listenersLock.lock();
        // listenerList is not thread safe

        List<WeakReference<ExternalDisplayConnectionListener>> list = this.listenerList;
        Iterator<WeakReference<ExternalDisplayConnectionListener>> it = list.iterator();
        while (it.hasNext()) {
            ExternalDisplayConnectionListener next = it.next().get();
            if (next == null || next == listener) {
                it.remove();
            }
        }

        listenersLock.unlock();
    }

    private void notifyListeners(boolean connected) {
        listenersLock.lock();
        // listenerList is not thread safe

        List<WeakReference<ExternalDisplayConnectionListener>> list = this.listenerList;
        // Iterating over a copy lets cleared references be removed from the live list mid-loop;
        // because the lock is reentrant, a callback that adds or removes listeners on the same
        // thread neither deadlocks nor disturbs this loop.
        Iterator<WeakReference<ExternalDisplayConnectionListener>> it = new LinkedList<>(list).iterator();
        while (it.hasNext()) {
            WeakReference<ExternalDisplayConnectionListener> ref = it.next();
            ExternalDisplayConnectionListener listener = ref.get();
            if (listener == null) {
                list.remove(ref);
                continue;
            }

            if (connected) {
                listener.onExternalDisplayConnected();
            } else {
                listener.onExternalDisplayDisconnected();
            }
        }

        listenersLock.unlock();
    }
}
