/*
 * Shows a list built once per view creation from getSelectorItems, one text row per item in list
 * order, and passes the tapped row's value to onSelection. Nothing here closes the sheet after a
 * tap.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.medialibrary.databinding.DefaultSelectorListItemBinding
import org.valnoria.medialibrary.databinding.SelectorBottomSheetFragmentBinding
import org.valnoria.medialibrary.ux.mymedia.BaseBottomSheetDialogFragment

/**
 * Bottom sheet listing one row per selector item; a tap hands the row's value to onSelection.
 */
abstract class SelectorBottomSheetFragment<T> : BaseBottomSheetDialogFragment() {

    abstract fun getSelectorItems(): List<SelectorItem<T>>

    abstract fun onSelection(item: T)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SelectorBottomSheetFragmentBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        // The items are read only here, so later changes to them show only when the view is
        // created again.
        binding.recyclerView.adapter = SelectorAdapter(getSelectorItems())
        return binding.root
    }

    private inner class SelectorAdapter(private val items: List<SelectorItem<T>>) : RecyclerView.Adapter<SelectorViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectorViewHolder {
            val holder = SelectorViewHolder(DefaultSelectorListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.itemView.setOnClickListener {
                // Read at tap time because a recycled holder may now show another row; NO_POSITION
                // means the row is leaving or not yet laid out, and the tap is dropped.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onSelection(items[position].item)
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: SelectorViewHolder, position: Int) {
            // Applies the text at once, so a reused row never shows its old label for a frame.
            holder.binding.text = items[position].text
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = items.size
    }

    class SelectorViewHolder(val binding: DefaultSelectorListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
