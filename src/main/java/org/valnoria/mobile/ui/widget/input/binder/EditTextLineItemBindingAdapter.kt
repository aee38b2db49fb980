package org.valnoria.mobile.ui.widget.input.binder

import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.InverseBindingMethod
import androidx.databinding.InverseBindingMethods

import kotlin.jvm.JvmStatic

import org.valnoria.mobile.ui.widget.input.EditTextLineItem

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
        type = EditTextLineItem::class,
        attribute = "text",
        method = "getText"
    )]
)
/**
 * Pairs with the InverseBindingMethod above: the "textAttrChanged" listener tells data binding
 * when to call getText to push the view's text back into the model.
 */
object EditTextLineItemBindingAdapter {

    @BindingAdapter("textAttrChanged")
    @JvmStatic
    fun setListener(
        editTextLineItem: EditTextLineItem,
        listener: InverseBindingListener?
    ) {
        // A null listener adds no watcher, so the view is left without a change callback rather
        // than failing.
        listener?.let {
            // Each call adds a new watcher and never removes an earlier one, so rebinding the same
            // view stacks listeners.
            editTextLineItem.primaryTextInputEditText.addTextChangedListener(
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
                        // Fires after every edit, including edits made by setText below, which is
                        // why setText skips unchanged values.
                        listener.onChange()
                    }
                })
        }
    }

    @BindingAdapter("text")
    @JvmStatic
    fun setText(editText: EditTextLineItem, text: String?) {
        val newText: String = text ?: ""
        // Null is compared as an empty string so a null model value does not overwrite an empty
        // field; skipping equal text avoids a set-notify-set loop with the watcher.
        if (newText != editText.getText()) {
            editText.setText(text)
        }
    }

}
