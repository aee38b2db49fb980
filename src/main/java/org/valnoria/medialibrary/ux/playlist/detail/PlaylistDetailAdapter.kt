/*
 * Shows playlist entries, each wrapped as a selectable downloadable item, as RecyclerView rows
 * that can be reordered by drag and switched into a selection mode. Each bind fills the row's
 * text, duration and thumbnail from the entry, ties the row to its download progress, and marks
 * the row whose id equals playingEntryId as playing. That row's seek bar is kept so progress
 * callbacks from the playlist manager can move it. Selection mode is copied into a companion
 * LiveData that the diff callback reads, so switching modes changes how row contents are compared.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import coil.load
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.PlaylistEntryItemBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.medialibrary.ui.util.MediaContentUtil
import org.valnoria.medialibrary.ui.widget.DownloadObserverBindingViewHolder
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.playlistcore.data.MediaProgress
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener
import org.valnoria.mobile.ui.ext.setOnLongClickListener
import org.valnoria.mobile.ui.recyclerview.MovableListAdapter
import org.valnoria.mobile.ui.selection.SelectableItem
import org.valnoria.mobile.util.LdsTimeUtil

class PlaylistDetailAdapter(
    private val context: Context,
    private val timeUtil: LdsTimeUtil,
    private val lifecycleOwner: LifecycleOwner,
    private val diffItemCallback: PlaylistDetailAdapter.Companion,
    private val playlistDetailCallbacks: PlaylistDetailCallbacks,
    private val mediaPlaylistManager: MediaPlaylistManager,
) : MovableListAdapter<SelectableItem<DownloadableItem<ListEntry>>, PlaylistDetailAdapter.PlaylistEntryViewHolder>(
    DIFF_CALLBACK), ProgressListener {

    /**
     * Selection mode flag; the setter also rebinds every row so drag handles and selection state
     * match the new mode.
     */
    var actionMode = false
        set(value) {
            field = value
            // postValue applies the value on a later main-thread pass, so a diff computed before
            // then still sees the previous mode.
            actionModeLiveData.postValue(value)
            notifyDataSetChanged()
        }
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Id of the row treated as playing; every bind compares each entry's id against it.
     */
    var playingEntryId = ""
    /**
     * Seek bar of the most recently bound row whose id matched playingEntryId; only a bind
     * reassigns it, and onProgressUpdated writes to it.
     */
    var playingProgressbar: SeekBar? = null

    companion object {
        /**
         * Marker compared by identity, because a plain Any uses reference equality in
         * payloads.contains.
         */
        private val IMAGE_CHANGED_PAYLOAD = Any()
        /**
         * Lives in the companion, so every adapter instance shares one selection-mode value.
         */
        private val actionModeLiveData = MutableLiveData<Boolean>()

        val DIFF_CALLBACK = object: DiffUtil.ItemCallback<SelectableItem<DownloadableItem<ListEntry>>>() {
            // Rows stand for the same item when their inner entry ids match, so a changed entry
            // updates in place instead of being removed and reinserted.
            override fun areItemsTheSame(oldSelectableItem: SelectableItem<DownloadableItem<ListEntry>>, newSelectableItem: SelectableItem<DownloadableItem<ListEntry>>): Boolean =
                oldSelectableItem.item.item.id == newSelectableItem.item.item.id

            // Outside selection mode only the downloadable items are compared. In selection mode
            // the selected flag and asset type must also match, so toggling selection rebinds a
            // row only while the mode is on.
            override fun areContentsTheSame(oldSelectableItem: SelectableItem<DownloadableItem<ListEntry>>, newSelectableItem: SelectableItem<DownloadableItem<ListEntry>>) =
                oldSelectableItem.item == newSelectableItem.item && (!(actionModeLiveData.value ?: false) || (oldSelectableItem.selected == newSelectableItem.selected && oldSelectableItem.item.item.assetType == newSelectableItem.item.item.assetType))

            // An unchanged thumbnail yields this payload, which makes the bind skip reloading the image
            override fun getChangePayload(oldSelectableItem: SelectableItem<DownloadableItem<ListEntry>>, newSelectableItem: SelectableItem<DownloadableItem<ListEntry>>) =
                if (oldSelectableItem.item.item.thumbnail == newSelectableItem.item.item.thumbnail) IMAGE_CHANGED_PAYLOAD else null
        }
    }

    /**
     * Handed to every row binding when the holder is created.
     */
    interface PlaylistDetailCallbacks {
        fun onEntryClicked(playlistEntry: ListEntry)
        fun toggleMediaAction(playlistEntry: ListEntry)
    }

    /**
     * A full bind with no payloads always reloads the thumbnail.
     */
    override fun onBindViewHolder(holder: PlaylistEntryViewHolder, position: Int) {
        onBindViewHolder(holder, position, true)
    }

    override fun onBindViewHolder(holder: PlaylistEntryViewHolder, position: Int, payloads: MutableList<Any>) {
        // The image is skipped only when the marker is present; for example, a changed description
        // with the same thumbnail keeps the loaded picture.
        onBindViewHolder(holder, position, !payloads.contains(IMAGE_CHANGED_PAYLOAD))
    }

    /**
     * Fills binding fields first, then captures the playing seek bar and attaches download
     * observation, then sets media details and playing indicators.
     */
    private fun onBindViewHolder(holder: PlaylistEntryViewHolder, position: Int, bindImage: Boolean) {
        val selectableDownloadableItem = getItem(position)
        val playlistEntry = selectableDownloadableItem.item.item
        holder.binding.entry = playlistEntry
        holder.binding.dragHandleVisibility = getDragHandleVisibility()
        holder.binding.selected = selectableDownloadableItem.selected
        holder.binding.selectionMode = actionMode

        if (playlistEntry.id == playingEntryId)
            playingProgressbar = holder.binding.itemImageProgressBar

        // Observation runs against the adapter's lifecycle owner and is cleared when the holder is
        // recycled or fails to recycle.
        holder.observeInstallProgress(selectableDownloadableItem.item.progressLiveData, lifecycleOwner)

        // Downloaded items have their action progress hidden
        if (playlistEntry.downloaded)
            holder.binding.playlistEntryListItem.setActionProgressVisible(false)

        updateMediaInfo(holder, playlistEntry, bindImage)

        updatePlayingStatus(holder, playlistEntry)
    }

    private fun updateMediaInfo(
        holder: PlaylistEntryViewHolder,
        playlistEntry: ListEntry,
        bindImage: Boolean,
    ) {
        val mediaListItem = holder.binding.playlistEntryListItem
        // Known media types get a thumbnail, subtitle, duration and type icon taken from the
        // entry.
        if (playlistEntry.assetType !is MediaType.Unknown) {
            if (bindImage) {
                mediaListItem.mediaThumbnail
                    .imageView
                    .load(ImageRenditions(playlistEntry.thumbnail)) {
                        // The fallback image depends on type: video gets the content icon, and
                        // every other known type gets the missing-audio thumbnail.
                        when (playlistEntry.assetType) {
                            MediaType.Video -> error(R.drawable.ic_lds_content_24dp)
                            else -> error(R.drawable.ic_missing_audio_thumbnail)
                        }
                        crossfade(true)
                    }
            }
            mediaListItem.setSubtitle(playlistEntry.description)
            // Null for types other than audio and video, per getDuration.
            mediaListItem.setDuration(getDuration(playlistEntry))
            mediaListItem.setMediaIconResId(playlistEntry.assetType.iconId)
            mediaListItem.actionIconResId = playlistEntry.actionIcon
        } else {
            // Unknown types get a description built from the type, no duration and icon id 0, and
            // always load the fixed unknown-media drawable, whatever bindImage says.
            mediaListItem.setSubtitle(MediaContentUtil.buildUnknownMediaDescription(mediaListItem.context, playlistEntry.assetType))
            mediaListItem.setDuration(null)
            mediaListItem.setMediaIconResId(0)
            mediaListItem.context?.let {
                val unknownDrawable = ContextCompat.getDrawable(it, R.drawable.ic_unknown_media)
                mediaListItem.mediaThumbnail.imageView.load(unknownDrawable)
            }
        }
    }

    private fun updatePlayingStatus(
        holder: PlaylistEntryViewHolder,
        playlistEntry: ListEntry,
    ) {
        if (playlistEntry.id == playingEntryId) {
            // Only audio rows show the bar chart; its animation runs while the manager reports
            // PLAYING and is stopped in any other state.
            if (playlistEntry.assetType is MediaType.Audio) {
                holder.binding.barChart.visibility = View.VISIBLE
                when (mediaPlaylistManager.currentPlaybackState) {
                    PlaybackState.PLAYING -> {
                        (holder.binding.barChart.drawable as? AnimationDrawable)?.start()
                    }
                    else -> (holder.binding.barChart.drawable as? AnimationDrawable)?.stop()
                }
            }
            // The seek bar shows for the playing row of any type.
            holder.binding.itemImageProgressBar.visibility = View.VISIBLE
        } else {
            // Rows that are not playing hide both indicators, which resets recycled views that
            // showed them before.
            holder.binding.barChart.visibility = View.GONE
            holder.binding.itemImageProgressBar.visibility = View.GONE
        }
    }

    /**
     * Re-registers the adapter around the id change, then rebinds all rows so the old row hides
     * its indicators and the new row's seek bar is captured.
     */
    fun setEntryIdAsPlaying(entryId: String) {
        mediaPlaylistManager.unRegisterProgressListener(this)
        this.playingEntryId = entryId
        mediaPlaylistManager.registerProgressListener(this)
        notifyDataSetChanged()
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        // A duration of zero or less leaves the bar unchanged. Otherwise both progress values
        // become a whole percentage, e.g. position 30000 of 120000 gives 25.
        if (mediaProgress.duration > 0) {
            playingProgressbar?.secondaryProgress = ((mediaProgress.position.toFloat() / mediaProgress.duration) * 100).toInt()
            playingProgressbar?.progress = ((mediaProgress.position.toFloat() / mediaProgress.duration) * 100).toInt()
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistEntryViewHolder {
        // The adapter registers itself as a progress listener on every holder creation.
        mediaPlaylistManager.registerProgressListener(this)
        val holder = PlaylistEntryViewHolder(parent)
        holder.binding.apply {
            callbacks = playlistDetailCallbacks
            // Pressing the drag handle starts a drag at once. The event is consumed only when a
            // drag actually starts; other actions return false.
            dragHandleImageView.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> startDrag(holder)
                    else -> false
                }
            }
        }
        // A long press on the row also starts a drag, with the same return rule.
        holder.setOnLongClickListener { startDrag(holder) }
        return holder
    }

    private fun getDragHandleVisibility() = if (actionMode) View.VISIBLE else View.GONE

    /**
     * Audio is matched by type and Video by equality. A missing duration is formatted as 0.
     */
    private fun getDuration(playlistEntry: ListEntry) =
        when (playlistEntry.assetType) {
            is MediaType.Audio, MediaType.Video -> timeUtil.formatMediaInterval(playlistEntry.duration ?: 0L)
            else -> null
        }

    /**
     * Returns true only when a helper is attached, so touch and long-click handlers consume the
     * event only then.
     */
    private fun startDrag(viewHolder: RecyclerView.ViewHolder): Boolean {
        itemTouchHelper?.startDrag(viewHolder)
        return itemTouchHelper != null
    }

    /**
     * Dropping download observation stops a reused holder from showing the previous item's
     * progress.
     */
    override fun onViewRecycled(holder: PlaylistEntryViewHolder) {
        holder.clearInstallProgress()
        super.onViewRecycled(holder)
    }

    override fun onFailedToRecycleView(holder: PlaylistEntryViewHolder): Boolean {
        holder.clearInstallProgress()
        return super.onFailedToRecycleView(holder)
    }

    /**
     * Inflates the entry layout. Its progress callback shows install progress on the list item and
     * ignores null values.
     */
    class PlaylistEntryViewHolder(parent: ViewGroup) : DownloadObserverBindingViewHolder<PlaylistEntryItemBinding>(
        R.layout.playlist_entry_item,
        parent,
        { installProgress ->
            installProgress?.let {
                DownloadUiUtil.showInstallProgress(
                    it,
                    binding.playlistEntryListItem,
                )
            }
        }
    )
}
