/*
 * Keeps the playlist side of playback in the app process: the items, the current position, the
 * repeat and auto-advance flags, and the last reported state and progress. Commands such as play,
 * next or stop never touch a player here. Each one starts the playlist service with an action
 * intent; the service's handler then moves the position with next and previous and reports back
 * through the listener methods. Those methods cache the reported value before passing it to the
 * registered listeners. The copy-on-write lists let players and listeners be added or removed
 * while a loop runs over them.
 */
package org.valnoria.mobile.media.playlistcore.manager;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.media.playlistcore.api.MediaPlayerApi;
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem;
import org.valnoria.mobile.media.playlistcore.api.player.VideoApi;
import org.valnoria.mobile.media.playlistcore.components.playlisthandler.PlaylistHandler;
import org.valnoria.mobile.media.playlistcore.data.MediaProgress;
import org.valnoria.mobile.media.playlistcore.data.PlaybackState;
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener;
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener;
import org.valnoria.mobile.media.playlistcore.service.RemoteActions;

/**
 * Holds the playlist (items, current position, repeat), the media players that can play its items
 * and the listeners of its state. Playback itself runs in the playlist service, which this manager
 * drives through intents; the service's playlist handler reports state and progress back here.
 */
public abstract class DefaultPlaylistManager<I extends PlaylistItem> implements PlaylistListener<I>, ProgressListener {
    /**
     * Marks that there is no current item. getItem and getCurrentItem return null for it, and
     * isNextAvailable returns false.
     */
    public static final int INVALID_POSITION = -1;

    private final Application application;
    /**
     * Order matters here, because the handler picks the first player that handles an item.
     */
    private final List<MediaPlayerApi<I>> mediaPlayers = new CopyOnWriteArrayList<>();
    private final List<PlaylistListener<I>> playlistListeners = new CopyOnWriteArrayList<>();
    private final List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();

    /**
     * Held by reference, not copied; a null list counts as an empty playlist.
     */
    @Nullable
    private List<I> items;
    /**
     * setCurrentPosition keeps this either INVALID_POSITION or an index into the list given at
     * that time.
     */
    private int currentPosition = INVALID_POSITION;
    private boolean repeat;
    /**
     * True unless setParameters is given false. When false, the handler only pauses at an item's
     * end.
     */
    private boolean autoAdvance = true;
    @NonNull
    private PlaybackState currentPlaybackState = PlaybackState.STOPPED;
    @Nullable
    private MediaProgress currentProgress;
    /**
     * Set by the handler's setup and cleared by its tearDown, so it is null before the first setup
     * and after tearDown.
     */
    @Nullable
    private PlaylistHandler<I> playlistHandler;

    /**
     * Templates built once by constructControlIntents; the send methods skip any template that is
     * null.
     */
    @Nullable
    protected Intent playPauseIntent;
    @Nullable
    protected Intent nextIntent;
    @Nullable
    protected Intent previousIntent;
    @Nullable
    protected Intent stopIntent;
    @Nullable
    protected Intent seekEndedIntent;
    @Nullable
    protected Intent startServiceIntent;

    /**
     * castManager is the app's one cast manager; the service's cast player and playlist handler use
     * it, and subclasses may too.
     */
    protected DefaultPlaylistManager(@NonNull Application application, @NonNull CastManager castManager, @NonNull Class<? extends Service> mediaServiceClass) {
        // constructControlIntents is overridable and runs here, before subclass field
        // initializers, so an override must not depend on subclass state.
        this.application = application;
        constructControlIntents(mediaServiceClass, application);
    }

    @NonNull
    public Application getApplication() {
        return application;
    }

    /**
     * Whether items may play on a cast device when a session is connected.
     */
    public boolean getCastEnabled() {
        // Always false here, so the handler never picks a cast player unless a subclass overrides
        // this.
        return false;
    }

    /**
     * The players that can play this playlist's items; the service adds its audio and cast players,
     * the screens their video, image and text players.
     */
    @NonNull
    public List<MediaPlayerApi<I>> getMediaPlayers() {
        // Returns the live list, not a copy. The handler reads it whenever it picks a player, so
        // changes apply from the next pick.
        return mediaPlayers;
    }

    /**
     * Video players go first, so a shown video view plays an item before a player in the background.
     */
    public void addVideoApi(@NonNull VideoApi<I> videoApi) {
        // Adding the same player twice is ignored. Each new video player goes in front: adding A
        // and then B gives [B, A, ...].
        if (!mediaPlayers.contains(videoApi)) {
            mediaPlayers.add(0, videoApi);
        }
    }

    public void removeVideoApi(@NonNull VideoApi<I> videoApi) {
        mediaPlayers.remove(videoApi);
    }

    @Nullable
    public PlaylistHandler<I> getPlaylistHandler() {
        return playlistHandler;
    }

    public void setPlaylistHandler(@Nullable PlaylistHandler<I> playlistHandler) {
        this.playlistHandler = playlistHandler;
    }

    public void registerPlaylistListener(@NonNull PlaylistListener<I> listener) {
        playlistListeners.add(listener);
    }

    public void unRegisterPlaylistListener(@NonNull PlaylistListener<I> listener) {
        playlistListeners.remove(listener);
    }

    public void registerProgressListener(@NonNull ProgressListener listener) {
        progressListeners.add(listener);
    }

    public void unRegisterProgressListener(@NonNull ProgressListener listener) {
        progressListeners.remove(listener);
    }

    @Nullable
    public List<I> getItems() {
        return items;
    }

    public void setItems(@Nullable List<I> items) {
        this.items = items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Nullable
    public I getItem(int position) {
        // Out-of-range positions, including INVALID_POSITION, and a null list give null rather
        // than throwing.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Nullable
    public I getCurrentItem() {
        return getItem(currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Moves to the position without starting it; a position outside the list becomes
     * INVALID_POSITION.
     */
    public void setCurrentPosition(int position) {
        // Trace with 3 items: 2 stays 2, while 3 and -5 both become -1.
        currentPosition = position >= 0 && position < getItemCount() ? position : INVALID_POSITION;
    }

    public boolean getRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean getAutoAdvance() {
        return autoAdvance;
    }

    public void setParameters(@Nullable List<I> items, int startPosition, boolean repeat) {
        // This overload always turns auto-advance back on.
        setParameters(items, startPosition, repeat, true);
    }

    public void setParameters(@Nullable List<I> items, int startPosition, boolean repeat, boolean autoAdvance) {
        this.items = items;
        this.repeat = repeat;
        this.autoAdvance = autoAdvance;
        // The position is set last, so it is checked against the new list; with a null list, any
        // position becomes INVALID_POSITION.
        setCurrentPosition(startPosition);
    }

    public boolean isNextAvailable() {
        if (currentPosition == INVALID_POSITION) {
            return false;
        }
        // Trace with 3 items at position 2: false without repeat, and true with repeat, because
        // next then wraps to 0.
        return repeat || currentPosition + 1 < getItemCount();
    }

    public boolean isPreviousAvailable() {
        // Never wraps, even with repeat on; at position 0 this is false.
        return currentPosition > 0;
    }

    /**
     * Moves to the next item, wrapping to the first with repeat on, and returns the new current item.
     */
    @Nullable
    public I next() {
        if (isNextAvailable()) {
            int next = currentPosition + 1;
            // With repeat, stepping past the last index wraps: position 2 of 3 becomes 0.
            setCurrentPosition(next < getItemCount() ? next : 0);
        }
        // Returns the current item even when nothing moved, for example at the end without repeat.
        return getCurrentItem();
    }

    @Nullable
    public I previous() {
        if (isPreviousAvailable()) {
            setCurrentPosition(currentPosition - 1);
        }
        return getCurrentItem();
    }

    @NonNull
    public PlaybackState getCurrentPlaybackState() {
        return currentPlaybackState;
    }

    public boolean isPlaying() {
        return currentPlaybackState == PlaybackState.PLAYING;
    }

    @Nullable
    public MediaProgress getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Loads the playlist and starts the item at startPosition from playbackPosition (ms).
     * ignoreMetered is for subclasses that check the network first.
     */
    public void play(@Nullable List<I> items, int startPosition, int playbackPosition, boolean startPaused, boolean repeat, boolean ignoreMetered) {
        setParameters(items, startPosition, repeat);
        // The int position is widened to long for the service.
        play(playbackPosition, startPaused);
    }

    /**
     * Starts the current item in the playlist service at seekPosition (ms).
     */
    public void play(long seekPosition, boolean startPaused) {
        // Without a current item nothing is sent, so the service is not started.
        if (getCurrentItem() == null || startServiceIntent == null) {
            return;
        }
        // Copied so that the extras go on a new intent instead of piling up on the shared
        // template.
        Intent intent = new Intent(startServiceIntent);
        intent.putExtra(RemoteActions.EXTRA_SEEK_POSITION, seekPosition);
        intent.putExtra(RemoteActions.EXTRA_START_PAUSED, startPaused);
        application.startService(intent);
    }

    public void invokePausePlay() {
        sendIntent(playPauseIntent);
    }

    public void invokeNext() {
        sendIntent(nextIntent);
    }

    public void invokePrevious() {
        sendIntent(previousIntent);
    }

    public void invokeStop() {
        sendIntent(stopIntent);
    }

    public void invokeSeekEnded(long seekPosition) {
        if (seekEndedIntent != null) {
            // Also copies the template before adding the position.
            Intent intent = new Intent(seekEndedIntent);
            intent.putExtra(RemoteActions.EXTRA_SEEK_POSITION, seekPosition);
            application.startService(intent);
        }
    }

    /**
     * Clears the playlist and stops playback.
     */
    public void reset() {
        // The stop is sent before the playlist and progress are cleared here; the service handles
        // the intent later.
        invokeStop();
        setParameters(null, INVALID_POSITION, false);
        currentProgress = null;
    }

    /**
     * Builds the intents that reach the playlist service; called from the constructor.
     */
    protected void constructControlIntents(@NonNull Class<?> mediaServiceClass, @NonNull Application application) {
        // All of these target the service class and differ only in their RemoteActions action.
        startServiceIntent = new Intent(application, mediaServiceClass).setAction(RemoteActions.ACTION_START_SERVICE);
        playPauseIntent = new Intent(application, mediaServiceClass).setAction(RemoteActions.ACTION_PLAY_PAUSE);
        nextIntent = new Intent(application, mediaServiceClass).setAction(RemoteActions.ACTION_NEXT);
        previousIntent = new Intent(application, mediaServiceClass).setAction(RemoteActions.ACTION_PREVIOUS);
        stopIntent = new Intent(application, mediaServiceClass).setAction(RemoteActions.ACTION_STOP);
        seekEndedIntent = new Intent(application, mediaServiceClass).setAction(RemoteActions.ACTION_SEEK_ENDED);
    }

    private void sendIntent(@Nullable Intent intent) {
        if (intent != null) {
            application.startService(intent);
        }
    }

    @Override
    public boolean onPlaylistItemChanged(@Nullable I currentItem, boolean hasNext, boolean hasPrevious) {
        // Listeners run in registration order. The first to return true stops the rest and makes
        // this method return true.
        for (PlaylistListener<I> listener : playlistListeners) {
            if (listener.onPlaylistItemChanged(currentItem, hasNext, hasPrevious)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onPlaybackStateChanged(@NonNull PlaybackState playbackState) {
        // Cached before the listeners run, so getCurrentPlaybackState is up to date even if a
        // listener stops the loop.
        currentPlaybackState = playbackState;
        for (PlaylistListener<I> listener : playlistListeners) {
            if (listener.onPlaybackStateChanged(playbackState)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onProgressUpdated(@NonNull MediaProgress mediaProgress) {
        // Also cached first, so getCurrentProgress holds the latest sample whatever the listeners
        // return.
        currentProgress = mediaProgress;
        for (ProgressListener listener : progressListeners) {
            if (listener.onProgressUpdated(mediaProgress)) {
                return true;
            }
        }
        return false;
    }
}
