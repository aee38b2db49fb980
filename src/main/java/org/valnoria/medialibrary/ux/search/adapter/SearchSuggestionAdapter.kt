/*
 * Drives a RecyclerView list of search suggestions mixed with section headers, with rows of type
 * ListItemWithHeader that carry either a String suggestion or a SuggestionHeader. Each row's type
 * picks one of two binding view holders. Header rows get a click action that clears search history
 * through the shared SearchViewModel. Suggestion rows get the same view model plus a phone flag
 * from resources. DIFF_CALLBACK lets ListAdapter compute changes by matching the header or the
 * suggestion string.
 */
package org.valnoria.medialibrary.ux.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.SearchSuggestionBinding
import org.valnoria.medialibrary.databinding.SearchSuggestionHeaderBinding
import org.valnoria.medialibrary.ux.search.SearchViewModel
import org.valnoria.medialibrary.ux.search.SuggestionHeader
import org.valnoria.mobile.ui.ext.setOnClickListener
import org.valnoria.mobile.ui.recyclerview.BindingViewHolder
import org.valnoria.mobile.uikit.recyclerview.ListItemWithHeader

class SearchSuggestionAdapter(private val viewModel: SearchViewModel) :
    ListAdapter<ListItemWithHeader<String, SuggestionHeader>, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Maps the row's own type onto SearchAdapter's view-type constants, so onCreateViewHolder can
     * switch on them; any other type throws instead of falling back to a default row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Item type 1 is a suggestion, type 2 is a header
        return when (item.type) {
            ListItemWithHeader.ITEM_VIEW_TYPE -> SearchAdapter.TYPE_SUGGESTION
            ListItemWithHeader.HEADER_VIEW_TYPE -> SearchAdapter.TYPE_HEADER
            else -> throw IllegalStateException("Unknown suggestion view type: ${item.type}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            SearchAdapter.TYPE_HEADER -> SuggestionHeaderViewHolder(parent)
                .apply {
                    // The listener is wired once per holder rather than per bind, so it looks up
                    // the row at click time and acts only if that row actually holds a header.
                    setOnClickListener(binding.searchHeader.actionTextView) { position ->
                        if (getItem(position).header != null) viewModel.clearSearchHistory()
                    }
                }
            else -> SuggestionViewHolder(parent).apply {
                binding.viewModel = viewModel
                // The flag is read from a boolean resource, so it follows whatever configuration
                // qualifiers define R.bool.phone.
                binding.isPhone = parent.context.resources.getBoolean(R.bool.phone)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatches on the holder class rather than the view type; a holder of any other class is
        // left unbound.
        when (holder) {
            is SuggestionHeaderViewHolder -> bindHeaderViewHolder(holder, item.header)
            is SuggestionViewHolder -> bindSuggestionViewHolder(holder, item.item)
        }
    }

    private fun bindHeaderViewHolder(holder: SuggestionHeaderViewHolder, header: SuggestionHeader?) = with(holder.binding) {
        // A header row with a null header returns early, so the recycled binding keeps whatever
        // header it showed before.
        header ?: return
        this.header = header
    }

    private fun bindSuggestionViewHolder(holder: SuggestionViewHolder, suggestion: String?) = with(holder.binding) {
        // A null suggestion likewise skips the bind and leaves the previous text in the recycled
        // view.
        suggestion ?: return
        this.suggestion = suggestion
    }

    class SuggestionViewHolder(parent: ViewGroup) : BindingViewHolder<SearchSuggestionBinding>(R.layout.search_suggestion, parent)

    class SuggestionHeaderViewHolder(parent: ViewGroup) :
        BindingViewHolder<SearchSuggestionHeaderBinding>(R.layout.search_suggestion_header, parent)

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ListItemWithHeader<String, SuggestionHeader>> =
            object : DiffUtil.ItemCallback<ListItemWithHeader<String, SuggestionHeader>>() {
                override fun areItemsTheSame(
                    oldItem: ListItemWithHeader<String, SuggestionHeader>,
                    newItem: ListItemWithHeader<String, SuggestionHeader>,
                ): Boolean {
                    // Rows of different types never match, so a header and a suggestion are never
                    // treated as the same row.
                    if (oldItem.type != newItem.type) return false
                    return if (oldItem.type == ListItemWithHeader.HEADER_VIEW_TYPE) {
                        oldItem.header == newItem.header
                    } else {
                        oldItem.item == newItem.item
                    }
                }

                // Once two rows are judged the same, they are never rebound for content changes.
                // Only identity changes, such as a new string or header, trigger an update.
                override fun areContentsTheSame(
                    oldItem: ListItemWithHeader<String, SuggestionHeader>,
                    newItem: ListItemWithHeader<String, SuggestionHeader>,
                ): Boolean = true
            }
    }
}
