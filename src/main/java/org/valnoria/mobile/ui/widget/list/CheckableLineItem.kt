/*
 * Line item whose action icon doubles as a selection control: checkbox icons when multi-select,
 * checkmark-circle icons otherwise. XML attributes set the mode and auto-select during
 * construction, and the icon is recomputed on every selection change and every mode change.
 */
package org.valnoria.mobile.ui.widget.list

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import org.valnoria.mobile.ui.R
import org.valnoria.mobile.uikit.widget.list.LineItem

class CheckableLineItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LineItem(context, attrs, defStyleAttr) {

    /**
     * The setter recomputes the icon, so switching mode at runtime swaps checkbox and circle icons
     * without changing the selection.
     */
    var multiSelectMode = true
        set(value) {
            field = value
            setSelectableIcon()
        }
    var autoSelect = true

    init {
        val array: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CheckableLineItem, defStyleAttr, 0)
        try {
            readAttributes(array)
        } finally {
            array.recycle()
        }
    }

    private fun readAttributes(array: TypedArray) {
        multiSelectMode = array.getBoolean(R.styleable.CheckableLineItem_multiSelectMode, false)
        autoSelect = array.getBoolean(R.styleable.CheckableLineItem_autoSelect, true)
    }

    override fun setOnActionIconClickListener(listener: () -> Unit) {
        actionIconView.setOnClickListener {
            // With autoSelect false, the tap only calls the listener and leaves selection to the
            // caller.
            if(autoSelect) isSelected = !isSelected
            listener()
        }
    }

    override fun setSelected(selected: Boolean) {
        // Recomputing after super keeps the icon matched to the selection, whichever way the
        // selection is changed.
        super.setSelected(selected)
        setSelectableIcon()
    }

    override fun toggleSelectionMode(selectionMode: Boolean, isSelected: Boolean) {
    }

    private fun setSelectableIcon() {
        actionIconResId = if (multiSelectMode)
            if(isSelected) R.drawable.ic_lds_checkbox_selected_filled_24dp else R.drawable.ic_lds_checkbox_unselected_24dp
        else
            if(isSelected) R.drawable.ic_lds_checkmark_circle_selected_filled_24dp else R.drawable.ic_lds_checkmark_circle_unselected_24dp
    }

}
