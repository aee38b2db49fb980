/*
 * Binds a list of selectable, downloadable presentation entries to item rows and lets the user
 * reorder the rows by dragging. Each row's binding gets the entry, the selection state and the
 * drag-handle visibility. The holder also observes the entry's download progress LiveData until
 * the view is recycled. Drags start only through an ItemTouchHelper assigned from outside, either
 * by touching the handle or by long-pressing the row. Setting actionMode publishes the mode to a
 * companion-level LiveData that the diff callback reads, so selection changes count as content
 * changes only while action mode is on. A change payload lets rebinds skip reloading thumbnails
 * that did not change.
 */
package org.valnoria.medialibrary.ux.presentation.detail

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import coil.load

import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.PresentationEntryItemBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.medialibrary.ui.util.MediaContentUtil
import org.valnoria.medialibrary.ui.widget.DownloadObserverBindingViewHolder
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ui.ext.setOnLongClickListener
import org.valnoria.mobile.ui.recyclerview.MovableListAdapter
import org.valnoria.mobile.ui.selection.SelectableItem
import org.valnoria.mobile.util.LdsTimeUtil

class PresentationDetailAdapter(
    private val context: Context,
    private val timeUtil: LdsTimeUtil,
    private val lifecycleOwner: LifecycleOwner,
    private val diffItemCallback: Companion,
    private val presentationDetailCallbacks: PresentationDetailCallbacks,
) : MovableListAdapter<SelectableItem<DownloadableItem<ListEntry>>, PresentationDetailAdapter.PresentationEntryViewHolder>(DIFF_CALLBACK) {

    /**
     * Assigned from outside; while it is null, drag gestures do nothing and their listeners report
     * the event as unhandled.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Selection mode flag; the setter publishes it to the diff callback's LiveData and rebinds
     * every row so drag handles and selection state refresh.
     */
    var actionMode = false
        set(value) {
            field = value
            // postValue hands the value to the main thread later, so the diff callback sees the
            // new mode only after that posted update has run.
            actionModeLiveData.postValue(value)
            notifyDataSetChanged()
        }
    /**
     * The drag handle shows only in action mode.
     */
    private val dragHandleVisibility get() = if (actionMode) View.VISIBLE else View.GONE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresentationEntryViewHolder {
        val holder = PresentationEntryViewHolder(parent)
        holder.binding.callbacks = presentationDetailCallbacks
        with(holder.binding as PresentationEntryItemBinding) {
            // On ACTION_DOWN the startDrag result decides whether the touch is consumed, which
            // happens only when a drag really started; every other action is reported as
            // unhandled.
            dragHandleImageView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    startDrag(holder)
                } else {
                    false
                }
            }
        }
        holder.setOnLongClickListener {
            startDrag(holder)
        }
        return holder
    }

    override fun onBindViewHolder(holder: PresentationEntryViewHolder, position: Int) {
        onBindViewHolder(holder, position, setImage = true)
    }

    override fun onBindViewHolder(holder: PresentationEntryViewHolder, position: Int, payloads: MutableList<Any>) {
        // The payload list holds NOT_IMAGE when getChangePayload found the thumbnail unchanged, so
        // the image is left as it is; an empty list, as in a full rebind, reloads the image.
        onBindViewHolder(holder, position, setImage = !payloads.contains(NOT_IMAGE))
    }

    /**
     * Shared binder: entries of a known media type get a thumbnail, subtitle, duration and icons,
     * while Unknown types get a generic description and a placeholder image.
     */
    private fun onBindViewHolder(holder: PresentationEntryViewHolder, position: Int, setImage: Boolean) {
        val selectableEntry = getItem(position)
        val entry = selectableEntry.item.item
        holder.binding.entry = entry
        holder.binding.dragHandleVisibility = dragHandleVisibility
        holder.binding.selected = selectableEntry.selected
        holder.binding.selectionMode = actionMode
        // Ties this holder to the entry's progress LiveData for the lifecycle owner; it is cleared
        // again in onViewRecycled and onFailedToRecycleView so a reused holder does not show
        // another entry's progress.
        holder.observeInstallProgress(selectableEntry.item.progressLiveData, lifecycleOwner)

        with((holder.binding as PresentationEntryItemBinding).presentationEntryListItem) {
            // Hides the progress indicator for downloaded entries; for other entries the holder's
            // progress observer drives it.
            if (entry.downloaded) {
                setActionProgressVisible(false)
            }
            if (entry.assetType !is MediaType.Unknown) {
                if (setImage) {
                    mediaThumbnail.imageView.load(ImageRenditions(entry.thumbnail)) {
                        // Text-slide entries get no error drawable, so a failed load leaves no
                        // fallback icon for them.
                        if (!entry.isTextSlideMedia) {
                            error(R.drawable.ic_lds_content_24dp)
                        }
                        crossfade(true)
                    }
                }
                setSubtitle(entry.description)
                setDuration(getDuration(entry))
                setMediaIconResId(entry.assetType.iconId)
                actionIconResId = entry.actionIcon
            } else {
                setSubtitle(MediaContentUtil.buildUnknownMediaDescription(context, entry.assetType))
                setDuration(null)
                setMediaIconResId(0)
                context?.let {
                    mediaThumbnail.imageView.load(ContextCompat.getDrawable(it, R.drawable.ic_unknown_media))
                }
            }
        }
    }

    /**
     * Only Audio and Video get a formatted duration, with a null duration formatted as 0L; every
     * other type returns null, so no duration is shown.
     */
    private fun getDuration(entry: ListEntry): CharSequence? {
        return when (entry.assetType) {
            is MediaType.Audio, MediaType.Video -> timeUtil.formatMediaInterval((entry.duration ?: 0L))
            else -> null
        }
    }

    override fun onViewRecycled(holder: PresentationEntryViewHolder) {
        holder.clearInstallProgress()
        super.onViewRecycled(holder)
    }

    /**
     * Clears the progress observer even when the view cannot be recycled, then returns the default
     * result.
     */
    override fun onFailedToRecycleView(holder: PresentationEntryViewHolder): Boolean {
        holder.clearInstallProgress()
        return super.onFailedToRecycleView(holder)
    }

    /**
     * The lambda receives each progress update and shows it on the row only when the update is
     * non-null.
     */
    class PresentationEntryViewHolder(parent: ViewGroup) :
        DownloadObserverBindingViewHolder<PresentationEntryItemBinding>(
            R.layout.presentation_entry_item, parent, { progress ->
                progress?.let {
                    binding.presentationEntryListItem.run { DownloadUiUtil.showInstallProgress(it, this) }
                }
            })

    /**
     * Returns true only when a helper is set, which tells the touch and long-click listeners
     * whether the event was consumed.
     */
    private fun startDrag(viewHolder: RecyclerView.ViewHolder): Boolean {
        itemTouchHelper?.startDrag(viewHolder)
        return itemTouchHelper != null
    }

    interface PresentationDetailCallbacks {
        fun onEntryClicked(listEntry: ListEntry)
        fun toggleMediaAction(listEntry: ListEntry)
    }

    companion object {

        // Change payload telling the binder that the thumbnail did not change
        private val NOT_IMAGE = Any()

        /**
         * Lives in the companion, so it is shared by every adapter instance and read by the static
         * DIFF_CALLBACK.
         */
        private val actionModeLiveData: MutableLiveData<Boolean> = MutableLiveData()

        val DIFF_CALLBACK: DiffUtil.ItemCallback<SelectableItem<DownloadableItem<ListEntry>>> =
            object : DiffUtil.ItemCallback<SelectableItem<DownloadableItem<ListEntry>>>() {

                // Identity is the wrapped entry's id, so a reordered or updated entry is moved or
                // changed rather than removed and re-added.
                override fun areItemsTheSame(
                    oldItem: SelectableItem<DownloadableItem<ListEntry>>,
                    newItem: SelectableItem<DownloadableItem<ListEntry>>,
                ) =
                    oldItem.item.item.id == newItem.item.item.id

                override fun areContentsTheSame(
                    oldItem: SelectableItem<DownloadableItem<ListEntry>>,
                    newItem: SelectableItem<DownloadableItem<ListEntry>>,
                ): Boolean {
                    // Compares the download wrappers, and counts selection only while action mode
                    // is on; for example, toggling selected on an otherwise equal item is a change
                    // in action mode but not outside it.
                    var areEqual = oldItem.item == newItem.item
                    areEqual = if (actionModeLiveData.value == true) {
                        areEqual && (oldItem.selected == newItem.selected)
                    } else {
                        areEqual
                    }
                    return areEqual
                }

                // Called for items that are the same but changed: an unchanged thumbnail yields
                // NOT_IMAGE so the bind skips the image load, and a new thumbnail yields null,
                // which leads to a full rebind.
                override fun getChangePayload(
                    oldItem: SelectableItem<DownloadableItem<ListEntry>>,
                    newItem: SelectableItem<DownloadableItem<ListEntry>>,
                ): Any? {
                    return if (oldItem.item.item.thumbnail == newItem.item.item.thumbnail) {
                        NOT_IMAGE
                    } else {
                        null
                    }
                }
            }
    }
}
