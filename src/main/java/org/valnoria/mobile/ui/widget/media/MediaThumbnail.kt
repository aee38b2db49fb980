/*
 * A FrameLayout that inflates a media thumbnail layout and shows an image loaded with Coil. Around
 * the image it can show a duration text, a media-type label, an action icon, a media icon and a
 * progress bar. XML attributes are read once in init, and each value goes through the same public
 * property setters that callers use later, so the views update straight away. Selection mode and
 * the action icon resource together decide whether the action icon shows, and selection mode alone
 * dims several children.
 */
package org.valnoria.mobile.ui.widget.media

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import org.valnoria.mobile.media.AspectRatio
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

// TODO: Add ability to pass in component (like TextView) to go in the corner of the imageView for icon, etc instead of setting a background for each state

open class MediaThumbnail @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val constraintLayout: ConstraintLayout
    private val durationTextView: TextView
    val imageView: ImageView
    val actionIconView: ImageView
    protected val mediaIconView: ImageView
    private val mediaTypeLabel: TextView

    @ColorInt
    private var defaultTintId: Int = 0

    val progressBar: ProgressBar

    /**
     * Read by updateActionIcon and updateThumbnailAlpha; change it only through
     * toggleSelectionMode so both stay in step.
     */
    private var selectionMode: Boolean = false

    @DrawableRes
    var actionIconResId: Int? = 0
        set(value) {
            // A null is stored as 0, and 0 means no icon, which hides actionIconView.
            field = value ?: 0
            setImageResource(actionIconView, field ?: 0, actionIconTint)
            updateActionIcon()
        }

    @ColorInt
    var actionIconTint: Int = 0
        set(value) {
            field = value
            setImageResource(actionIconView, actionIconResId ?: 0, field)
            updateActionIcon()
        }

    @DrawableRes
    var mediaIconResId: Int? = 0
        set(value) {
            // Stored the same way as actionIconResId; 0 hides mediaIconView through
            // setImageResource.
            field = value ?: 0
            setImageResource(mediaIconView, field ?: 0, mediaIconTint)
            updateActionIcon()
        }

    @ColorInt
    var mediaIconTint: Int = 0
        set(value) {
            field = value
            setImageResource(mediaIconView, mediaIconResId ?: 0, field)
        }


    @ColorInt
    var mediaTypeTextColorId: Int = 0
        set(value) {
            field = value
            mediaTypeLabel.setTextColor(field)
        }

    /**
     * Changing this rewrites the image's dimension ratio constraint right away.
     */
    var aspectRatio: AspectRatio = AspectRatio.H_16_9
        set(value) {
            field = value
            updateAspectRatio()
        }

    init {
        // The property initializers above set their backing fields without running the setters, so
        // no view is touched before these lookups finish.
        val view = LayoutInflater.from(context).inflate(R.layout.lds_media_thumbnail, this)

        constraintLayout = findViewById(R.id.constraintLayout)
        durationTextView = view.findViewById(R.id.durationTextView)
        imageView = view.findViewById(R.id.imageView)
        actionIconView = view.findViewById(R.id.thumbnailActionIconView)
        mediaIconView = view.findViewById(R.id.mediaIconView)
        mediaTypeLabel = view.findViewById(R.id.mediaTypeLabel)
        defaultTintId = ContextCompat.getColor(context, R.color.line_item_default_icon)
        progressBar = view.findViewById(R.id.progressBar)

        // The setters called from readAttributes need every view found above, so this must come
        // after the lookups; the finally block recycles the TypedArray even if a setter throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MediaThumbnail, defStyleAttr, 0)
        try {
            readAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    fun setDuration(subtitle: CharSequence?) {
        durationTextView.text = subtitle
        // Visibility follows the resulting text, so a null, empty or whitespace-only value hides
        // the view.
        durationTextView.isVisible = durationTextView.text.isNotBlank()
    }

    fun setDuration(@StringRes resId: Int) {
        durationTextView.setText(resId)
        durationTextView.isVisible = durationTextView.text.isNotBlank()
    }

    fun setMediaTypeLabel(mediaText: CharSequence?) {
        mediaTypeLabel.text = mediaText
        mediaTypeLabel.isVisible = mediaTypeLabel.text.isNotBlank()
    }

    fun setMediaTypeLabel(@StringRes resId: Int) {
        mediaTypeLabel.setText(resId)
        mediaTypeLabel.isVisible = mediaTypeLabel.text.isNotBlank()
    }

    /**
     * The request is queued on Coil's shared loader and runs asynchronously, so the image may
     * arrive after this returns.
     */
    fun setImage(image: Any, @DrawableRes placeholderResId: Int = 0, @DrawableRes errorResId: Int = 0) {
        val imageLoader: ImageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(image)
            .target(imageView)
            .placeholder(placeholderResId)
            .error(errorResId)
            .build()
        imageLoader.enqueue(request)
    }

    fun setMediaIconTintId(@ColorRes resId: Int) {
        mediaIconTint = ContextCompat.getColor(context, resId)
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

    fun setProgressBarColor(@ColorInt colorId: Int) {
        // SRC_IN replaces the drawable's colors with colorId while keeping its alpha, for both the
        // determinate and the indeterminate drawable.
        progressBar.progressDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
        progressBar.indeterminateDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
    }

    fun setProgressBarVisible(visible: Boolean) {
        progressBar.isVisible = visible
    }

    /**
     * Subclasses must call super so that icon visibility and dimming keep matching the new mode.
     */
    @CallSuper
    open fun toggleSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
        updateActionIcon()
        updateThumbnailAlpha()
    }

    private fun readAttributes(typedArray: TypedArray) {
        // Selection mode is set first, so updateActionIcon already knows the mode when the icon
        // attributes below run it.
        toggleSelectionMode(typedArray.getBoolean(R.styleable.MediaThumbnail_selectionMode, false))
        actionIconTint = typedArray.getColor(R.styleable.MediaThumbnail_actionTint, 0)
        actionIconResId = typedArray.getResourceId(R.styleable.MediaThumbnail_actionIcon, 0)
        mediaIconTint = typedArray.getColor(R.styleable.MediaThumbnail_mediaTint, 0)
        mediaIconResId = typedArray.getResourceId(R.styleable.MediaThumbnail_mediaIcon, 0)
        // The layout's current text color is the default, so leaving out the attribute keeps that
        // color.
        mediaTypeTextColorId = typedArray.getColor(R.styleable.MediaThumbnail_thumbnailMediaTypeTextColor, mediaTypeLabel.currentTextColor)
        aspectRatio = AspectRatio.fromOrdinal(typedArray.getInteger(R.styleable.MediaThumbnail_aspectRatio, 0))
        // A missing attribute gives color 0, which is fully transparent.
        setBackgroundColor(typedArray.getColor(R.styleable.MediaThumbnail_thumbnailBackgroundColor, 0))
    }

    // The action icon is hidden while in selection mode or when no action icon is set
    private fun updateActionIcon() {
        when {
            // setImageResource has already shown or hidden the view for the resource. This step
            // also hides it in selection mode and shows it again afterwards: with an icon set,
            // turning selection on hides it, and turning selection off makes it visible again.
            selectionMode || actionIconResId == 0 -> if (actionIconView.isVisible) actionIconView.isGone = true
            else -> if (actionIconView.isGone) actionIconView.isVisible = true
        }

    }

    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, @ColorInt tint: Int = 0) {
        // A resId of 0 skips drawing and leaves the old drawable in place; only the visibility
        // change below applies.
        resId.takeIf { it != 0 }?.let { drawableRes: Int ->
            imageView.setImageDrawable(
                if (tint != 0) LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, drawableRes), tint)
                else LdsDrawableUtil.getDrawable(context, drawableRes)
            )
        }
        // Hides the view whenever no resource is given, whether the value was 0 or null.
        imageView.isGone = resId == 0
    }

    private fun updateAspectRatio() {
        // Cloning copies the current constraints, so applying the set changes only the image's
        // ratio.
        ConstraintSet().let { constraintSet ->
            constraintSet.clone(constraintLayout)
            constraintSet.setDimensionRatio(imageView.id, aspectRatio.dimensionRatio)
            constraintSet.applyTo(constraintLayout)
        }
    }

    private fun updateThumbnailAlpha() {
        // Only these four views are dimmed; the media-type label and the progress bar keep full
        // opacity.
        if (selectionMode) {
            imageView.alpha = SELECTION_ALPHA
            durationTextView.alpha = SELECTION_ALPHA
            actionIconView.alpha = SELECTION_ALPHA
            mediaIconView.alpha = SELECTION_ALPHA
        } else {
            imageView.alpha = 1f
            durationTextView.alpha = 1f
            actionIconView.alpha = 1f
            mediaIconView.alpha = 1f
        }
    }

    companion object {
        /**
         * Alpha for dimmed views in selection mode, which shows them at 40% opacity.
         */
        const val SELECTION_ALPHA = 0.4f
    }
}
