package org.valnoria.mobile.ui.widget.input.binder

import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.InverseBindingMethod
import androidx.databinding.InverseBindingMethods

import kotlin.jvm.JvmStatic

import org.valnoria.mobile.ui.widget.input.ListFilterEditText

/**
 * WARNING!! These lines must be copied as well or the listeners will not work
 * Add these lines to layout xml:
 * app:textAttrChanged="@{onTextChanged}"
 * android:text="@{someValue}"
 * and in the XML add this near the top with the other variables.
 * In this case notice I'm passing in a lambda (anything can go here) for the textAttrChanged value:
 * <variable
 *    name="onTextChanged"
 *    type="Runnable" />
 * and in the ViewModel something like this to use it:
 * val onTextChanged = Runnable {
 *    //update the model
 * }
 */
@InverseBindingMethods(
    value = [InverseBindingMethod(
        type = ListFilterEditText::class,
        attribute = "text",
        method = "getText"
    )]
)
/**
 * Pairs with the InverseBindingMethod above: the "textAttrChanged" listener tells data binding
 * when to read getText back into the model.
 */
object ListFilterEditTextBindingAdapter {

    @BindingAdapter("textAttrChanged")
    @JvmStatic
    fun setListener(
        editText: ListFilterEditText,
        listener: InverseBindingListener?
    ) {
        // A null listener adds no watcher; nothing is reported back in that case.
        listener?.let {
            // Watchers are only added, never removed, so rebinding the same view stacks listeners
            // on filterEditText.
            editText.filterEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        sequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(editable: Editable?) {
                        // Also fires for programmatic changes, so setText must avoid writing text
                        // that is already shown.
                        listener.onChange()
                    }
                })
        }
    }

    @BindingAdapter("text")
    @JvmStatic
    fun setText(editText: ListFilterEditText, text: String?) {
        val newText: String = text ?: ""
        // Null counts as empty for the comparison, so binding null onto an empty field is a no-op
        // and does not re-trigger the watcher loop.
        if (newText != editText.text) {
            editText.text = text
        }
    }

}
