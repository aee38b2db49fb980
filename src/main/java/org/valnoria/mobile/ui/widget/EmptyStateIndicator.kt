/*
 * A FrameLayout that inflates the empty-state layout and keeps references to its image, progress
 * bar, title, subtitle and button. When built from XML, it reads the styleable attributes and
 * passes them through its public setters. The image and text setters hide their view (GONE) when
 * given null or empty content, so an unset part takes no space. A data-binding adapter routes the
 * "onButtonClick" attribute to the button's click listener.
 */
package org.valnoria.mobile.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

@Deprecated("Move to App Specific Empty State")
class EmptyStateIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These references are assigned in init from the inflated layout and can be replaced only
     * inside this class.
     */
    var emptyStateImageView: ImageView
        private set
    var emptyStateProgressBar: ProgressBar
        private set
    var titleTextView: TextView
        private set
    var subtitleTextView: TextView
        private set
    var emptyStateButton: Button
        private set

    /**
     * Inflation must come before the findViewById calls, and readAttributes must run after them
     * because it writes into these views; when built from code (attrs null), the layout's defaults
     * remain.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.empty_state_indicator, this, true)

        emptyStateImageView = findViewById(R.id.emptyStateImageView)
        emptyStateProgressBar = findViewById(R.id.emptyStateProgressBar)
        titleTextView = findViewById(R.id.emptyStateTitleTextView)
        subtitleTextView = findViewById(R.id.emptyStateSubTitleTextView)
        emptyStateButton = findViewById(R.id.emptyStateButton)

        if (attrs != null) {
            readAttributes(context, attrs)
        }
    }

    companion object {
        @BindingAdapter("onButtonClick")
        @JvmStatic
        fun setOnButtonClick(view: EmptyStateIndicator, listener: View.OnClickListener) {
            // The bound listener receives the whole indicator as the clicked view, not the button.
            view.setOnButtonClickListener { listener.onClick(view) }
        }
    }

    /**
     * The value 0 means "not set" for colors and resource ids here, so a color given as exactly 0
     * (fully transparent) is ignored and the layout's color is kept.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EmptyStateIndicator)

        try {
            loadImage(context, typedArray)
            setTitle(typedArray.getString(R.styleable.EmptyStateIndicator_title))
            setTextViewColor(
                titleTextView,
                typedArray,
                R.styleable.EmptyStateIndicator_titleTextColor
            )
            setSubtitle(typedArray.getString(R.styleable.EmptyStateIndicator_subtitle))
            setTextViewColor(
                subtitleTextView,
                typedArray,
                R.styleable.EmptyStateIndicator_subtitleTextColor
            )
            setButtonText(typedArray.getString(R.styleable.EmptyStateIndicator_buttonText))
            // The background drawable is applied after the color, so if both attributes are set,
            // the drawable replaces the color.
            setButtonBackgroundColor(typedArray.getColor(R.styleable.EmptyStateIndicator_buttonBackgroundColor, 0))
            val buttonBackground = typedArray.getResourceId(R.styleable.EmptyStateIndicator_buttonBackground, 0)
            if (buttonBackground != 0) {
                setButtonBackground(LdsDrawableUtil.getDrawable(context, buttonBackground))
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            typedArray.recycle()
        }
    }

    fun setImage(image: Drawable?) {
        emptyStateImageView.setImageDrawable(image)
        emptyStateImageView.visibility = if (image == null) View.GONE else View.VISIBLE
    }

    fun setTitle(text: CharSequence?) {
        titleTextView.text = text
        // For example, both null and "" give GONE, while " " stays VISIBLE because it is not
        // empty.
        titleTextView.visibility = if (text == null || text.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * If the attribute is missing, getColor returns 0 and the text view keeps its current color.
     */
    fun setTextViewColor(textView: TextView, typedArray: TypedArray, attr: Int) {
        val color = typedArray.getColor(attr, 0)
        if (color != 0) {
            textView.setTextColor(color)
        }
    }

    fun setTitleTextColor(colorInt: Int) {
        titleTextView.setTextColor(colorInt)
    }

    fun setSubtitleTextColor(colorInt: Int) {
        subtitleTextView.setTextColor(colorInt)
    }

    fun setSubtitle(text: CharSequence?) {
        subtitleTextView.text = text
        subtitleTextView.visibility = if (text == null || text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setButtonText(text: CharSequence?) {
        emptyStateButton.text = text
        emptyStateButton.visibility = if (text == null || text.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Unlike the text color setters, this ignores 0 rather than applying it.
     */
    fun setButtonBackgroundColor(colorInt: Int) {
        if (colorInt != 0) {
            emptyStateButton.setBackgroundColor(colorInt)
        }
    }

    fun setButtonBackground(drawable: Drawable) {
        emptyStateButton.background = drawable
    }

    fun setButtonTextColor(colorInt: Int) {
        emptyStateButton.setTextColor(colorInt)
    }

    fun setOnButtonClickListener(listener: () -> Unit) {
        // The adapter drops the clicked View, so callers get a no-argument callback.
        emptyStateButton.setOnClickListener { listener() }
    }

    private fun loadImage(context: Context, typedArray: TypedArray) {
        val imageResourceId = typedArray.getResourceId(R.styleable.EmptyStateIndicator_image, 0)
        // With no image attribute, the image view keeps whatever the layout gave it.
        if (imageResourceId == 0) {
            return
        }

        val tintColor = typedArray.getColor(R.styleable.EmptyStateIndicator_imageTint, 0)

        // A tint of 0 means no imageTint was given, so the drawable is used untinted.
        val imageDrawable = if (tintColor == 0) {
            LdsDrawableUtil.getDrawable(context, imageResourceId)
        } else {
            LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, imageResourceId), tintColor)
        }

        emptyStateImageView.setColorFilter(tintColor)

        setImage(imageDrawable)
    }
}
