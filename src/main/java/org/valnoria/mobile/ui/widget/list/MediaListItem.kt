/*
 * Builds a media list row by inflating a layout of title, subtitle, thumbnail, selection icon and
 * text, action icon and action progress into a FrameLayout, then exposing setters that restyle
 * those children. The constructor looks up every child and applies XML attributes through the same
 * property setters callers use, so each value redraws its view at once. A private selection-mode
 * flag, switched only by toggleSelectionMode, decides which icon the selection slot shows, hides
 * the action icon and shows the selection text. Thumbnail calls pass straight to MediaThumbnail.
 * The title/subtitle line split is recomputed after every text change and every measure pass.
 */
package org.valnoria.mobile.ui.widget.list

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import kotlin.jvm.JvmStatic

import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.widget.CircularProgressView
import org.valnoria.mobile.ui.widget.media.MediaThumbnail

/**
 * Zero serves as the "none" value for resource ids and tints, and also as the default style
 * resource and the start index of text measurement.
 */
private const val NA = 0

open class MediaListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleTextView: TextView
    private val subtitleTextView: TextView
    val mediaThumbnail: MediaThumbnail
    private val selectionIconView: ImageView
    val actionIconView: ImageView
    protected val mediaIconView: ImageView
    private val selectionTextView: TextView
    private val actionProgressView: CircularProgressView

    /**
     * Holds a resolved color, not a resource id; it tints the selection icon whenever no selected
     * tint applies.
     */
    private var defaultTintId: Int
    private var selectionMode = false

    /**
     * Changing the tint redraws the selection icon immediately, so a color set while a row is
     * selected shows without toggling.
     */
    var selectedIconTint = 0
        set(value) {
            field = value
            updateSelectionIcon()
        }

    /**
     * Outside selection mode this icon is drawn at once; in selection mode only the value is kept,
     * and updateSelectionIcon draws it after the mode is switched off.
     */
    var selectedIconResId = 0
        set(value) {
            field = value
            if (!selectionMode) {
                setImageResource(selectionIconView, value, defaultTintId)
            }
        }

    /**
     * Redraws the current action icon with the new tint; with no icon set, setImageResource hides
     * the view instead.
     */
    var actionIconTint = 0
        set(value) {
            field = value
            setImageResource(actionIconView, actionIconResId ?: NA, value)
            updateActionIcon()
        }

    /**
     * Nullable in its type, but the setter turns null into NA, so reads after any assignment
     * return a resource id or zero.
     */
    var actionIconResId: Int? = 0
        set(value) {
            field = value ?: NA
            setImageResource(actionIconView, value ?: NA, actionIconTint)
            updateActionIcon()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.lds_media_list_item, this)
        titleTextView = findViewById(R.id.titleTextView)
        subtitleTextView = findViewById(R.id.subtitleTextView)
        mediaThumbnail = findViewById(R.id.mediaThumbnail)
        selectionIconView = findViewById(R.id.selectionIconView)
        actionIconView = findViewById(R.id.actionIconView)
        mediaIconView = findViewById(R.id.mediaIconView)
        selectionTextView = findViewById(R.id.selectionTextView)
        actionProgressView = findViewById(R.id.actionProgressView)

        // Must be resolved before readAttributes, whose setters draw icons with this tint.
        defaultTintId = ContextCompat.getColor(context, R.color.line_item_default_icon)

        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MediaListItem,
            defStyleAttr,
            NA
        )
        // Recycling in finally returns the TypedArray even if reading an attribute throws.
        try {
            readAttributes(array)
        } finally {
            array.recycle()
        }
    }

    /**
     * Setting text never changes visibility here; the selection text view stays hidden outside
     * selection mode whatever it holds.
     */
    var selectionText: CharSequence?
        get() = selectionTextView.text
        set(value) {
            selectionTextView.text = value
            updateSelectionTextView()
        }

    var titleTextColor: Int
        get() = titleTextView.currentTextColor
        set(@ColorInt value) {
            titleTextView.setTextColor(value)
        }

    var subtitleTextColor: Int
        get() = subtitleTextView.currentTextColor
        set(@ColorInt value) {
            subtitleTextView.setTextColor(value)
        }

    var selectionTextColor: Int
        get() = selectionTextView.currentTextColor
        set(@ColorInt value) {
            selectionTextView.setTextColor(value)
        }

    /**
     * Runs after super so the title's measured width is known when choosing the line split.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        calculateLineCounts()
    }

    /**
     * The one-argument call also clears the selected state, since isSelected defaults to false.
     * The flag must be set before the three updates, which all read it.
     */
    open fun toggleSelectionMode(selectionMode: Boolean, isSelected: Boolean = false) {
        this.selectionMode = selectionMode
        this.isSelected = isSelected
        mediaThumbnail.toggleSelectionMode(selectionMode)
        updateSelectionIcon()
        updateActionIcon()
        updateSelectionTextView()
    }

    /**
     * Each title or subtitle change recomputes the line split, since the title's text width
     * decides how many lines each view gets.
     */
    fun setTitle(title: CharSequence?) {
        titleTextView.text = title
        calculateLineCounts()
    }

    fun setTitle(@StringRes resId: Int) {
        titleTextView.setText(resId)
        calculateLineCounts()
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleTextView.text = subtitle
        calculateLineCounts()
    }

    fun setSubtitle(@StringRes resId: Int) {
        subtitleTextView.setText(resId)
        calculateLineCounts()
    }

    fun setDuration(duration: CharSequence?) {
        mediaThumbnail.setDuration(duration)
    }

    fun setDuration(@StringRes resId: Int) {
        mediaThumbnail.setDuration(resId)
    }

    fun setMediaTypeLabel(mediaText: CharSequence?) {
        mediaThumbnail.setMediaTypeLabel(mediaText)
    }

    fun setMediaTypeLabel(@StringRes resId: Int) {
        mediaThumbnail.setMediaTypeLabel(resId)
    }

    @JvmOverloads
    fun setImage(model: Any, @DrawableRes placeholderResId: Int = 0, @DrawableRes errorResId: Int = 0) {
        mediaThumbnail.setImage(model, placeholderResId, errorResId)
    }

    fun setMediaIconResId(@DrawableRes resId: Int) {
        mediaThumbnail.setMediaIconResId(resId)
    }

    fun setMediaIconTint(@ColorInt tint: Int) {
        mediaThumbnail.setMediaIconTint(tint)
    }

    fun setMediaIconTintId(@ColorRes resId: Int) {
        mediaThumbnail.setMediaIconTintId(resId)
    }

    /**
     * Goes through the actionIconTint setter, so the icon is redrawn with the resolved color.
     */
    fun setActionIconTintId(@ColorRes resId: Int) {
        actionIconTint = ContextCompat.getColor(context, resId)
    }

    fun setSelectedIconTintId(@ColorRes resId: Int) {
        selectedIconTint = ContextCompat.getColor(context, resId)
    }

    fun setProgress(progress: Int) {
        mediaThumbnail.setProgress(progress)
    }

    fun setSecondaryProgress(secondaryProgress: Int) {
        mediaThumbnail.setSecondaryProgress(secondaryProgress)
    }

    fun setProgressMax(max: Int) {
        mediaThumbnail.setProgressMax(max)
    }

    fun setProgressBarColor(@ColorRes colorId: Int) {
        mediaThumbnail.setProgressBarColor(ContextCompat.getColor(context, colorId))
    }

    fun setProgressBarVisible(visible: Boolean) {
        mediaThumbnail.setProgressBarVisible(visible)
    }

    fun setActionProgressVisible(visible: Boolean) {
        actionProgressView.visibility = if (visible) VISIBLE else GONE
    }

    var actionProgress: Int
        get() = actionProgressView.progress
        set(value) {
            actionProgressView.progress = value
        }

    var actionProgressMax: Int
        get() = actionProgressView.max
        set(value) {
            actionProgressView.max = value
        }

    fun setActionProgressBarColorResource(@ColorRes resId: Int) {
        actionProgressView.setProgressColor(resId)
    }

    fun setActionProgressIndeterminate(indeterminate: Boolean) {
        actionProgressView.setIndeterminate(indeterminate)
    }

    fun setTitleTextColorId(@ColorRes colorId: Int) {
        titleTextView.setTextColor(ContextCompat.getColor(context, colorId))
    }

    fun setSubtitleTextColorId(@ColorRes colorId: Int) {
        subtitleTextView.setTextColor(ContextCompat.getColor(context, colorId))
    }

    fun setSelectionTextColorId(@ColorRes colorId: Int) {
        selectionTextView.setTextColor(ContextCompat.getColor(context, colorId))
    }

    /**
     * Replaces any earlier listener on the action icon; the lambda receives no view.
     */
    fun setOnActionIconClickListener(listener: () -> Unit) {
        actionIconView.setOnClickListener {
            listener.invoke()
        }
    }

    /**
     * Order matters: the selected tint must be in place before toggleSelectionMode draws a
     * checkmark with it, and selectedIconResId is applied after the mode is known so that it is
     * only drawn outside selection mode. Attributes with no value fall back to NA (hiding that
     * icon) or to the child's current color.
     */
    private fun readAttributes(typedArray: TypedArray) {
        selectedIconTint = typedArray.getColor(R.styleable.MediaListItem_selectedTint, NA)
        toggleSelectionMode(
            selectionMode = typedArray.getBoolean(R.styleable.MediaListItem_selectionMode, false)
        )
        selectedIconResId =
            typedArray.getResourceId(R.styleable.MediaListItem_selectedIcon, NA)
        selectionText = typedArray.getText(R.styleable.MediaListItem_selectionText)
        // Tint is set before the icon; with no icon yet the view is hidden, then the
        // actionIconResId setter draws and shows it.
        actionIconTint = typedArray.getColor(R.styleable.MediaListItem_actionTint, NA)
        actionIconResId =
            typedArray.getResourceId(R.styleable.MediaListItem_actionIcon, NA)
        mediaThumbnail.setMediaIconTint(
            typedArray.getColor(R.styleable.MediaListItem_mediaTint, NA)
        )
        mediaThumbnail.setMediaIconResId(
            typedArray.getResourceId(R.styleable.MediaListItem_mediaIcon, NA)
        )
        mediaThumbnail.setMediaTypeTextColorId(
            typedArray.getColor(R.styleable.MediaListItem_thumbnailMediaTypeTextColor, mediaThumbnail.mediaTypeTextColorId)
        )

        setTitle(typedArray.getString(R.styleable.MediaListItem_title))
        setSubtitle(typedArray.getString(R.styleable.MediaListItem_subtitle))
        setMediaTypeLabel(typedArray.getString(R.styleable.MediaListItem_thumbnailMediaTypeLabel))
        // Each text color defaults to the view's current color, so an omitted attribute keeps the
        // color from the inflated layout.
        titleTextColor = typedArray.getColor(R.styleable.MediaListItem_titleTextColor, titleTextColor)
        subtitleTextColor = typedArray.getColor(R.styleable.MediaListItem_subtitleTextColor, subtitleTextColor)
        selectionTextColor = typedArray.getColor(R.styleable.MediaListItem_selectionTextColor, selectionTextColor)
        // Without the attribute the thumbnail background becomes color int 0, which is fully
        // transparent.
        mediaThumbnail.setBackgroundColor(typedArray.getColor(R.styleable.MediaListItem_thumbnailBackgroundColor, 0))
    }

    private fun updateSelectionIcon() {
        if (selectionMode) {
            // Selected rows use the filled checkmark with selectedIconTint; unselected rows use
            // the outline with the default tint. A selectedIconTint of zero leaves the drawable
            // untinted.
            setImageResource(
                selectionIconView,
                if (isSelected) R.drawable.ic_lds_checkmark_circle_selected_filled_24dp else R.drawable.ic_lds_checkmark_circle_unselected_24dp,
                if (isSelected) selectedIconTint else defaultTintId
            )
        } else {
            setImageResource(selectionIconView, selectedIconResId, defaultTintId)
        }
    }

    private fun updateSelectionTextView() {
        selectionTextView.visibility = if (selectionMode) VISIBLE else GONE
    }

    private fun updateActionIcon() {
        val actionIconResId = actionIconResId
        when {
            // The action icon is hidden in selection mode or when no icon id is set. Visibility
            // changes only from VISIBLE to GONE or back, so a view made INVISIBLE elsewhere is
            // left as it is.
            selectionMode || actionIconResId != null && actionIconResId == NA -> if (actionIconView.visibility == VISIBLE) actionIconView.visibility = GONE
            !selectionMode -> if (actionIconView.visibility == GONE) actionIconView.visibility = VISIBLE
        }
    }

    /**
     * A tint of NA draws the drawable untinted. A resId of NA leaves the previous drawable in
     * place but hides the view.
     */
    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, @ColorInt tint: Int = NA) {
        if (resId != NA) {
            imageView.setImageDrawable(
                if (tint != NA) {
                    LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, resId), tint)
                } else {
                    LdsDrawableUtil.getDrawable(context, resId)
                }
            )
        }
        imageView.visibility = if (resId == NA) GONE else VISIBLE
    }

    /**
     * Compares the title's full single-line pixel width with the width the title view was measured
     * to. Example: measured width 300 and text width 420 gives title 2 lines and subtitle 2; text
     * width 250 gives title 1 and subtitle 3. Before the first measure the width is 0, so any
     * non-empty title gets the 2/2 split, while an empty title (width 0) gets 1/3.
     */
    private fun calculateLineCounts() {
        val bounds = Rect()
        val length = titleTextView.measuredWidth
        titleTextView.paint.getTextBounds(
            titleTextView.text.toString(),
            NA,
            titleTextView.text.length,
            bounds
        )
        if (length >= bounds.width()) {
            titleTextView.setLines(1)
            subtitleTextView.setLines(3)
        } else {
            titleTextView.setLines(2)
            subtitleTextView.setLines(2)
        }
        titleTextView.invalidate()
        subtitleTextView.invalidate()
    }

    companion object {
        /**
         * This is a function for Databinding and is only to be used
         * for binding library classes, use the `setOnActionIconClickListener(function)` for Kotlin
         */
        @BindingAdapter("onActionIconClick")
        @JvmStatic
        fun setOnActionIconClickListener(mediaListItem: MediaListItem, listener: View.OnClickListener) {
            // The wrapped listener receives the row itself as the clicked view, not the action
            // icon view.
            mediaListItem.setOnActionIconClickListener {
                listener.onClick(mediaListItem)
            }
        }

        /**
         * This is a function for Databinding and is only to be used
         * for binding library classes, use the `setMediaTypeLabel(string)` for Kotlin
         */
        @BindingAdapter("thumbnailMediaTypeLabel")
        @JvmStatic
        fun setMediaTypeLabel(mediaListItem: MediaListItem, mediaTypeLabel: String) {
            mediaListItem.setMediaTypeLabel(mediaTypeLabel)
        }
    }
}
