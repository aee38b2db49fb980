/*
 * Maps MediaPlaylistManager events to dialogs for its subclasses, which call
 * handleMediaPlaylistManagerEvent with each event; the callbacks for the dialog answers live in
 * this package.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ui.fragment.ToolbarFragment

/**
 * Base of the playlist screen: a fragment with its own toolbar, menu and cast button, that answers
 * the playlist manager's network prompts.
 */
abstract class BaseMediaFragment : ToolbarFragment() {

    /**
     * Shows the no-network notice, or asks before streaming over a metered network; a yes plays the
     * playlist again with the metered check skipped. Other events need no UI here.
     */
    protected fun handleMediaPlaylistManagerEvent(event: MediaPlaylistManager.Event) {
        // A detached fragment has no context; its dialogs are skipped and the event is dropped.
        val context = context ?: return
        when (event) {
            // NoNetworkCallback does nothing, so this dialog only informs the user.
            MediaPlaylistManager.Event.ShowNoNetwork -> DialogUtil.showNoNetworkDialog(context, NoNetworkCallback)
            // The cast limits the metered prompt to PlaylistDetailFragment, because
            // MeteredWarningCallback needs one; for any other subclass the event is ignored.
            MediaPlaylistManager.Event.ShowMeteredWarning -> (this as? PlaylistDetailFragment)?.let {
                DialogUtil.showMeteredWarningDialog(context, onClicked = MeteredWarningCallback(it))
            }
            MediaPlaylistManager.Event.MediaPlaybackRequested -> Unit
        }
    }
}
