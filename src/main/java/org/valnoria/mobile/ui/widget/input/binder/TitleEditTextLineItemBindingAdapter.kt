package org.valnoria.mobile.ui.widget.input.binder

import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.InverseBindingMethod
import androidx.databinding.InverseBindingMethods

import kotlin.jvm.JvmStatic

import org.valnoria.mobile.ui.widget.input.TitleEditTextLineItem

/**
 * WARNING!! These lines must be copied as well or the listeners will not work
 * Add these lines to layout xml:
 *
 * app:textAttrChanged="@{onTextChanged}"
 * android:text="@{someValue}"
 *
 * and in the XML add this near the top with the other variables.
 * In this case notice I'm passing in a lambda (anything can go here) for the textAttrChanged value:
 *
 * <variable
 *    name="onTextChanged"
 *    type="Runnable" />
 *
 * and in the ViewModel something like this to use it:
 *
 * val onTextChanged = Runnable {
 *    //update the model
 * }
 *
 */
@InverseBindingMethods(
    value = [InverseBindingMethod(
        type = TitleEditTextLineItem::class,
        attribute = "text",
        method = "getText"
    )]
)
/**
 * Pairs with the InverseBindingMethod above: the "textAttrChanged" listener tells data binding
 * when to call getText for two-way binding.
 */
object TitleEditTextLineItemBindingAdapter {

    @BindingAdapter("textAttrChanged")
    @JvmStatic
    fun setListener(
        editTextLineItem: TitleEditTextLineItem,
        listener: InverseBindingListener?
    ) {
        // With a null listener no watcher is attached and the binding gets no change events.
        listener?.let {
            // Added watchers are never removed; binding the same view twice reports each edit
            // twice.
            editTextLineItem.editText.addTextChangedListener(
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
                        // Runs after any text change, user or programmatic, which makes the
                        // equality guard in setText necessary.
                        listener.onChange()
                    }
                })
        }
    }

    @BindingAdapter("text")
    @JvmStatic
    fun setText(editText: TitleEditTextLineItem, text: String?) {
        val newText: String = text ?: ""
        // Null is treated as empty for comparison; setting identical text would fire the watcher
        // again and could loop through the binding.
        if (newText != editText.getText()) {
            editText.setText(text)
        }
    }

}
