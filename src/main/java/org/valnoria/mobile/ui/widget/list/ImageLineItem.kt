/*
 * Defines a list row view that shows a title or a dimmed status line, an optional subtitle, an
 * image loaded through Coil, an optional action icon and a progress bar. The constructor inflates
 * the layout, looks up the child views, and then applies the styleable attributes through the same
 * public setters that callers use. The action icon's visibility depends on two pieces of state,
 * its resource id and the selection mode, and every change to either goes through
 * updateActionIcon. Aspect ratio changes rewrite the image's ConstraintLayout constraints, and
 * only the ratios in ACCEPTED_RATIOS are allowed.
 */
package org.valnoria.mobile.ui.widget.list

import android.content.Context
import android.content.res.TypedArray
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

import coil.Coil
import coil.request.ImageRequest

import org.valnoria.mobile.media.AspectRatio
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

/**
 * A line item that displays a title, an optional subtitle and an image.
 *
 * Attributes that can be passed
 * <ul>
 *      <li>titleTextColor</li>
 *      <li>subtitleTextColor</li>
 *      <li>actionTint</li>
 *      <li>actionIcon</li>
 *      <li>aspectRatio</li>
 *      <li>title</li>
 *      <li>status - Shown with reduced alpha when no title is set.</li>
 *      <li>subtitle - The subtitle text view is hidden when empty.</li>
 * </ul>
 */
open class ImageLineItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Child views are assigned in init after inflation, so every setter depends on the layout
     * having been inflated first.
     */
    private val primaryTextView: TextView
    private val secondaryTextView: TextView
    val imageView: ImageView
    private val containerConstrainLayout: ConstraintLayout
    val actionIconView: ImageView
    val progressBar: ProgressBar

    var titleTextColor: Int
        get() = primaryTextView.currentTextColor
        set(color) = primaryTextView.setTextColor(color)

    var subtitleTextColor: Int
        get() = secondaryTextView.currentTextColor
        set(color) = secondaryTextView.setTextColor(color)

    fun setTitleTextColorId(@ColorRes resId: Int) {
        titleTextColor = ContextCompat.getColor(context, resId)
    }

    fun setSubtitleTextColorId(@ColorRes resId: Int) {
        subtitleTextColor = ContextCompat.getColor(context, resId)
    }

    /**
     * A null value is stored as 0, and 0 means there is no icon, which hides the view. The
     * initializer only sets the backing field, so the setter first runs from readAttributes.
     */
    @DrawableRes var actionIconResId: Int? = 0
        set(value) {
            field = value ?: 0
            // The icon is drawn with the current actionIconTint. That is why readAttributes sets
            // the tint before the resource id.
            setImageResource(actionIconView, value ?: 0, actionIconTint)
            // setImageResource makes a non-zero icon VISIBLE, so updateActionIcon must run
            // afterwards to hide it again while selection mode is on.
            updateActionIcon()
        }

    /**
     * Tint used for the actionIcon; 0 leaves it untinted.
     */
    @ColorInt var actionIconTint: Int = 0
        set(value) {
            field = value
            // This re-applies the icon so that a tint change takes effect on the icon already
            // shown. With resId 0, the icon stays hidden.
            setImageResource(actionIconView, actionIconResId ?: 0, value)
            updateActionIcon()
        }

    fun setActionIconTintId(@ColorRes resId: Int) {
        actionIconTint = ContextCompat.getColor(context, resId)
    }

    var aspectRatio: AspectRatio = AspectRatio.H_1_1
        set(value) {
            // Any ratio outside ACCEPTED_RATIOS throws. This includes a value read from XML during
            // construction, so a bad attribute makes inflation fail.
            field = if (ACCEPTED_RATIOS.contains(value)) value else throw IllegalArgumentException("This aspect ratio cannot be accepted.")
            updateAspectRatio()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.lds_image_line_item, this)
        primaryTextView = findViewById(R.id.titleTextView)
        secondaryTextView = findViewById(R.id.subtitleTextView)
        imageView = findViewById(R.id.imageView)
        containerConstrainLayout = findViewById(R.id.containerConstraintLayout)
        actionIconView = findViewById(R.id.actionIconView)
        progressBar = findViewById(R.id.progressBar)

        // The TypedArray is recycled in finally, so it is released even if readAttributes throws,
        // for example on a rejected aspect ratio.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ImageLineItem, defStyleAttr, 0)
        try {
            readAttributes(array)
        } finally {
            array.recycle()
        }
    }

    /**
     * This initializer runs after the init block, which calls updateActionIcon through
     * readAttributes. Reads made during init therefore see the JVM default of false.
     */
    private var selectionMode: Boolean = false
    /**
     * Turning selection mode on hides the action icon whatever its resource id is. The view's
     * selected state is set at the same time, and it defaults to false.
     */
    open fun toggleSelectionMode(selectionMode: Boolean, isSelected: Boolean = false) {
        this.selectionMode = selectionMode
        this.isSelected = isSelected
        updateActionIcon()
    }

    /**
     * Set the primary text for the ImageLineItem
     */
    fun setTitle(title: CharSequence?) {
        // The alpha is reset to fully opaque because setStatus dims the same text view.
        primaryTextView.alpha = 1f
        primaryTextView.text = title
    }

    /**
     * Sets the StringRes title for the line item
     */
    fun setTitle(@StringRes resId: Int) {
        primaryTextView.alpha = 1f
        primaryTextView.setText(resId)
    }

    /**
     * Set the alpha blended status text for the ImageLineItem
     */
    fun setStatus(status: CharSequence?) {
        // Status and title share primaryTextView. The only difference is that status is drawn at
        // STATUS_ALPHA, which is 0.4.
        primaryTextView.alpha = STATUS_ALPHA
        primaryTextView.text = status
    }

    /**
     * Sets the StringRes status for the line item
     */
    fun setStatus(@StringRes resId: Int) {
        primaryTextView.alpha = STATUS_ALPHA
        primaryTextView.setText(resId)
    }

    /**
     * Sets the subtitle for the ImageLineItem.
     */
    fun setSubtitle(subtitle: CharSequence?) {
        secondaryTextView.text = subtitle
        // The visibility check reads the text back from the view rather than the argument, so null
        // and "" both give GONE.
        secondaryTextView.visibility = if (secondaryTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Set the StringRes subtitle for the line item
     */
    fun setSubtitle(@StringRes resId: Int) {
        secondaryTextView.setText(resId)
        // The check runs after setText, so a string resource that resolves to empty text also
        // hides the subtitle.
        secondaryTextView.visibility = if (secondaryTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Assigns a drawable to the image view of the ImageLineItem
     *
     * @param image Any Coil accepted resource (eg Drawable, Url, File, Int)
     */
    fun setImage(image: Any, @DrawableRes placeholderResId: Int = 0, @DrawableRes errorResId: Int = 0) {
        // The request is only enqueued and loads asynchronously, and the image view is its target.
        Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context)
            .data(image)
            .target(imageView)
            .apply {
                placeholder(placeholderResId)
                error(errorResId)
            }
            .build())
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setSecondaryProgress(progress: Int) {
        progressBar.secondaryProgress = progress
    }

    fun setProgressMax(max: Int) {
        progressBar.max = max
    }

    fun setProgressBarColor(@ColorRes resId: Int) {
        // The resource id is resolved to a color value, since setColorFilter takes a color value,
        // not a resource id.
        val color = ContextCompat.getColor(context, resId)
        // Both drawables are filtered so that the bar shows the same color in determinate and
        // indeterminate mode.
        progressBar.progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        progressBar.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setProgressBarVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun readAttributes(typedArray: TypedArray) {
        // The current tint is the fallback. The tint is set before actionIconResId so that the
        // icon is drawn tinted on its first application.
        actionIconTint = typedArray.getColor(R.styleable.ImageLineItem_actionTint, actionIconTint)
        actionIconResId = typedArray.getResourceId(R.styleable.ImageLineItem_actionIcon, 0)
        // An absent attribute falls back to ordinal 12, and the setter validates the result
        // against ACCEPTED_RATIOS.
        aspectRatio = AspectRatio.fromOrdinal(typedArray.getInteger(R.styleable.ImageLineItem_aspectRatio, 12))
        setSubtitle(typedArray.getString(R.styleable.ImageLineItem_subtitle))

        val title = typedArray.getString(R.styleable.ImageLineItem_title)
        val status = typedArray.getString(R.styleable.ImageLineItem_status)
        // Status is used only when the title is null or empty and the status is not. For example,
        // title=null with status="Syncing" gives a dimmed "Syncing", while title="A" with
        // status="B" gives the title "A". When both are empty, setTitle(null) runs.
        if (title.isNullOrEmpty() && status.isNullOrEmpty().not()) {
            setStatus(status)
        } else {
            setTitle(title)
        }

        // The text colors are applied last, each falling back to the color the view already has.
        titleTextColor = typedArray.getColor(R.styleable.ImageLineItem_titleTextColor, titleTextColor)
        subtitleTextColor = typedArray.getColor(R.styleable.ImageLineItem_subtitleTextColor, subtitleTextColor)
    }

    /**
     * Sets the click listener for the action icon
     *
     * @param listener Invoked when the action icon is clicked
     */
    open fun setOnActionIconClickListener(listener: () -> Unit) {
        // The Kotlin lambda is wrapped, so the clicked View is not passed on to the listener.
        actionIconView.setOnClickListener { listener() }
    }

    protected open fun updateActionIcon() {
        // The icon is hidden whenever selection mode is on or no icon resource is set.
        val isGone = selectionMode || actionIconResId == 0
        if (isGone) {
            // Visibility changes only between VISIBLE and GONE. An INVISIBLE state set elsewhere
            // is left as it is.
            if (actionIconView.visibility == View.VISIBLE) {
                actionIconView.visibility = View.GONE
            }
        } else {
            if (actionIconView.visibility == View.GONE) {
                actionIconView.visibility = View.VISIBLE
            }
        }
    }

    private fun setImageResource(imageView: ImageView, @DrawableRes imageResId: Int, tint: Int = 0, hiddenVisibility: Int = View.GONE) {
        // With id 0, the previous drawable stays on the view and only the visibility changes, to
        // hiddenVisibility, which is GONE by default.
        if (imageResId != 0) {
            val drawable = if (tint != 0) LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, imageResId), tint) else LdsDrawableUtil.getDrawable(context, imageResId)
            imageView.setImageDrawable(drawable)
        }
        imageView.visibility = if (imageResId != 0) View.VISIBLE else hiddenVisibility
    }

    private fun updateAspectRatio() {
        // Cloning the container's current constraints keeps all the other constraints, so only the
        // image's dimension ratio is replaced when the set is applied back.
        val set = ConstraintSet()
        set.clone(containerConstrainLayout)
        set.setDimensionRatio(imageView.id, aspectRatio.dimensionRatio)
        set.applyTo(containerConstrainLayout)
    }

    companion object {
        val STATUS_ALPHA = 0.4f

        val ACCEPTED_RATIOS = arrayOf(AspectRatio.H_1_1, AspectRatio.H_6_5, AspectRatio.W_6_5, AspectRatio.H_5_6, AspectRatio.W_5_6)

        @BindingAdapter(requireAll = false, value = ["image", "placeholderResId", "errorResId"])
        @JvmStatic fun setImage(lineItem: ImageLineItem, image: Any?, placeholderResId: Int?, errorResId: Int?) {
            Coil.imageLoader(lineItem.imageView.context).enqueue(ImageRequest.Builder(lineItem.imageView.context)
                .data(image)
                .target(lineItem.imageView)
                .apply {
                    placeholder(placeholderResId ?: 0)
                    error(errorResId ?: 0)
                }
                .build())
        }

        /**
         * Sets the click listener for the action icon of the line item
         */
        @BindingAdapter("onActionIconClick")
        @JvmStatic fun setOnActionIconClickListener(lineItem: ImageLineItem, listener: View.OnClickListener) {
            // The line item itself, not the action icon view, is passed to the binding listener's
            // onClick.
            lineItem.setOnActionIconClickListener { listener.onClick(lineItem) }
        }
    }
}
