/*
 * Shows the language list as selectable rows, one bound layout per language. ListAdapter diffs
 * each submitted list on a background thread using DIFF_CALLBACK, so only changed rows are
 * redrawn. Rows match by ISO code and rebind when the name or the selected flag changes. Each
 * row's binding gets the shared view model once, when it is created.
 */
package org.valnoria.medialibrary.ux.language

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.ItemLanguagePrefBinding
import org.valnoria.medialibrary.model.db.main.language.Language
import org.valnoria.mobile.ui.recyclerview.BindingViewHolder
import org.valnoria.mobile.ui.selection.SelectableItem

class LanguageAdapter(
    private val viewModel: LanguageViewModel
) : ListAdapter<SelectableItem<out Language>, LanguageAdapter.LanguageViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<SelectableItem<out Language>>) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableItem<Language>>() {
            override fun areItemsTheSame(oldItem: SelectableItem<Language>, newItem: SelectableItem<Language>): Boolean {
                // Identity is the ISO 639-3 code, so a language keeps its row across list updates.
                return oldItem.item.iso6393 == newItem.item.iso6393
            }

            override fun areContentsTheSame(oldItem: SelectableItem<Language>, newItem: SelectableItem<Language>): Boolean {
                // Only the name and the selection flag count as content. A selection change alone
                // is enough to rebind the row.
                return oldItem.item.name == newItem.item.name
                        && oldItem.selected == newItem.selected
            }
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val linearLayout = LanguageViewHolder(parent)
        // The view model is the same for every row, so it is set here once rather than on each
        // bind.
        linearLayout.binding.viewModel = viewModel
        return linearLayout
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val selectableItem = getItem(position)
        holder.binding.language = selectableItem.item
        holder.binding.selected = selectableItem.selected
    }

    class LanguageViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemLanguagePrefBinding>(R.layout.item_language_pref, parent)

}
