/*
 * VideoView drives this contract: setControls calls onAttachedToView and onDetachedFromView,
 * setMedia calls showLoading(true), and its player listener calls updatePlaybackState and
 * finishLoading.
 */
package org.valnoria.mobile.media.exomedia.ui.widget;

import androidx.annotation.NonNull;

/**
 * Controls that a VideoView shows over its video and keeps up to date.
 */
public interface VideoControlsCore {
    void onAttachedToView(@NonNull VideoView videoView);

    void onDetachedFromView(@NonNull VideoView videoView);

    void updatePlaybackState(boolean isPlaying);

    void showLoading(boolean isLoading);

    void finishLoading();

    void show();

    /**
     * Hides the controls, after a short delay when delayed is true.
     */
    void hide(boolean delayed);
}
