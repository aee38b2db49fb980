/*
 * Renders a settings list of four row kinds: header, divider, plain item and switch.
 * getItemViewType maps each SettingUiModel type to a layout resource id, and onCreateViewHolder
 * builds the matching holder from that id, wiring a click listener for item and switch rows.
 * onBindViewHolder casts the item and fills the views, while item and switch holders keep the
 * bound model so a click reports whatever the row currently shows. Recycling clears that stored
 * model, and DIFF_CALLBACK lets submitted lists update only changed rows.
 */
package org.valnoria.mobile.ui.settings

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.databinding.SettingsHeaderBinding
import org.valnoria.mobile.ui.databinding.SettingsItemBinding
import org.valnoria.mobile.ui.databinding.SettingsSwitchBinding
import org.valnoria.mobile.ui.ext.inflate
import org.valnoria.mobile.ui.ext.inflater
import org.valnoria.mobile.ui.ext.setOnClickListener
import org.valnoria.mobile.ui.recyclerview.ViewBindingViewHolder

class SettingsAdapter(
    private val onSettingClickListener: OnSettingClickListener
) : ListAdapter<SettingUiModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Divider holders have no branch here, so they are never bound; if a cast with as? fails, the
     * bind helper gets null and returns early.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder, item as? SettingUiModel.Header)
            is ItemViewHolder -> bindItem(holder, item as? SettingUiModel.Item)
            is SwitchViewHolder -> bindSwitch(holder, item as? SettingUiModel.Switch)
        }
    }

    private fun bindHeader(holder: HeaderViewHolder, item: SettingUiModel.Header?) {
        if (item == null) return

        holder.binding.textView.setText(item.textId)
    }

    private fun bindItem(holder: ItemViewHolder, item: SettingUiModel.Item?) {
        // The model is stored before the null check, so a failed cast also clears the model from
        // the previous bind and a click cannot report a stale setting.
        holder.item = item
        if (item == null) return

        // Enabled
        holder.binding.root.isEnabled = item.enabled
        // Each child is set as well as the root, because setting isEnabled on a parent view does
        // not pass down to its children.
        holder.binding.startIconView.isEnabled = item.enabled
        holder.binding.labelTextView.isEnabled = item.enabled
        holder.binding.secondaryTextView.isEnabled = item.enabled

        // Label
        holder.binding.labelTextView.setText(item.setting.label)

        // Secondary
        when {
            // A runtime secondaryText wins over the static secondaryTextId; with both set,
            // secondaryText is shown. With neither set, the old text is left in place, but the
            // next line hides the view.
            item.secondaryText != null -> holder.binding.secondaryTextView.setText(item.secondaryText)
            item.setting.secondaryTextId != null -> holder.binding.secondaryTextView.setText(item.setting.secondaryTextId)
        }
        holder.binding.secondaryTextView.isVisible = (item.secondaryText != null || item.setting.secondaryTextId != null)

        // Start Icon
        if (item.startIcon != null) {
            holder.binding.startIconView.setImageResource(item.startIcon)
            holder.binding.startIconView.visibility = View.VISIBLE
        } else {
            holder.binding.startIconView.setImageDrawable(null)
            // INVISIBLE, unlike GONE, still reserves the icon's space in the layout.
            holder.binding.startIconView.visibility = View.INVISIBLE
        }
    }

    /**
     * Binds the same way as bindItem, and also sets the switch's enabled and checked state.
     */
    private fun bindSwitch(holder: SwitchViewHolder, item: SettingUiModel.Switch?) {
        holder.item = item
        if (item == null) return

        // Enabled
        holder.binding.root.isEnabled = item.enabled
        holder.binding.startIconView.isEnabled = item.enabled
        holder.binding.labelTextView.isEnabled = item.enabled
        holder.binding.secondaryTextView.isEnabled = item.enabled
        // Enabled and checked are set on every bind, because a recycled holder still carries the
        // previous row's switch state.
        holder.binding.switchView.isEnabled = item.enabled

        // Checked
        holder.binding.switchView.isChecked = item.checked

        // Label
        holder.binding.labelTextView.setText(item.setting.label)

        // Secondary
        when {
            item.secondaryText != null -> holder.binding.secondaryTextView.setText(item.secondaryText)
            item.setting.secondaryTextId != null -> holder.binding.secondaryTextView.setText(item.setting.secondaryTextId)
        }
        holder.binding.secondaryTextView.isVisible = (item.secondaryText != null || item.setting.secondaryTextId != null)

        // Start Icon
        if (item.startIcon != null) {
            holder.binding.startIconView.setImageResource(item.startIcon)
            holder.binding.startIconView.visibility = View.VISIBLE
        } else {
            holder.binding.startIconView.setImageDrawable(null)
            holder.binding.startIconView.visibility = View.INVISIBLE
        }
    }

    /**
     * viewType is the layout resource id returned by getItemViewType for the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when {
            viewType == R.layout.settings_header -> {
                return HeaderViewHolder(parent)
            }

            viewType == R.layout.settings_divider -> {
                return DividerViewHolder(parent)
            }

            viewType == R.layout.settings_item -> {
                val summaryHolder = ItemViewHolder(parent)
                // The click handler reads summaryHolder.item when the click happens instead of
                // capturing a model, because the holder is rebound to different rows over its
                // life.
                summaryHolder.setOnClickListener {
                    onSettingClickListener.onSettingClick(summaryHolder.item)
                }
                return summaryHolder
            }

            viewType == R.layout.settings_switch -> {
                val summaryHolder = SwitchViewHolder(parent)
                summaryHolder.setOnClickListener {
                    onSettingClickListener.onSettingClick(summaryHolder.item)
                }
                return summaryHolder
            }

            else -> {
                // Reached only if a view type arrives that is not one of the four layout ids
                // above.
                throw IllegalStateException("Invalid ViewType $viewType")
            }
        }
    }

    /**
     * This when has no else branch, so it compiles only while these four cases cover every
     * SettingUiModel type; a new type must be mapped here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SettingUiModel.Header -> R.layout.settings_header
            is SettingUiModel.Divider -> R.layout.settings_divider
            is SettingUiModel.Item -> R.layout.settings_item
            is SettingUiModel.Switch -> R.layout.settings_switch
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        clearItem(holder)
    }

    /**
     * Clears the stored model as in onViewRecycled, then leaves the recycle decision to the
     * default implementation.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        clearItem(holder)
        return super.onFailedToRecycleView(holder)
    }

    private fun clearItem(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ItemViewHolder -> holder.item = null
            is SwitchViewHolder -> holder.item = null
        }
    }

    private class HeaderViewHolder(parent: ViewGroup) : ViewBindingViewHolder<SettingsHeaderBinding>(
        SettingsHeaderBinding.inflate(parent.inflater(), parent, false)
    )

    /**
     * Has no binding and no bind step; the holder only inflates the divider layout.
     */
    private class DividerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.settings_divider, false)
    )

    private class ItemViewHolder(parent: ViewGroup) : ItemViewBindingViewHolder<SettingsItemBinding, SettingUiModel>(
        SettingsItemBinding.inflate(parent.inflater(), parent, false)
    )

    private class SwitchViewHolder(parent: ViewGroup) : ItemViewBindingViewHolder<SettingsSwitchBinding, SettingUiModel>(
        SettingsSwitchBinding.inflate(parent.inflater(), parent, false)
    )

    /**
     * Base for clickable rows: it holds the binding and the last bound model, which the click
     * listener reads.
     */
    private abstract class ItemViewBindingViewHolder<T : ViewBinding, I>(
        val binding: T
    ) : RecyclerView.ViewHolder(binding.root) {
        var item: I? = null
    }

    /**
     * setting is null when the clicked holder was recycled or its item did not match the holder's
     * type.
     */
    interface OnSettingClickListener {
        fun onSettingClick(setting: SettingUiModel?)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SettingUiModel>() {
            // Headers match by textId, items and switches by their setting, and any two dividers
            // match; an Item and a Switch with the same setting never match.
            override fun areItemsTheSame(oldItem: SettingUiModel, newItem: SettingUiModel): Boolean {
                return when (oldItem) {
                    is SettingUiModel.Header -> newItem is SettingUiModel.Header && oldItem.textId == newItem.textId
                    is SettingUiModel.Divider -> newItem is SettingUiModel.Divider
                    is SettingUiModel.Switch -> newItem is SettingUiModel.Switch && oldItem.setting == newItem.setting
                    is SettingUiModel.Item -> newItem is SettingUiModel.Item && oldItem.setting == newItem.setting
                }
            }

            // Relies on equals of the whole model; for example, a Switch whose checked value
            // changes is the same item with changed contents, so only that row is rebound.
            override fun areContentsTheSame(oldItem: SettingUiModel, newItem: SettingUiModel): Boolean {
                return when (oldItem) {
                    is SettingUiModel.Header -> newItem is SettingUiModel.Header && oldItem == newItem
                    is SettingUiModel.Divider -> newItem is SettingUiModel.Divider
                    is SettingUiModel.Switch -> newItem is SettingUiModel.Switch && oldItem == newItem
                    is SettingUiModel.Item -> newItem is SettingUiModel.Item && oldItem == newItem
                }
            }
        }
    }
}
