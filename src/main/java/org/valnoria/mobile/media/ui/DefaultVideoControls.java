/*
 * An abstract RelativeLayout of playback controls. The constructor inflates the subclass layout,
 * finds its views by fixed ids and wires the clicks and seek-bar callbacks. Button clicks go to an
 * optional buttons listener first, then to the playlist manager or the attached VideoView. Seeks
 * go through a replaceable InternalListener. The VideoView drives the state through the
 * VideoControlsCore methods, which start or stop a one-second progress poll and show the controls
 * container or schedule hiding it. The poll only has something to read between onAttachedToView
 * and onDetachedFromView.
 */
package org.valnoria.mobile.media.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.media.exomedia.listener.VideoControlsButtonListener;
import org.valnoria.mobile.media.exomedia.ui.widget.VideoControlsCore;
import org.valnoria.mobile.media.exomedia.ui.widget.VideoView;
import org.valnoria.mobile.media.exomedia.util.Repeater;
import org.valnoria.mobile.media.exomedia.util.TimeFormatUtil;
import org.valnoria.mobile.media.playlistcore.manager.DefaultPlaylistManager;

/**
 * Playback controls (play/pause, previous, next, a seek bar with times, a loading indicator) over
 * a VideoView or for the playlist manager. Subclasses give the layout, which holds the views of the
 * ids used here; the controls hide themselves a moment after playback starts when canHide is set.
 */
public abstract class DefaultVideoControls extends RelativeLayout implements VideoControlsCore {
    /**
     * Delay between playback starting, via hide(true), and the container actually hiding.
     */
    private static final long HIDE_DELAY_MS = 2000L;
    /**
     * Period of progressPollRepeater, so the seek bar and current time advance once a second.
     */
    private static final long PROGRESS_INTERVAL_MS = 1000L;

    /**
     * What the controls do when the user seeks; the default seeks the video view.
     */
    public class InternalListener {
        /**
         * The seek-bar callbacks ignore the return value; subclasses can override this to react
         * when a drag starts.
         */
        public boolean onSeekStarted() {
            return true;
        }

        /**
         * seekTime is the seek bar's progress, which is in milliseconds because setDuration sets
         * the bar's max to the duration. With no attached video view, nothing happens, but true is
         * still returned.
         */
        public boolean onSeekEnded(long seekTime) {
            if (videoView != null) {
                videoView.seekTo(seekTime);
            }
            return true;
        }
    }

    @Nullable
    protected VideoView videoView;
    protected ImageButton playPauseButton;
    @Nullable
    protected ImageButton previousButton;
    @Nullable
    protected ImageButton nextButton;
    protected SeekBar seekBar;
    protected TextView currentTimeTextView;
    @Nullable
    protected TextView endTimeTextView;
    protected ProgressBar loadingProgressBar;
    protected ViewGroup controlsContainer;
    @Nullable
    protected Drawable playDrawable;
    @Nullable
    protected Drawable pauseDrawable;
    /**
     * True between showLoading(true) and finishLoading or showLoading(false). While it is set, the
     * container stays hidden and hide does nothing.
     */
    protected boolean isLoading;
    /**
     * Remembers the last visibility so that onVisibilityChanged fires only on a real change.
     */
    protected boolean isVisible = true;
    /**
     * True while the user drags the thumb. updateProgress then leaves the bar and time text alone,
     * so polling does not move the thumb under the finger.
     */
    protected boolean userInteracting;
    /**
     * Its listener is set in onAttachedToView and cleared on detach; start and stop follow the
     * play state.
     */
    protected final Repeater progressPollRepeater = new Repeater(PROGRESS_INTERVAL_MS);

    @Nullable
    private DefaultPlaylistManager<?> playlistManager;
    @Nullable
    private CastManager castManager;
    @Nullable
    private VideoControlsButtonListener buttonsListener;
    /**
     * Never null: setInternalListener replaces null with a fresh default.
     */
    @NonNull
    private InternalListener internalListener = new InternalListener();
    private boolean canHide = true;
    /**
     * These flags only remember the last setter call. Until the matching setter runs, the buttons
     * keep the visibility their layout gives them.
     */
    private boolean nextButtonRemoved = true;
    private boolean previousButtonRemoved = true;
    /**
     * A single instance, so that removeCallbacks can cancel a pending delayed hide.
     */
    private final Runnable hideRunnable = () -> hide(false);

    /**
     * setup runs inside this constructor, before subclass field initializers. Overrides of
     * getLayoutResource and retrieveViews therefore see the subclass fields unset.
     */
    public DefaultVideoControls(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    /**
     * Inflates the layout and wires its views; called from the constructor.
     */
    protected void setup(@NonNull Context context) {
        // Inflates with this view as parent, so the layout's views become children of the
        // controls.
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
        retrieveViews();
        registerListeners();
        // Starts with the play image, since nothing plays yet.
        updatePlayPauseImage(false);
    }

    protected void retrieveViews() {
        // Fields without @Nullable (play/pause, seek bar, current time, loading bar, container)
        // are used unchecked, so their ids must be in the layout. The previous, next and end-time
        // views may be missing.
        playPauseButton = findViewById(R.id.exomedia_controls_play_pause_btn);
        previousButton = findViewById(R.id.exomedia_controls_previous_btn);
        nextButton = findViewById(R.id.exomedia_controls_next_btn);
        seekBar = findViewById(R.id.exomedia_controls_video_seek);
        currentTimeTextView = findViewById(R.id.exomedia_controls_current_time);
        endTimeTextView = findViewById(R.id.exomedia_controls_end_time);
        loadingProgressBar = findViewById(R.id.exomedia_controls_video_loading);
        controlsContainer = findViewById(R.id.exomedia_controls_interactive_container);
        // Only drawables not yet set are filled. The platform icons are the default, and custom
        // ones survive a repeated retrieveViews.
        if (playDrawable == null) {
            playDrawable = getContext().getDrawable(android.R.drawable.ic_media_play);
        }
        if (pauseDrawable == null) {
            pauseDrawable = getContext().getDrawable(android.R.drawable.ic_media_pause);
        }
    }

    protected void registerListeners() {
        playPauseButton.setOnClickListener(v -> onPlayPauseClick());
        if (previousButton != null) {
            previousButton.setOnClickListener(v -> onPreviousClick());
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(v -> onNextClick());
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags update the time here; updateProgress sets the text itself for
                // polled progress.
                if (fromUser) {
                    currentTimeTextView.setText(TimeFormatUtil.INSTANCE.formatMs(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Set before the listener call, so polling stops moving the bar from the first
                // touch.
                userInteracting = true;
                internalListener.onSeekStarted();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                userInteracting = false;
                internalListener.onSeekEnded(bar.getProgress());
            }
        });
    }

    @Nullable
    public DefaultPlaylistManager<?> getPlaylistManager() {
        return playlistManager;
    }

    /**
     * Only stored; once it is set, play/pause, previous and next clicks go to the manager instead
     * of the video view.
     */
    public <M extends DefaultPlaylistManager<?>> void setPlaylistManager(@Nullable M playlistManager) {
        this.playlistManager = playlistManager;
    }

    @Nullable
    public CastManager getCastManager() {
        return castManager;
    }

    public void setCastManager(@Nullable CastManager castManager) {
        this.castManager = castManager;
    }

    @Nullable
    public VideoControlsButtonListener getButtonsListener() {
        return buttonsListener;
    }

    public void setButtonsListener(@Nullable VideoControlsButtonListener buttonsListener) {
        this.buttonsListener = buttonsListener;
    }

    public void setInternalListener(@Nullable InternalListener internalListener) {
        // Null restores the default listener, which seeks the attached video view.
        this.internalListener = internalListener != null ? internalListener : new InternalListener();
    }

    public boolean getCanHide() {
        return canHide;
    }

    /**
     * Whether the controls hide themselves while the media plays.
     */
    public void setCanHide(boolean canHide) {
        this.canHide = canHide;
        if (!canHide) {
            // Cancels a hide that is already scheduled; controls that are already hidden stay
            // hidden.
            removeCallbacks(hideRunnable);
        }
    }

    public boolean isNextButtonRemoved() {
        return nextButtonRemoved;
    }

    public void setNextButtonRemoved(boolean removed) {
        nextButtonRemoved = removed;
        if (nextButton != null) {
            // GONE rather than INVISIBLE, so the button takes no space.
            nextButton.setVisibility(removed ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isPreviousButtonRemoved() {
        return previousButtonRemoved;
    }

    public void setPreviousButtonRemoved(boolean removed) {
        previousButtonRemoved = removed;
        if (previousButton != null) {
            previousButton.setVisibility(removed ? View.GONE : View.VISIBLE);
        }
    }

    public void setPlayPauseDrawables(@NonNull Drawable playDrawable, @NonNull Drawable pauseDrawable) {
        this.playDrawable = playDrawable;
        this.pauseDrawable = pauseDrawable;
        // Refreshes the button at once; without an attached, playing video view it shows the play
        // image.
        updatePlayPauseImage(videoView != null && videoView.isPlaying());
    }

    public void updatePlayPauseImage(boolean isPlaying) {
        playPauseButton.setImageDrawable(isPlaying ? pauseDrawable : playDrawable);
    }

    /**
     * Play/pause goes to the buttons listener first, then to the playlist manager, else to the video
     * view.
     */
    protected void onPlayPauseClick() {
        // A listener returning true consumes the click, and neither the manager nor the video view
        // is touched.
        if (buttonsListener != null && buttonsListener.onPlayPauseClicked()) {
            return;
        }
        if (playlistManager != null) {
            // With a playlist manager set, the video view is never toggled directly.
            playlistManager.invokePausePlay();
        } else if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        }
    }

    protected void onPreviousClick() {
        // Without a playlist manager, previous and next do nothing unless the listener handles
        // them.
        if ((buttonsListener == null || !buttonsListener.onPreviousClicked()) && playlistManager != null) {
            playlistManager.invokePrevious();
        }
    }

    protected void onNextClick() {
        if ((buttonsListener == null || !buttonsListener.onNextClicked()) && playlistManager != null) {
            playlistManager.invokeNext();
        }
    }

    @Override
    public void onAttachedToView(@NonNull VideoView videoView) {
        this.videoView = videoView;
        // The lambda reads the field, not the parameter, so a poll that fires after detach finds
        // null and skips.
        progressPollRepeater.setRepeatListener(() -> {
            if (this.videoView != null) {
                updateProgress(this.videoView.getCurrentPosition(), this.videoView.getDuration(), this.videoView.getBufferPercentage());
            }
        });
    }

    @Override
    public void onDetachedFromView(@NonNull VideoView videoView) {
        // Polling stops before the reference is dropped.
        progressPollRepeater.stop();
        progressPollRepeater.setRepeatListener(null);
        this.videoView = null;
    }

    /**
     * Shows the state; while the media plays the video's progress is polled and the controls hide
     * after a moment.
     */
    @Override
    public void updatePlaybackState(boolean isPlaying) {
        updatePlayPauseImage(isPlaying);
        if (isPlaying) {
            progressPollRepeater.start();
            // Hiding is scheduled after HIDE_DELAY_MS rather than done at once.
            hide(true);
        } else {
            progressPollRepeater.stop();
            // show also removes any pending hide, so pausing keeps the controls up.
            show();
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        this.isLoading = isLoading;
        loadingProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // The loading bar and the container swap, so only one of them is visible at a time.
        controlsContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading) {
            show();
        }
    }

    @Override
    public void finishLoading() {
        // Ignored unless loading, so repeated calls do not re-run updatePlaybackState.
        if (!isLoading) {
            return;
        }
        isLoading = false;
        loadingProgressBar.setVisibility(View.GONE);
        controlsContainer.setVisibility(View.VISIBLE);
        // Restores polling and show/hide from the video's real state. Without a video view it
        // behaves as paused and shows the controls.
        updatePlaybackState(videoView != null && videoView.isPlaying());
    }

    public void updateProgress(long position, long duration, int bufferPercent) {
        // The max follows the duration, so progress and max are both in milliseconds.
        if (duration != seekBar.getMax()) {
            setDuration(duration);
        }
        if (!userInteracting) {
            // Buffered end in milliseconds: a duration of 200000 at 45 percent gives 200000 * 45 /
            // 100 = 90000. Multiplying first in long arithmetic keeps the precision.
            seekBar.setSecondaryProgress((int) (duration * bufferPercent / 100));
            seekBar.setProgress((int) position);
            currentTimeTextView.setText(TimeFormatUtil.INSTANCE.formatMs(position));
        }
    }

    public void setDuration(long duration) {
        seekBar.setMax((int) duration);
        if (endTimeTextView != null) {
            endTimeTextView.setText(TimeFormatUtil.INSTANCE.formatMs(duration));
        }
    }

    @Override
    public void show() {
        removeCallbacks(hideRunnable);
        // While loading, the container stays hidden even though isVisible becomes true.
        controlsContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (!isVisible) {
            isVisible = true;
            onVisibilityChanged();
        }
    }

    public void hide() {
        hide(false);
    }

    @Override
    public void hide(boolean delayed) {
        removeCallbacks(hideRunnable);
        // If canHide is false or the media is loading, both immediate and delayed hiding are
        // blocked; the pending hide was already cancelled above.
        if (!canHide || isLoading) {
            return;
        }
        if (delayed) {
            // The runnable calls hide(false), which checks canHide and isLoading again when it
            // fires.
            postDelayed(hideRunnable, HIDE_DELAY_MS);
            return;
        }
        controlsContainer.setVisibility(View.GONE);
        if (isVisible) {
            isVisible = false;
            onVisibilityChanged();
        }
    }

    /**
     * Called after the controls were shown or hidden.
     */
    protected void onVisibilityChanged() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Neither the poll nor a delayed hide runs once the view has left the window.
        progressPollRepeater.stop();
        removeCallbacks(hideRunnable);
    }
}
