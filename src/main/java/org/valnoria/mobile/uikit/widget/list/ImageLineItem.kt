/*
 * Shows a list row with a title or status line, an optional subtitle, an image, an optional action
 * icon and a progress bar, all inflated from one layout. The constructor looks up the child views
 * first and then reads XML attributes through the same setters that callers use, so XML and code
 * follow one path. Whether the action icon shows depends on both the icon resource and selection
 * mode, and every change to either goes through updateActionIcon. The data binding adapters in the
 * companion forward to the instance API or to Coil.
 */
package org.valnoria.mobile.uikit.widget.list

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import coil.load

import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.uikit.AspectRatio

open class ImageLineItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val primaryTextView: TextView
    private val secondaryTextView: TextView
    val imageView: ImageView
    private val containerConstrainLayout: ConstraintLayout
    val actionIconView: ImageView
    val progressBar: ProgressBar

    /**
     * Colour applied to the action icon; Color.TRANSPARENT (0) means the drawable is used
     * untinted. Setting it redraws the icon with the current actionIconResId.
     */
    var actionIconTint = Color.TRANSPARENT
        set(value) {
            field = value
            // setImageResource makes the view VISIBLE whenever the id is nonzero, so
            // updateActionIcon must run afterwards to hide the icon again in selection mode.
            setImageResource(
                imageView = actionIconView,
                resId = actionIconResId ?: 0,
                tint = value,
            )
            updateActionIcon()
        }

    private var selectionMode = false
        set(value) {
            field = value
        }

    /**
     * A null assignment is stored as 0, so the field never holds null and 0 means no icon.
     */
    @DrawableRes
    var actionIconResId: Int? = 0
        set(value) {
            field = value ?: 0
            setImageResource(
                imageView = actionIconView,
                resId = value ?: 0,
                tint = actionIconTint,
            )
            updateActionIcon()
        }

    var aspectRatio = AspectRatio.H_1_1
        set(value) {
            // Only the ratios in ACCEPTED_RATIOS are allowed; this also throws during construction
            // if the XML attribute maps to another ratio.
            if (value !in ACCEPTED_RATIOS) throw IllegalArgumentException("This aspect ratio cannot be accepted.")
            field = value
            updateAspectRatio()
        }

    @get:ColorInt
    var titleTextColor: Int
        get() = primaryTextView.currentTextColor
        set(value) {
            primaryTextView.setTextColor(value)
        }

    @get:ColorInt
    var subtitleTextColor: Int
        get() = secondaryTextView.currentTextColor
        set(value) {
            secondaryTextView.setTextColor(value)
        }

    /**
     * Runs after the property initializers above, and the views are found before attributes are
     * read because every setter called by readAttributes touches them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.lds_image_line_item, this)
        primaryTextView = findViewById(R.id.titleTextView)
        secondaryTextView = findViewById(R.id.subtitleTextView)
        imageView = findViewById(R.id.imageView)
        containerConstrainLayout = findViewById(R.id.containerConstraintLayout)
        actionIconView = findViewById(R.id.actionIconView)
        progressBar = findViewById(R.id.progressBar)

        // recycle sits in finally, so the TypedArray is released even when readAttributes throws,
        // for example on a rejected aspect ratio.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ImageLineItem, defStyleAttr, 0).apply {
            try {
                readAttributes(this)
            } finally {
                recycle()
            }
        }
    }

    fun setTitleTextColorId(@ColorRes colorId: Int) {
        titleTextColor = ContextCompat.getColor(context, colorId)
    }

    fun setSubtitleTextColorId(@ColorRes colorId: Int) {
        subtitleTextColor = ContextCompat.getColor(context, colorId)
    }

    /**
     * isSelected is the View's own selected state; the icon is hidden while selectionMode is true.
     */
    open fun toggleSelectionMode(selectionMode: Boolean, isSelected: Boolean = false) {
        this.selectionMode = selectionMode
        this.isSelected = isSelected
        updateActionIcon()
    }

    /**
     * Title and status share one TextView, and a title restores full opacity after a dimmed
     * status.
     */
    fun setTitle(@StringRes resId: Int) {
        primaryTextView.apply {
            alpha = 1f
            setText(resId)
        }
    }

    fun setTitle(title: CharSequence?) {
        primaryTextView.apply {
            alpha = 1f
            text = title
        }
    }

    /**
     * Status text is dimmed to STATUS_ALPHA (0.4) so it reads differently from a normal title.
     */
    fun setStatus(@StringRes resId: Int) {
        primaryTextView.apply {
            alpha = STATUS_ALPHA
            setText(resId)
        }
    }

    fun setStatus(title: CharSequence?) {
        primaryTextView.apply {
            alpha = STATUS_ALPHA
            text = title
        }
    }

    fun setSubtitle(@StringRes resId: Int) {
        secondaryTextView.apply {
            setText(resId)
            // The subtitle collapses when the resolved text is empty, so the row takes no space
            // for it.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setSubtitle(subtitle: CharSequence?) {
        secondaryTextView.apply {
            text = subtitle
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setImage(
        image: Any,
        @DrawableRes placeholderResId: Int = 0,
        @DrawableRes errorResId: Int = 0,
    ) {
        imageView.load(image) {
            placeholder(placeholderResId)
            error(errorResId)
        }
    }

    fun setActionIconTintId(@ColorRes resId: Int) {
        actionIconTint = ContextCompat.getColor(context, resId)
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setSecondaryProgress(secondaryProgress: Int) {
        progressBar.secondaryProgress = secondaryProgress
    }

    fun setProgressMax(max: Int) {
        progressBar.max = max
    }

    /**
     * Takes a colour value, not a resource id. SRC_IN is applied to both drawables, so determinate
     * and indeterminate modes share the colour.
     */
    fun setProgressBarColor(@ColorInt colorId: Int) {
        with(progressBar) {
            progressDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
            indeterminateDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
        }
    }

    fun setProgressBarVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun setOnActionIconClickListener(listener: () -> Unit) {
        actionIconView.setOnClickListener { listener() }
    }

    private fun readAttributes(typedArray: TypedArray) {
        // With no attribute this gives 0, equal to Color.TRANSPARENT, so the icon stays untinted.
        // Tint is read before the icon id so that the icon setter draws with it.
        actionIconTint = typedArray.getColor(R.styleable.ImageLineItem_lds_actionIconTint, 0)
        actionIconResId = typedArray.getResourceId(R.styleable.ImageLineItem_lds_actionIconResId, 0)
        aspectRatio = AspectRatio.fromOrdinal(typedArray.getInteger(R.styleable.ImageLineItem_lds_aspectRatio, 12))
        setSubtitle(typedArray.getString(R.styleable.ImageLineItem_lds_subtitle))
        val title = typedArray.getString(R.styleable.ImageLineItem_lds_title)
        val status = typedArray.getString(R.styleable.ImageLineItem_lds_status)
        // Status wins only when the title is empty. For example, title unset and status "Loading"
        // shows dimmed "Loading", while both set shows the title at full opacity.
        if (title.isNullOrEmpty() && !status.isNullOrEmpty()) setStatus(status) else setTitle(title)
        // The current colour is the default, so an unset attribute keeps the colour from the
        // layout.
        titleTextColor = typedArray.getColor(R.styleable.ImageLineItem_lds_titleTextColor, titleTextColor)
        subtitleTextColor = typedArray.getColor(R.styleable.ImageLineItem_lds_subtitleTextColor, subtitleTextColor)
    }

    protected open fun updateActionIcon() {
        // Only switches between VISIBLE and GONE; a view that is INVISIBLE is left as it is in
        // both branches.
        if (selectionMode || actionIconResId == 0) {
            if (actionIconView.visibility == View.VISIBLE) actionIconView.visibility = View.GONE
        } else {
            if (actionIconView.visibility == View.GONE) actionIconView.visibility = View.VISIBLE
        }
    }

    /**
     * With a zero id the old drawable is left in place and the view just gets hiddenVisibility.
     */
    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, @ColorInt tint: Int, hiddenVisibility: Int = View.GONE) {
        if (resId != 0) {
            val drawable = if (tint == Color.TRANSPARENT) {
                LdsDrawableUtil.getDrawable(context, resId)
            } else {
                LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, resId), tint)
            }
            imageView.setImageDrawable(drawable)
        }
        imageView.visibility = if (resId != 0) View.VISIBLE else hiddenVisibility
    }

    private fun updateAspectRatio() {
        // Clones the live constraints and changes only the image's dimension ratio, so every other
        // constraint in the layout is kept.
        with(ConstraintSet()) {
            clone(containerConstrainLayout)
            setDimensionRatio(imageView.id, aspectRatio.dimensionRatio)
            applyTo(containerConstrainLayout)
        }
    }

    companion object {
        val STATUS_ALPHA = 0.4f

        val ACCEPTED_RATIOS = arrayOf(
            AspectRatio.H_1_1,
            AspectRatio.H_6_5,
            AspectRatio.W_6_5,
            AspectRatio.H_5_6,
            AspectRatio.W_5_6,
        )

        /**
         * The wrapped listener receives the whole line item as the clicked view, not the action
         * icon.
         */
        @BindingAdapter("onActionIconClick")
        @JvmStatic
        fun setOnActionIconClickListener(lineItem: ImageLineItem, listener: View.OnClickListener) {
            lineItem.setOnActionIconClickListener { listener.onClick(lineItem) }
        }

        /**
         * requireAll = false lets bindings supply any subset; missing placeholder or error ids
         * become 0, and the image may be null.
         */
        @BindingAdapter("image", "placeholderResId", "errorResId", requireAll = false)
        @JvmStatic
        fun setImage(lineItem: ImageLineItem, image: Any?, @DrawableRes placeholderResId: Int?, @DrawableRes errorResId: Int?) {
            lineItem.imageView.load(image) {
                placeholder(placeholderResId ?: 0)
                error(errorResId ?: 0)
            }
        }
    }
}
