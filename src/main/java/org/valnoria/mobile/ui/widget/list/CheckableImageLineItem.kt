/*
 * Image line item whose action icon acts as a selection control, showing checkbox icons in
 * multi-select mode and checkmark-circle icons otherwise. Mode and auto-select are read from XML
 * at construction, and every change to selection or mode redraws the icon.
 */
package org.valnoria.mobile.ui.widget.list

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import org.valnoria.mobile.ui.R
import org.valnoria.mobile.uikit.widget.list.ImageLineItem

class CheckableImageLineItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageLineItem(context, attrs, defStyleAttr) {

    var multiSelectMode = true
        set(value) {
            field = value
            setSelectableIcon()
        }
    var autoSelect = true

    init {
        val array: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CheckableImageLineItem, defStyleAttr, 0)
        try {
            readAttributes(array)
        } finally {
            array.recycle()
        }
    }

    private fun readAttributes(array: TypedArray) {
        // The attribute defaults to false, so an item without it is single-select even though the
        // field starts true. Because this goes through the setter, it also sets the first icon.
        multiSelectMode = array.getBoolean(R.styleable.CheckableImageLineItem_multiSelectMode, false)
        autoSelect = array.getBoolean(R.styleable.CheckableImageLineItem_autoSelect, true)
    }

    override fun setOnActionIconClickListener(listener: () -> Unit) {
        actionIconView.setOnClickListener {
            // Selection flips before the listener runs, so the listener sees the new state.
            if (autoSelect) {
                isSelected = !isSelected
            }
            listener()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setSelectableIcon()
    }

    override fun toggleSelectionMode(selectionMode: Boolean, isSelected: Boolean) {
    }

    private fun setSelectableIcon() {
        // For example, single-select with the item selected gives the filled checkmark circle.
        actionIconResId = if (multiSelectMode) if (isSelected) R.drawable.ic_lds_checkbox_selected_filled_24dp else R.drawable.ic_lds_checkbox_unselected_24dp
        else if (isSelected) R.drawable.ic_lds_checkmark_circle_selected_filled_24dp else R.drawable.ic_lds_checkmark_circle_unselected_24dp
    }
}
