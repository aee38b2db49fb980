package org.valnoria.medialibrary.ux.playlist.detail

import android.content.DialogInterface
import org.valnoria.medialibrary.model.db.main.asset.QueueAsset

/**
 * Cancels the download of the given asset when the dialog button is clicked.
 */
@Suppress("PropertyName")
class CancelDownloadClickListener(private val _fragment: PlaylistDetailFragment, private val _asset: QueueAsset) : DialogInterface.OnClickListener {

    /**
     * The button index is ignored, so any button wired to this listener cancels the download.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        _fragment.viewModel.cancelDownloadAsset(_asset.assetId)
    }
}
