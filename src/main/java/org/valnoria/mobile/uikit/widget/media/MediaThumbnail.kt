package org.valnoria.mobile.uikit.widget.media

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

import coil.Coil
import coil.request.ImageRequest

import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.uikit.AspectRatio

/**
 * Knows how to show an image along with duration text. The layout file is in `lds_media_thumbnail.xml`.
 *
 * An action icon is also shown. If [toggleSelectionMode] is set to true, the action icon will be hidden.
 */
open class MediaThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * At 0.4, the dimmed views draw at 40% opacity.
         */
        const val SELECTION_ALPHA = .4f
    }

    private var mSelectionMode = false
    private var mActionIconResId: Int? = 0
    private var mActionIconTint = 0
    private var mMediaIconResId: Int? = 0
    private var mMediaIconTint = 0
    private var mAspectRatio = AspectRatio.H_16_9
    private var mMediaTypeTextColorId = 0

    private val durationTextView: TextView
    private val mConstraintLayout: ConstraintLayout
    private val mediaIconView: ImageView
    private val mediaTypeLabel: TextView
    private var defaultTintId = 0

    val imageView: ImageView
    private val actionIconView: ImageView
    val progressBar: ProgressBar

    /**
     * Set the action icon.
     *
     * @param actionIconResId the new action icon. 0 or null for **no** icon.
     */
    var actionIconResId: Int?
        get() = mActionIconResId
        set(actionIconResId) {
            // A null id is stored as 0, so the getter never returns null after a set.
            mActionIconResId = actionIconResId ?: 0
            // setImageResource shows the view for a non-zero id. updateActionIcon then re-hides it
            // if selection mode is on.
            setImageResource(actionIconView, actionIconResId ?: 0, mActionIconTint)
            updateActionIcon()
        }

    var actionIconTint: Int
        get() = mActionIconTint
        set(tint) {
            mActionIconTint = tint
            // The icon is redrawn with the stored id, so a tint change applies to the icon already
            // shown.
            setImageResource(actionIconView, mActionIconResId ?: 0, tint)
            updateActionIcon()
        }

    var mediaIconResId: Int?
        get() = mMediaIconResId
        set(mediaIconResId) {
            mMediaIconResId = mediaIconResId ?: 0
            setImageResource(mediaIconView, mediaIconResId ?: 0, mMediaIconTint)
            updateActionIcon()
        }

    var mediaIconTint: Int
        get() = mMediaIconTint
        set(tint) {
            mMediaIconTint = tint
            setImageResource(mediaIconView, mMediaIconResId ?: 0, mMediaIconTint)
        }

    /**
     * @return the action icon view
     */
    fun getActionIconView(): ImageView = actionIconView

    /**
     * @return the media icon view
     */
    protected fun getMediaIconView(): ImageView = mediaIconView

    var aspectRatio: AspectRatio
        get() = mAspectRatio
        set(aspectRatio) {
            mAspectRatio = aspectRatio
            updateAspectRatio()
        }

    var mediaTypeTextColorId: Int
        get() = mMediaTypeTextColorId
        set(mediaTypeTextColorId) {
            // Despite the name, this holds a resolved color value, not a resource id. It goes
            // straight to setTextColor.
            mMediaTypeTextColorId = mediaTypeTextColorId
            mediaTypeLabel.setTextColor(mediaTypeTextColorId)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.lds_media_thumbnail, this)

        mConstraintLayout = findViewById(R.id.constraintLayout)
        durationTextView = findViewById(R.id.durationTextView)
        imageView = findViewById(R.id.imageView)
        actionIconView = findViewById(R.id.thumbnailActionIconView)
        mediaIconView = findViewById(R.id.mediaIconView)
        mediaTypeLabel = findViewById(R.id.mediaTypeLabel)
        defaultTintId = ContextCompat.getColor(context, R.color.line_item_default_icon)
        progressBar = findViewById(R.id.progressBar)

        // defStyleAttr is passed through so a theme-level style can supply defaults. Attributes
        // set directly in XML still take precedence.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MediaThumbnail,
            defStyleAttr,
            0,
        )
        // Recycling sits in finally so the TypedArray is returned to the pool even if reading an
        // attribute throws.
        try {
            readAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Turns selection mode on or off. In selection mode the action icon is hidden and the thumbnail is dimmed.
     */
    open fun toggleSelectionMode(isSelectionMode: Boolean) {
        mSelectionMode = isSelectionMode

        updateActionIcon()
        updateThumbnailAlpha()
    }

    fun setDuration(subtitle: CharSequence?) {
        durationTextView.text = subtitle
        // Null, empty or whitespace-only text hides the view, which frees its layout space.
        durationTextView.visibility = if (durationTextView.text.isNotBlank()) View.VISIBLE else View.GONE
    }

    fun setDuration(@StringRes resId: Int) {
        durationTextView.setText(resId)
        durationTextView.visibility = if (durationTextView.text.isNotBlank()) View.VISIBLE else View.GONE
    }

    fun setMediaTypeLabel(mediaText: CharSequence?) {
        mediaTypeLabel.text = mediaText
        mediaTypeLabel.visibility = if (mediaTypeLabel.text.isNotBlank()) View.VISIBLE else View.GONE
    }

    fun setMediaTypeLabel(@StringRes resId: Int) {
        mediaTypeLabel.setText(resId)
        mediaTypeLabel.visibility = if (mediaTypeLabel.text.isNotBlank()) View.VISIBLE else View.GONE
    }

    /**
     * @param image                     the data to load into the `ImageView`
     * @param placeholderResId          the placeholder image resource reference, if any. 0 is allowed
     * @param errorResId                the error image resource reference, if any. 0 is allowed
     */
    fun setImage(image: Any, @DrawableRes placeholderResId: Int = 0, @DrawableRes errorResId: Int = 0) {
        // The request is queued asynchronously. A placeholder or error id of 0 is passed through
        // unchanged.
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(image)
            .target(imageView)
            .apply {
                placeholder(placeholderResId)
                error(errorResId)
            }.build()
        imageLoader.enqueue(request)
    }

    /**
     * Set the media icon tint from a color resource id
     *
     * @param resId color resource id
     */
    fun setMediaIconTintId(@ColorRes resId: Int) {
        // The resource is resolved against this view's context, so theme and night-mode qualifiers
        // apply. Going through the property setter redraws the icon with the new tint.
        mediaIconTint = ContextCompat.getColor(context, resId)
    }

    /**
     * Set the action icon tint from a color resource id
     *
     * @param resId color resource id
     */
    fun setActionIconTintId(@ColorRes resId: Int) {
        actionIconTint = ContextCompat.getColor(context, resId)
    }

    /**
     * Set progress for the thumbnail
     *
     * @param progress progress value
     */
    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setSecondaryProgress(secondaryProgress: Int) {
        progressBar.secondaryProgress = secondaryProgress
    }

    /**
     * Sets progress max of the thumbnail progress bar
     * @param max the maximum progress value
     */
    fun setProgressMax(max: Int) {
        progressBar.max = max
    }

    /**
     * Sets the color of the progress bar that appears over the thumbnail
     * @param colorId the color
     */
    fun setProgressBarColor(@ColorInt colorId: Int) {
        // SRC_IN keeps each drawable's shape and alpha but replaces its color. The progress and
        // indeterminate drawables are colored separately so both modes match.
        progressBar.progressDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
        progressBar.indeterminateDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Sets the thumbnail progress bar visibility
     * @param visible true to show, false to hide
     */
    fun setProgressBarVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun readAttributes(a: TypedArray) {
        // Selection mode is read first, so the later icon setters already see it and keep the
        // action icon hidden.
        toggleSelectionMode(a.getBoolean(R.styleable.MediaThumbnail_mtt_selectionMode, false))
        // Tints are applied before icon ids because the id setters draw with the tint stored at
        // that moment. Reversing the order would draw the icon untinted and then re-render it a
        // second time.
        actionIconTint = a.getColor(R.styleable.MediaThumbnail_mtt_actionIconTint, 0)
        actionIconResId = a.getResourceId(R.styleable.MediaThumbnail_mtt_actionIconSrc, 0)
        mediaIconTint = a.getColor(R.styleable.MediaThumbnail_mtt_mediaTypeIconTint, 0)
        mediaIconResId = a.getResourceId(R.styleable.MediaThumbnail_mtt_mediaTypeIcon, 0)
        // A missing attribute keeps the label color from the layout.
        mediaTypeTextColorId = a.getColor(R.styleable.MediaThumbnail_mtt_mediaTypeTextColor, mediaTypeLabel.currentTextColor)
        // The enum is stored in XML as an integer ordinal. A missing attribute falls back to
        // ordinal 0.
        aspectRatio = AspectRatio.fromOrdinal(a.getInteger(R.styleable.MediaThumbnail_mtt_aspectRatio, 0))
        // The default of 0 leaves the background fully transparent.
        setBackgroundColor(a.getColor(R.styleable.MediaThumbnail_mtt_backgroundColor, 0))
    }

    private fun updateActionIcon() {
        // Selection mode always hides the action icon, whatever resource is set. Outside selection
        // mode, the icon hides only when the id is 0.
        val noActionIcon = if (mSelectionMode) true else mActionIconResId == 0

        // Only GONE and VISIBLE are swapped. A view that a caller set to INVISIBLE is left as it
        // is.
        if (noActionIcon) {
            if (actionIconView.visibility == View.VISIBLE) {
                actionIconView.visibility = View.GONE
            }
        } else {
            if (actionIconView.visibility == View.GONE) {
                actionIconView.visibility = View.VISIBLE
            }
        }
    }

    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, @ColorInt tintColor: Int = 0) {
        // With an id of 0, the old drawable stays in the view; only the visibility changes to
        // GONE.
        if (resId != 0) {
            // A tint of 0 means no tint. Because of this, fully transparent black can never be
            // used as a tint.
            val drawable = if (tintColor == 0) {
                LdsDrawableUtil.getDrawable(context, resId)
            } else {
                LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, resId), tintColor)
            }
            imageView.setImageDrawable(drawable)
        }

        imageView.visibility = if (resId == 0) View.GONE else View.VISIBLE
    }

    private fun updateAspectRatio() {
        // Changes are made on a copy cloned from the current constraints. This keeps every other
        // constraint intact when applyTo runs.
        val set = ConstraintSet()
        set.clone(mConstraintLayout)
        set.setDimensionRatio(imageView.id, mAspectRatio.dimensionRatio)
        set.applyTo(mConstraintLayout)
    }

    private fun updateThumbnailAlpha() {
        if (mSelectionMode) {
            // The same alpha goes on the image, duration, action and media icons so the whole
            // thumbnail dims evenly. The media type label and progress bar are not dimmed.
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
}
