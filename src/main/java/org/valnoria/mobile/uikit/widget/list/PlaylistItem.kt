/*
 * Shows one playlist row: a title, a subtitle, a ThumbnailGrid of images and a selection icon, all
 * set up from XML attributes in the constructor. Selection state is split between the
 * selectionMode flag and the view's own isSelected. toggleSelectionMode sets both and then redraws
 * the icon and the grid's alpha together.
 */
package org.valnoria.mobile.uikit.widget.list

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.uikit.widget.media.ThumbnailGrid

open class PlaylistItem: FrameLayout {

    private val titleTextView: TextView
    private val subtitleTextView: TextView
    private val selectionView: ImageView
    private val thumbnailGrid: ThumbnailGrid

    /**
     * Off by default; while on, the selection icon is shown and the thumbnail grid is dimmed.
     */
    private var selectionMode = false

    /**
     * Holds a resolved color int from ContextCompat.getColor, not a resource id.
     */
    private var defaultTintId: Int
    /**
     * Color int for the check icon; 0 draws it untinted. Setting it redraws the icon at once.
     */
    var selectedIconTint = 0
        set(value) {
            field = value
            updateSelectionIcon()
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.lds_playlist_item, this)

        titleTextView = findViewById(R.id.titleTextView)
        subtitleTextView = findViewById(R.id.subtitleTextView)
        selectionView = findViewById(R.id.iconView)
        thumbnailGrid = findViewById(R.id.thumbnailGrid)

        // Must be resolved before the attributes are read, because readAttributes triggers
        // updateSelectionIcon, which uses this tint.
        defaultTintId = ContextCompat.getColor(context, R.color.line_item_default_icon)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PlaylistItem,
            defStyle,
            0
        ).apply {
            try {
                readAttributes(this)
            } finally {
                recycle()
            }
        }
    }

    /**
     * isSelected defaults to false, so toggleSelectionMode(true) also clears an earlier selection.
     * Example: toggleSelectionMode(true, true) shows the check in selectedIconTint at grid alpha
     * 0.4; toggleSelectionMode(false) hides the icon and restores alpha 1.
     */
    open fun toggleSelectionMode(enabled: Boolean, isSelected: Boolean = false) {
        selectionMode = enabled
        this.isSelected = isSelected
        updateSelectionIcon()
        updateThumbnailGridAlpha()
    }

    fun setTitle(title: CharSequence?) {
        titleTextView.text = title
    }

    fun setTitle(@StringRes resource: Int) {
        titleTextView.setText(resource)
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleTextView.text = subtitle
    }

    fun setSubtitle(@StringRes resource: Int) {
        subtitleTextView.setText(resource)
    }

    fun setImages(imageList: List<Any?>, @DrawableRes placeholderResId: Int = 0, @DrawableRes errorResId: Int = 0, @ColorInt placeholderColorTint: Int? = null) {
        thumbnailGrid.setImages(imageList, placeholderResId, errorResId, placeholderColorTint)
    }

    /**
     * Resolves the color resource and goes through the selectedIconTint setter so the icon is
     * redrawn.
     */
    fun setSelectedIconTintId(@ColorRes selectedIconTintId: Int) {
        selectedIconTint = ContextCompat.getColor(context, selectedIconTintId)
    }

    private fun readAttributes(ta: TypedArray) {
        // Read first: its setter runs while selectionMode is still false and just hides the icon,
        // so the selectionMode read below shows it with this tint already in place.
        selectedIconTint = ta.getColor(R.styleable.PlaylistItem_selectedTint, 0)
        thumbnailGrid.setBackgroundColor(ta.getColor(R.styleable.PlaylistItem_thumbnailBackgroundColor, 0))
        toggleSelectionMode(ta.getBoolean(R.styleable.PlaylistItem_selectionMode, false))
        setTitle(ta.getString(R.styleable.PlaylistItem_title))
        setSubtitle(ta.getString(R.styleable.PlaylistItem_subtitle))
    }

    private fun updateSelectionIcon() {
        if (selectionMode) {
            setImageResource(selectionView, if (isSelected) R.drawable.ic_check_circle_24 else R.drawable.ic_circle_outline_24, if (isSelected) selectedIconTint else defaultTintId)
        } else {
            setImageResource(selectionView, 0, defaultTintId)
        }
    }

    private fun updateThumbnailGridAlpha() {
        thumbnailGrid.alpha = if (selectionMode) SELECTION_ALPHA else 1f
    }

    /**
     * resId 0 only hides the view and keeps its old drawable; tintColor 0 loads the drawable
     * untinted.
     */
    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, tintColor: Int = 0) {
        if (resId != 0) {
            imageView.setImageDrawable(
                if (tintColor == 0) LdsDrawableUtil.getDrawable(context, resId)
                else LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, resId), tintColor)
            )
        }
        imageView.isVisible = resId != 0
    }

    companion object {
        val SELECTION_ALPHA = 0.4f
    }
}
