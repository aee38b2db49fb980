/*
 * Sets the contract that each player implements, so playlist code can drive any of them the same
 * way. playItem only starts preparation. Prepared, completion and error events come back through
 * the listener given to setMediaStatusListener.
 */
package org.valnoria.mobile.media.playlistcore.api;

import org.valnoria.mobile.media.playlistcore.listener.MediaStatusListener;

/**
 * A player of one kind of playlist item (local audio, a video view, a cast session, an image...).
 */
public interface MediaPlayerApi<I extends PlaylistItem> {
    boolean isPlaying();

    /**
     * True when the player does not use the audio focus that the playlist handler asks for.
     */
    boolean getHandlesOwnAudioFocus();

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercent();

    void play();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long milliseconds);

    void setVolume(float left, float right);

    /**
     * The players here answer by media type plus a playable uri, or, for casting, by connection
     * state alone.
     */
    boolean handlesItem(I item);

    /**
     * Starts preparing the item; the status listener hears when it is prepared.
     */
    void playItem(I item);

    void setMediaStatusListener(MediaStatusListener<I> listener);
}
