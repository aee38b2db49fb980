/*
 * Declares one callback per control button; each returns whether the listener took over the click.
 */
package org.valnoria.mobile.media.exomedia.listener

/**
 * Hears the buttons of the video controls; returning true consumes the click, so the controls skip
 * their own handling.
 */
interface VideoControlsButtonListener {
    fun onPlayPauseClicked(): Boolean

    fun onPreviousClicked(): Boolean

    fun onNextClicked(): Boolean

    fun onRewindClicked(): Boolean

    fun onFastForwardClicked(): Boolean
}
