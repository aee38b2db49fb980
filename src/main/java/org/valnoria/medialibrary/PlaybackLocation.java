/*
 * Five places a playback can be tagged with, UNKNOWN among them.
 */
package org.valnoria.medialibrary;

public enum PlaybackLocation {
    UNKNOWN,
    PREVIEW,
    PLAYLIST,
    CAST_DASHBOARD,
    EXTERNAL_DISPLAY,
}
