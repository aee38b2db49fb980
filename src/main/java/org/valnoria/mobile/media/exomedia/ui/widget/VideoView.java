/*
 * Plays one media item at a time in an ExoPlayer that requirePlayer builds lazily and release
 * drops, rendering to a TextureView over a preview image, with optional controls on top. The
 * player listener turns ExoPlayer events into the prepared flag, the view's callbacks and controls
 * updates, and keeps the video's aspect ratio. onMeasure can set the height from that ratio, and
 * fitTextureView shrinks the surface to fit it. Track queries and choices go through groupsOf,
 * which filters the player's current groups by RendererType.
 */
package org.valnoria.mobile.media.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.valnoria.mobile.media.exomedia.ExoMedia.RendererType;

/**
 * A view that plays a video with ExoPlayer on a TextureView, with a preview image under it and
 * optional controls over it. Use it on the main thread.
 */
public class VideoView extends FrameLayout {
    /**
     * Called once per setMedia, on the first STATE_READY.
     */
    public interface OnPreparedListener {
        void onPrepared();
    }

    /**
     * Called each time playback reaches STATE_ENDED.
     */
    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        /**
         * Returns true when the error is handled.
         */
        boolean onError(@NonNull Exception e);
    }

    /**
     * Values come straight from ExoPlayer's VideoSize, zeros included while the size is unknown.
     */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int intrinsicWidth, int intrinsicHeight, float pixelWidthHeightRatio);
    }

    /**
     * Receives each cue list the player emits; an empty list clears the captions shown.
     */
    public interface CaptionListener {
        void onCues(@NonNull List<Cue> cues);
    }

    /**
     * Whether the player is released when the view leaves its window.
     */
    protected boolean releaseOnDetachFromWindow = true;

    /**
     * The player's output surface; fitTextureView changes its layout size, and its gravity keeps
     * it centred.
     */
    private final TextureView textureView;
    /**
     * Added before the TextureView, so it draws beneath it and fills the whole view, cropped to
     * fit.
     */
    private final ImageView previewImageView;
    @Nullable
    private ExoPlayer player;
    @Nullable
    private VideoControlsCore controls;
    /**
     * Passed to setAudioAttributes; kept so a rebuilt player gets the same setting.
     */
    private boolean handleAudioFocus = true;
    private boolean measureBasedOnAspectRatio = true;
    /**
     * Display width over height, 0 until the player reports a non-empty video size.
     */
    private float videoAspectRatio;
    /**
     * True from the first STATE_READY after setMedia until reset, release, an error or the next
     * setMedia; position, duration and track lists read 0 or null while false.
     */
    private boolean prepared;

    @Nullable
    private OnPreparedListener onPreparedListener;
    @Nullable
    private OnCompletionListener onCompletionListener;
    @Nullable
    private OnErrorListener onErrorListener;
    @Nullable
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    @Nullable
    private CaptionListener captionListener;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // READY recurs after every buffering or seek, so the flag limits finishLoading and
            // onPrepared to the first one.
            if (playbackState == Player.STATE_READY && !prepared) {
                prepared = true;
                if (controls != null) {
                    controls.finishLoading();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            } else if (playbackState == Player.STATE_ENDED) {
                // The controls show not playing at the end; prepared stays true, so start can
                // replay.
                if (controls != null) {
                    controls.updatePlaybackState(false);
                }
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (controls != null) {
                controls.updatePlaybackState(isPlaying);
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // Clearing prepared means the next STATE_READY, after setMedia, reports onPrepared
            // again.
            prepared = false;
            boolean handled = onErrorListener != null && onErrorListener.onError(error);
            // Controls leave their loading state only when no listener handled the error.
            if (!handled && controls != null) {
                controls.finishLoading();
            }
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            // Example: 1920x1080 with pixel ratio 1 gives 1.78, and 1440x1080 with pixel ratio
            // 1.333 also gives 1.78. A zero side leaves the last ratio in place.
            if (videoSize.width > 0 && videoSize.height > 0) {
                videoAspectRatio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
            }
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio);
            }
            // The new ratio takes effect only through a fresh onMeasure.
            requestLayout();
        }

        @Override
        public void onCues(@NonNull CueGroup cueGroup) {
            if (captionListener != null) {
                captionListener.onCues(cueGroup.cues);
            }
        }
    };

    public VideoView(@NonNull Context context) {
        this(context, null, 0);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children in order: preview, then video surface; setControls later adds controls above
        // both.
        previewImageView = new ImageView(context);
        previewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        textureView = new TextureView(context);
        addView(previewImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @NonNull
    private ExoPlayer requirePlayer() {
        // Built on first need by setMedia, start, setVolume, clearSelectedTracks or
        // setRendererEnabled, and again after release; the listener is what feeds prepared,
        // controls and callbacks.
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.setVideoTextureView(textureView);
            player.setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus);
            player.addListener(playerListener);
        }
        return player;
    }

    @Nullable
    public ImageView getPreviewImageView() {
        return previewImageView;
    }

    @Nullable
    public VideoControlsCore getVideoControlsCore() {
        return controls;
    }

    /**
     * Same as getVideoControlsCore.
     */
    @Nullable
    public VideoControlsCore getControls() {
        return controls;
    }

    /**
     * Shows the controls (a View) over the video, replacing any earlier ones; null removes them.
     */
    public void setControls(@Nullable VideoControlsCore controls) {
        // Passing the current controls again skips detaching but calls onAttachedToView once more.
        if (this.controls != null && this.controls != controls) {
            this.controls.onDetachedFromView(this);
            if (this.controls instanceof View) {
                removeView((View) this.controls);
            }
        }
        this.controls = controls;
        if (controls != null) {
            // Only a View without a parent is added, on top of the video; one already inside a
            // parent is left where it is.
            if (controls instanceof View && ((View) controls).getParent() == null) {
                addView((View) controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            controls.onAttachedToView(this);
        }
    }

    /**
     * Whether the player takes the audio focus itself; set it before the first media.
     */
    public void setHandleAudioFocus(boolean handleAudioFocus) {
        this.handleAudioFocus = handleAudioFocus;
        // Applies at once to a player that already exists.
        if (player != null) {
            player.setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus);
        }
    }

    /**
     * When enabled the view sizes its height to the video's aspect ratio; when disabled it keeps the
     * size its parent gives and fits the video inside it.
     */
    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
        measureBasedOnAspectRatio = enabled;
        // Remeasures so the new rule applies without waiting for the next video size change.
        requestLayout();
    }

    public void setOnPreparedListener(@Nullable OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(@Nullable OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(@Nullable OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnVideoSizedChangedListener(@Nullable OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setCaptionListener(@Nullable CaptionListener listener) {
        captionListener = listener;
    }

    /**
     * Prepares the media at uri; playback starts with start().
     */
    public void setMedia(@NonNull Uri uri) {
        // Cleared first so the new item's first STATE_READY calls onPrepared.
        prepared = false;
        if (controls != null) {
            controls.showLoading(true);
        }
        ExoPlayer exoPlayer = requirePlayer();
        // setMediaItem replaces the current item; playWhenReady false keeps it from playing on its
        // own once prepared.
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.setMediaItem(MediaItem.fromUri(uri));
        exoPlayer.prepare();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        ExoPlayer exoPlayer = requirePlayer();
        // At STATE_ENDED playWhenReady alone would not play again, so the player first seeks back
        // to the item's default position.
        if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
            exoPlayer.seekToDefaultPosition();
        }
        exoPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            // stop() leaves the player idle with its item kept; setMedia prepares again.
            player.stop();
        }
    }

    /**
     * Stops and forgets the media, keeping the player for the next one.
     */
    public void reset() {
        prepared = false;
        if (player != null) {
            // clearMediaItems drops the item, so start has nothing to play until the next
            // setMedia.
            player.stop();
            player.clearMediaItems();
        }
    }

    public void release() {
        prepared = false;
        if (player != null) {
            // The listener is removed before release, and the field nulled so the next
            // requirePlayer builds a fresh player; controls and listeners set on the view stay.
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared && player != null ? player.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        // C.TIME_UNSET, an unknown duration, also gives 0.
        if (!prepared || player == null || player.getDuration() == C.TIME_UNSET) {
            return 0L;
        }
        return player.getDuration();
    }

    public int getBufferPercentage() {
        // Percentage of the media buffered, 0 without a player.
        return player == null ? 0 : player.getBufferedPercentage();
    }

    public void seekTo(long milliseconds) {
        if (player != null) {
            player.seekTo(milliseconds);
        }
    }

    public void setVolume(float volume) {
        // Creates the player if needed, so a volume set before setMedia carries over.
        requirePlayer().setVolume(volume);
    }

    /**
     * The track groups of the current media by kind, or null before the media is prepared.
     */
    @Nullable
    public Map<RendererType, TrackGroupArray> getAvailableTracks() {
        // Kinds with no group are left out rather than mapped to an empty array. Example: one
        // audio group and two text groups give AUDIO with one group and CLOSED_CAPTION with two,
        // in the player's order, so these indexes fit getSelectedTrackIndex and setTrack.
        if (player == null || !prepared) {
            return null;
        }
        Map<RendererType, TrackGroupArray> tracks = new EnumMap<>(RendererType.class);
        for (RendererType type : RendererType.values()) {
            List<TrackGroup> groups = new ArrayList<>();
            for (Tracks.Group group : groupsOf(type)) {
                groups.add(group.getMediaTrackGroup());
            }
            if (!groups.isEmpty()) {
                tracks.put(type, new TrackGroupArray(groups.toArray(new TrackGroup[0])));
            }
        }
        return tracks;
    }

    /**
     * The selected track of the group, or -1 when none of its tracks plays.
     */
    public int getSelectedTrackIndex(@NonNull RendererType type, int groupIndex) {
        List<Tracks.Group> groups = groupsOf(type);
        // groupIndex counts only the groups of this kind; out of range, or no player, gives -1.
        if (groupIndex < 0 || groupIndex >= groups.size()) {
            return -1;
        }
        Tracks.Group group = groups.get(groupIndex);
        // Returns the first selected track in the group.
        for (int i = 0; i < group.length; i++) {
            if (group.isTrackSelected(i)) {
                return i;
            }
        }
        return -1;
    }

    public void setTrack(@NonNull RendererType type, int groupIndex, int trackIndex) {
        List<Tracks.Group> groups = groupsOf(type);
        if (player == null || groupIndex < 0 || groupIndex >= groups.size()) {
            return;
        }
        TrackGroup trackGroup = groups.get(groupIndex).getMediaTrackGroup();
        // Enables the kind again and replaces any override for this track type with the single
        // chosen track.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(type.trackType, false)
                .setOverrideForType(new TrackSelectionOverride(trackGroup, trackIndex))
                .build());
    }

    /**
     * Drops a chosen track of this kind, so the player picks one itself.
     */
    public void clearSelectedTracks(@NonNull RendererType type) {
        ExoPlayer exoPlayer = requirePlayer();
        // Leaves the enabled or disabled state of the kind as it is.
        exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                .clearOverridesOfType(type.trackType)
                .build());
    }

    public boolean isRendererEnabled(@NonNull RendererType type) {
        // Without a player every kind counts as enabled. Selection parameters live on the player,
        // so after release a new player starts with all kinds enabled again.
        return player == null || !player.getTrackSelectionParameters().disabledTrackTypes.contains(type.trackType);
    }

    public void setRendererEnabled(@NonNull RendererType type, boolean enabled) {
        ExoPlayer exoPlayer = requirePlayer();
        // Creates the player if needed, so a kind can be disabled before setMedia.
        exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(type.trackType, !enabled)
                .build());
    }

    @NonNull
    private List<Tracks.Group> groupsOf(@NonNull RendererType type) {
        // Filters the current groups by ExoPlayer track type, keeping their order; empty without a
        // player.
        List<Tracks.Group> groups = new ArrayList<>();
        if (player != null) {
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                if (group.getType() == type.trackType) {
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a known ratio and a bounded width set the height: a width of 1080 with a 16:9 ratio
        // gives an exact height of 607.
        if (measureBasedOnAspectRatio && videoAspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / videoAspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the measure so the surface fits the final size.
        fitTextureView(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Sizes the video surface to the largest rectangle of the video's aspect ratio inside the view.
     */
    private void fitTextureView(int width, int height) {
        // With no ratio yet or an empty view, the surface keeps its size.
        if (videoAspectRatio <= 0 || width == 0 || height == 0) {
            return;
        }
        int fitWidth = width;
        int fitHeight = (int) (width / videoAspectRatio);
        // Example: a 2000x900 view with a 16:9 ratio first gives 2000x1125, too tall, so it
        // becomes 1600x900; a 1080x1920 view gets 1080x607.
        if (fitHeight > height) {
            fitHeight = height;
            fitWidth = (int) (height * videoAspectRatio);
        }
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        // Only changed params are set, which also ends the repeat: setLayoutParams requests
        // another layout, and the next pass finds them equal.
        if (params.width != fitWidth || params.height != fitHeight) {
            params.width = fitWidth;
            params.height = fitHeight;
            textureView.setLayoutParams(params);
            // Measures the children again at the size already measured, so the TextureView gets
            // its new size in this pass.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing releaseOnDetachFromWindow keeps the player, and its position, across a detach
        // and reattach.
        if (releaseOnDetachFromWindow) {
            release();
        }
    }
}
