/*
 * A line item that inflates a layout holding an icon and a Material text input, then configures
 * them from XML attributes. Construction inflates first and reads the attributes second, because
 * the lazily found views exist only after inflation. The icon goes through setImageResource, which
 * hides the icon when no drawable is given. The text, hint and enabled setters forward to the
 * input layout or its edit text.
 */
package org.valnoria.mobile.ui.widget.input

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.R.styleable
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class EditTextLineItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var placeholderMode = false
    /**
     * Each view is looked up on first access, which in init happens only after inflate; an earlier
     * access would find no view.
     */
    private val iconView: ImageView by lazy { findViewById(R.id.iconView) }
    private val primaryTextInputLayout: TextInputLayout by lazy { findViewById(R.id.primaryTextInputLayout) }
    val primaryTextInputEditText: TextInputEditText by lazy { findViewById(R.id.primaryTextInputEditText) }

    @get:DrawableRes
    var iconResId: Int = 0
        set(@DrawableRes value) {
            field = value
            // The initializer value 0 bypasses this setter, so the icon view is configured only
            // when readAttributes assigns the attribute value.
            setImageResource(iconView, value, ContextCompat.getColor(context, R.color.line_item_default_icon))
        }


    init {
        LayoutInflater.from(context).inflate(R.layout.lds_edit_text_line_item, this, true)

        val typedArray = context.theme.obtainStyledAttributes(attrs, styleable.EditTextLineItem, defStyleAttr, 0)
        // The finally recycles the TypedArray even if reading an attribute throws.
        try {
            readAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }


    fun setHint(text: CharSequence?) {
        primaryTextInputLayout.hint = text
    }

    fun setTitle(text: CharSequence?) {
        primaryTextInputEditText.setText(text)
    }

    fun setText(text: CharSequence?) {
        primaryTextInputEditText.setText(text)
    }

    fun setTextEnabled(enabled: Boolean) {
        primaryTextInputLayout.isEnabled = enabled
    }

    fun getText(): String {
        return primaryTextInputEditText.text.toString()
    }

    fun setText(@StringRes resId: Int) {
        setText(context.getString(resId))
    }

    fun setHint(@StringRes resId: Int) {
        // getText keeps styled text from the resource, whereas setText(Int) uses getString and
        // drops the styling.
        setHint(context.getText(resId))
    }

    private fun readAttributes(typedArray: TypedArray) {
        iconResId = typedArray.getResourceId(styleable.EditTextLineItem_icon, 0)

        primaryTextInputEditText.setSingleLine(typedArray.getBoolean(styleable.EditTextLineItem_singleLine, false))
        setTextEnabled(!typedArray.getBoolean(styleable.EditTextLineItem_disabled, false))

        // Absent android:text or android:hint attributes fall back to an empty string, so both
        // setters run on every construction.
        setText(typedArray.getString(styleable.EditTextLineItem_android_text) ?: "")
        setHint(typedArray.getString(styleable.EditTextLineItem_android_hint) ?: "")
    }

    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, @ColorRes tintResId: Int = 0) {
        // A zero id skips loading and keeps the previous drawable, and the last line hides the
        // view. For example, an item without the icon attribute gets iconResId 0 and a GONE icon.
        if (resId != 0) {
            // A nonzero third argument is passed with the loaded drawable to tintDrawable; zero
            // leaves the drawable untinted.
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
