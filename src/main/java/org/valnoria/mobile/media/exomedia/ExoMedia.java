/*
 * Namespace class, never instantiated, for the RendererType enum, whose trackType VideoView
 * compares with ExoPlayer track group types and passes to track selection parameters.
 */
package org.valnoria.mobile.media.exomedia;

import com.google.android.exoplayer2.C;

public final class ExoMedia {
    private ExoMedia() {
    }

    /**
     * The kinds of tracks a VideoView plays, each with its ExoPlayer track type.
     */
    public enum RendererType {
        AUDIO(C.TRACK_TYPE_AUDIO),
        VIDEO(C.TRACK_TYPE_VIDEO),
        CLOSED_CAPTION(C.TRACK_TYPE_TEXT);

        public final int trackType;

        RendererType(int trackType) {
            this.trackType = trackType;
        }
    }
}
