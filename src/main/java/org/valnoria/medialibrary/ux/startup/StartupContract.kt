/*
 * Declares the progress and completion callbacks a startup view must handle.
 */
package org.valnoria.medialibrary.ux.startup

interface StartupContract {
    interface View {
        fun updateProgress(progress: Int, max: Int = 100)
        fun onComplete(showIntro: Boolean)
    }
}
