/*
 * A FrameLayout that inflates its own filter layout into itself and exposes the inner EditText, so
 * callers can read, set or watch the filter text while the clear button empties it.
 */
package org.valnoria.mobile.ui.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import org.valnoria.mobile.ui.databinding.LdsWidgetTextFilterBinding

/**
 * A text field for filtering a list, with a button that clears it.
 */
class ListFilterEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LdsWidgetTextFilterBinding.inflate(LayoutInflater.from(context), this, true)

    val filterEditText: EditText = binding.filterEditText

    /**
     * The getter returns an empty string, not null, for an empty field.
     */
    var text: String?
        get() = filterEditText.text.toString()
        set(value) = filterEditText.setText(value)

    init {
        binding.clearTextImageButton.setOnClickListener { filterEditText.text.clear() }
    }
}
