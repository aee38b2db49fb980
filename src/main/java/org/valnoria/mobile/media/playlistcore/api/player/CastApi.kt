/*
 * Drives playback on a cast receiver through the RemoteMediaClient that CastManager holds.
 * playItem loads the item's URL and metadata without autoplay and reports prepared or error from
 * the load result. It also registers a status callback that turns the remote player going idle
 * into completion or error. Transport calls go to whichever client is current. The callback stays
 * on the client it was registered with until a load on another client, or release, moves it.
 */
package org.valnoria.mobile.media.playlistcore.api.player

import android.content.Context
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem

/**
 * Plays items on the connected cast device: it sends the item's URL to the receiver and follows
 * the remote player. It plays every item while a cast session is connected.
 */
open class CastApi<I : PlaylistItem>(context: Context, protected val castManager: CastManager) : BaseMediaApi<I>() {
    private var callbackClient: RemoteMediaClient? = null

    /**
     * Read fresh on every call instead of cached, so transport calls reach the current session's
     * client.
     */
    private val remoteMediaClient: RemoteMediaClient?
        get() = castManager.remoteMediaClient

    private val remoteCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            // Updates are ignored until playItem attaches a client. Only the idle state with a
            // finished or error reason is acted on; pauses and buffering pass through.
            val client = callbackClient ?: return
            if (client.playerState == MediaStatus.PLAYER_STATE_IDLE) {
                when (client.idleReason) {
                    MediaStatus.IDLE_REASON_FINISHED -> onCompletion()
                    MediaStatus.IDLE_REASON_ERROR -> onError()
                    else -> {}
                }
            }
        }
    }

    /**
     * What the receiver is asked to play: the item's URL with its title and artist.
     */
    open fun getMediaInfo(item: PlaylistItem): MediaInfo {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        item.title?.let { metadata.putString(MediaMetadata.KEY_TITLE, it) }
        item.artist?.let { metadata.putString(MediaMetadata.KEY_SUBTITLE, it) }
        return MediaInfo.Builder(getMediaUrl(item) ?: "")
            .setContentType(item.mimeType)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(metadata)
            .build()
    }

    /**
     * The URL the receiver loads; a downloaded file is on this device only, so it is always the
     * item's URL.
     */
    protected open fun getMediaUrl(item: PlaylistItem): String? = item.mediaUrl

    override fun handlesItem(item: I): Boolean = castManager.isConnected

    override fun playItem(item: I) {
        // With no client, the load fails at once through onError, so the listener still hears of
        // it.
        val client = remoteMediaClient ?: run {
            onError()
            return
        }
        prepared = false
        // Attached before loading so that status updates following this load reach the callback.
        attachCallback(client)
        // Starts at position 0 and paused, like the local players; playback begins only with
        // play().
        val options = MediaLoadOptions.Builder()
            .setAutoplay(false)
            .setPlayPosition(0)
            .build()
        client.load(getMediaInfo(item), options).setResultCallback { result ->
            if (result.status.isSuccess) {
                // On success, the cast manager hears of the prepared load before the status
                // listener does.
                castManager.notifyCastPlaybackPrepared()
                onPrepared()
            } else {
                onError()
            }
        }
    }

    private fun attachCallback(client: RemoteMediaClient) {
        // The identity check keeps the callback from being registered twice on one client; a new
        // client takes it over from the old one.
        if (callbackClient !== client) {
            callbackClient?.unregisterCallback(remoteCallback)
            client.registerCallback(remoteCallback)
            callbackClient = client
        }
    }

    override fun isPlaying(): Boolean = remoteMediaClient?.isPlaying ?: false

    override fun getHandlesOwnAudioFocus(): Boolean = true

    /**
     * The approximate position is estimated from the last status plus the time elapsed, so it
     * advances between status updates.
     */
    override fun getCurrentPosition(): Long = remoteMediaClient?.approximateStreamPosition ?: 0L

    override fun getDuration(): Long = remoteMediaClient?.streamDuration ?: 0L

    /**
     * No buffering progress is reported for casting, so this is always 0.
     */
    override fun getBufferedPercent(): Int = 0

    override fun play() {
        remoteMediaClient?.play()
    }

    override fun pause() {
        remoteMediaClient?.pause()
    }

    override fun stop() {
        remoteMediaClient?.stop()
    }

    override fun reset() {
        prepared = false
        remoteMediaClient?.stop()
    }

    /**
     * Only detaches the callback and clears the prepared flag. No stop is sent, so the receiver is
     * left as it was.
     */
    override fun release() {
        prepared = false
        callbackClient?.unregisterCallback(remoteCallback)
        callbackClient = null
    }

    override fun seekTo(milliseconds: Long) {
        remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(milliseconds).build())
    }

    /**
     * The cast device keeps its own volume.
     */
    override fun setVolume(left: Float, right: Float) {}
}
