/*
 * Tracks the cast session through Google's cast framework and fans its start, resume and end out
 * to registered CastSessionListeners. The CastContext is fetched lazily by getCastContext, which
 * also attaches the session listener; every query, registration and setupCastButton goes through
 * it, so the first of these calls starts following the session. A failed fetch marks casting
 * unavailable for the life of the manager, and detach stops following until the next such call.
 */
package org.valnoria.mobile.media.cast;

import android.app.Application;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Follows the app's cast session through Google's cast framework and tells its listeners when a
 * cast device connects or disconnects. Where Google Play services is missing (or the controller is
 * off, as on a TV) there is never a session and the cast button stays hidden. Use it on the main
 * thread.
 */
public class CastManager {
    private final Application application;
    private final boolean showUi;
    private final boolean controllerEnabled;
    /**
     * Copy-on-write, so a listener may unregister itself during a notification; each loop walks a
     * snapshot.
     */
    private final List<CastSessionListener> listeners = new CopyOnWriteArrayList<>();
    @Nullable
    private CastContext castContext;
    /**
     * Set once fetching the CastContext throws and never cleared, so later calls skip the fetch.
     */
    private boolean castUnavailable;
    /**
     * Whether sessionManagerListener is registered; keeps getCastContext from adding it twice and
     * detach from removing it twice.
     */
    private boolean attached;

    /**
     * Only a started, a resumed and an ended session reach listeners; starting, failing, ending,
     * resuming and suspension are ignored.
     */
    private final SessionManagerListener<CastSession> sessionManagerListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarting(@NonNull CastSession session) {
        }

        @Override
        public void onSessionStarted(@NonNull CastSession session, @NonNull String sessionId) {
            for (CastSessionListener listener : listeners) {
                listener.onCastDeviceConnected(false);
            }
        }

        @Override
        public void onSessionStartFailed(@NonNull CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(@NonNull CastSession session) {
        }

        @Override
        public void onSessionEnded(@NonNull CastSession session, int error) {
            for (CastSessionListener listener : listeners) {
                listener.onCastDeviceDisconnected();
            }
        }

        @Override
        public void onSessionResuming(@NonNull CastSession session, @NonNull String sessionId) {
        }

        @Override
        public void onSessionResumed(@NonNull CastSession session, boolean wasSuspended) {
            // A resumed session reports resumed = true, a new one false.
            for (CastSessionListener listener : listeners) {
                listener.onCastDeviceConnected(true);
            }
        }

        @Override
        public void onSessionResumeFailed(@NonNull CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(@NonNull CastSession session, int reason) {
        }
    };

    /**
     * showUi shows the cast button; controllerEnabled lets the app control cast sessions at all.
     */
    public CastManager(@NonNull Application application, boolean showUi, boolean controllerEnabled) {
        this.application = application;
        this.showUi = showUi;
        this.controllerEnabled = controllerEnabled;
    }

    /**
     * The shared cast context, attached to this manager, or null where casting is not possible.
     */
    @Nullable
    private CastContext getCastContext() {
        // With controllerEnabled false or after a failure there is no context, and the session
        // listener is never attached.
        if (!controllerEnabled || castUnavailable) {
            return null;
        }
        if (castContext == null) {
            try {
                castContext = CastContext.getSharedInstance(application);
            } catch (RuntimeException e) {
                // Google Play services is missing or too old: the app runs on without casting
                Timber.w(e, "Cast is not available");
                castUnavailable = true;
                return null;
            }
        }
        // Attaching here rather than in the constructor means nothing is registered until first
        // use, and a detach is undone by the next call.
        if (!attached) {
            castContext.getSessionManager().addSessionManagerListener(sessionManagerListener, CastSession.class);
            attached = true;
        }
        return castContext;
    }

    @Nullable
    private CastSession getCurrentSession() {
        // Null when casting is unavailable or no session exists.
        CastContext context = getCastContext();
        return context == null ? null : context.getSessionManager().getCurrentCastSession();
    }

    public boolean isConnected() {
        CastSession session = getCurrentSession();
        // A current session can exist without being connected, so both are checked.
        return session != null && session.isConnected();
    }

    public boolean isDisconnected() {
        return !isConnected();
    }

    /**
     * The connected session's media client, or null without a connected session.
     */
    @Nullable
    public RemoteMediaClient getRemoteMediaClient() {
        CastSession session = getCurrentSession();
        return session != null && session.isConnected() ? session.getRemoteMediaClient() : null;
    }

    public void registerCastSessionListener(@NonNull CastSessionListener listener) {
        // Called for its side effect: the session listener is attached before this listener is
        // added. A listener added while a session is already connected gets no callback for it;
        // isConnected tells.
        getCastContext();
        listeners.add(listener);
    }

    public void unregisterCastSessionListener(@NonNull CastSessionListener listener) {
        // Removing an absent listener does nothing; the session listener stays attached until
        // detach.
        listeners.remove(listener);
    }

    /**
     * Turns the menu item into the cast button (its action provider shows the cast devices), or
     * hides it where there is nothing to cast to.
     */
    public void setupCastButton(@NonNull Context context, @NonNull Menu menu, int menuItemId) {
        MenuItem item = menu.findItem(menuItemId);
        if (item == null) {
            return;
        }
        // Hidden when showUi is false or casting is unavailable; the check also attaches the
        // session listener.
        if (!showUi || getCastContext() == null) {
            item.setVisible(false);
            return;
        }
        // CastButtonFactory sets up the media route button on this menu item, using the
        // application context.
        CastButtonFactory.setUpMediaRouteButton(context.getApplicationContext(), menu, menuItemId);
        item.setVisible(true);
    }

    /**
     * Called by the cast player once the cast device has loaded its item.
     */
    public void notifyCastPlaybackPrepared() {
        // Delivered on the caller's thread to every listener, whether or not a session is
        // connected.
        for (CastSessionListener listener : listeners) {
            listener.onCastPlaybackPrepared();
        }
    }

    /**
     * Stops following the session until the manager is next asked about it.
     */
    public void detach() {
        // Does nothing if never attached; the context and listeners are kept, and the next call
        // through getCastContext attaches again.
        if (castContext != null && attached) {
            castContext.getSessionManager().removeSessionManagerListener(sessionManagerListener, CastSession.class);
            attached = false;
        }
    }
}
