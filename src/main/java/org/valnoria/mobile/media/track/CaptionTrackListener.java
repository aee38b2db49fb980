/*
 * Lets a caption picker read the tracks with the current choice and hand back the chosen one,
 * which may be CaptionTrack.OFF or AUTO.
 */
package org.valnoria.mobile.media.track;

import androidx.annotation.NonNull;

/**
 * Lists the caption tracks of the playing media and selects one.
 */
public interface CaptionTrackListener {
    @NonNull
    CaptionTracks getAvailableCaptionTracks();

    void onCaptionTrackSelected(@NonNull CaptionTrack captionTrack);
}
