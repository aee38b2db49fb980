/*
 * A line item that inflates a layout with an icon, a title view and a plain EditText, then
 * configures all three from XML attributes. Inflation must come before readAttributes, because the
 * lazily found views exist only after it. Icon changes go through setImageResource, which hides
 * the icon when no drawable is given. Text, hint and enabled state apply directly to the EditText,
 * and the title goes to the title view.
 */
package org.valnoria.mobile.ui.widget.input

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.R.styleable
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class TitleEditTextLineItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each view is looked up on first access, which in init happens only after inflate; an earlier
     * access would find no view.
     */
    private val iconView: ImageView by lazy { findViewById(R.id.iconView) }
    val editText: EditText by lazy { findViewById(R.id.editText) }
    private val titleTextView: TextView by lazy { findViewById(R.id.titleTextView) }

    @get:DrawableRes
    var iconResId: Int = 0
        set(@DrawableRes value) {
            field = value
            // The initializer value 0 bypasses this setter, so the icon is configured only when
            // readAttributes assigns it.
            setImageResource(iconView, value, ContextCompat.getColor(context, R.color.line_item_default_icon))
        }


    init {
        LayoutInflater.from(context).inflate(R.layout.lds_title_edit_text_line_item, this, true)

        val typedArray = context.theme.obtainStyledAttributes(attrs, styleable.TitleEditTextLineItem, defStyleAttr, 0)
        // The finally recycles the TypedArray even if reading an attribute throws.
        try {
            readAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }


    fun setHint(text: CharSequence?) {
        editText.hint = text
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    fun setTextEnabled(enabled: Boolean) {
        editText.isEnabled = enabled
    }

    fun setTitle(text: CharSequence?) {
        // The title goes into the title view's hint rather than its text.
        titleTextView.hint = text
    }

    fun getText(): String {
        return editText.text.toString()
    }

    fun setText(@StringRes resId: Int) {
        setText(context.getString(resId))
    }

    fun setHint(@StringRes resId: Int) {
        // getText keeps styled text, whereas setText(Int) uses getString and drops the styling.
        setHint(context.getText(resId))
    }

    fun setTitle(@StringRes resId: Int) {
        setTitle(context.getText(resId))
    }

    private fun readAttributes(typedArray: TypedArray) {
        iconResId = typedArray.getResourceId(styleable.TitleEditTextLineItem_icon, 0)

        editText.setSingleLine(typedArray.getBoolean(styleable.TitleEditTextLineItem_singleLine, false))
        setTextEnabled(!typedArray.getBoolean(styleable.TitleEditTextLineItem_disabled, false))

        setText(typedArray.getString(styleable.TitleEditTextLineItem_android_text) ?: "")
        setHint(typedArray.getString(styleable.TitleEditTextLineItem_android_hint) ?: "")
        // Each absent text attribute falls back to an empty string, so all three text setters run
        // on every construction.
        setTitle(typedArray.getString(styleable.TitleEditTextLineItem_title) ?: "")
    }

    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, @ColorRes tintResId: Int = 0) {
        // A zero id skips loading and keeps the previous drawable, while the last line sets GONE.
        // For example, an item without the icon attribute ends with a hidden icon.
        if (resId != 0) {
            // A nonzero third argument is passed with the drawable to tintDrawable; zero leaves
            // the drawable untinted.
            val drawable = if (tintResId != 0) {
                val tempDrawable = LdsDrawableUtil.getDrawable(context, resId)
                LdsDrawableUtil.tintDrawable(tempDrawable, tintResId)
            } else {
                LdsDrawableUtil.getDrawable(context, resId)
            }
            imageView.setImageDrawable(drawable)
        }
        imageView.visibility = if (resId == 0) View.GONE else View.VISIBLE
    }

}
