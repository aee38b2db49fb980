/*
 * Shows one playlist row with a title, a subtitle, a grid of thumbnails and a selection icon, all
 * inflated from one layout in the constructor. XML attributes are read once at construction
 * through the same setters callers use later, so attributes and code calls end in the same view
 * state. Selection state is split between the View's own selected flag and a private mode flag.
 * toggleSelectionMode sets both, then redraws the icon and the thumbnail dimming. Changing the
 * selected tint redraws the icon at once.
 */
package org.valnoria.mobile.ui.widget.list

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.widget.media.ThumbnailGrid

open class PlaylistItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val titleTextView: TextView
    private val subtitleTextView: TextView
    private val thumbnailGrid: ThumbnailGrid
    /**
     * Holds a resolved color value, not a resource id. It is assigned before the attributes are
     * read because the selectedIconTint setter already redraws the icon with it.
     */
    private var defaultTintId: Int
    /**
     * Color for the filled checkmark when selected. A value of 0, which is the attribute default,
     * shows the drawable untinted.
     */
    var selectedIconTint: Int = 0
        set(value) {
            field = value
            updateSelectionIcon()
        }

    private val selectionView: ImageView
    private var selectionMode: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.lds_playlist_item, this)
        this.titleTextView = findViewById(R.id.titleTextView)
        this.subtitleTextView = findViewById(R.id.subtitleTextView)
        this.selectionView = findViewById(R.id.iconView)
        this.thumbnailGrid = findViewById(R.id.thumbnailGrid)
        this.defaultTintId = ContextCompat.getColor(context, R.color.line_item_default_icon)

        // Passing defStyleAttr lets a theme style supply defaults. The finally block recycles the
        // array even if reading it throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PlaylistItem, defStyleAttr, 0)
        try {
            readAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Sets the mode and the selected flag together, so calling it with the default also clears the
     * selection. For example, toggleSelectionMode(true, true) shows the filled checkmark in
     * selectedIconTint and dims the thumbnails to 0.4.
     */
    open fun toggleSelectionMode(selectionMode: Boolean, isSelected: Boolean = false) {
        this.selectionMode = selectionMode
        this.isSelected = isSelected
        updateSelectionIcon()
        updateThumbnailGridAlpha()
    }

    fun setTitle(title: CharSequence?) {
        titleTextView.text = title
    }

    fun setTitle(@StringRes resId: Int) {
        titleTextView.setText(resId)
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleTextView.text = subtitle
    }

    fun setSubtitle(@StringRes resId: Int) {
        subtitleTextView.setText(resId)
    }

    fun setImages(
        imageList: List<Any>,
        @DrawableRes placeholderResId: Int = 0,
        @DrawableRes errorResId: Int = 0,
        placeholderColorTint: Int? = null,
    ) {
        thumbnailGrid.setImages(imageList, placeholderResId, errorResId, placeholderColorTint)
    }

    fun setSelectedIconTintId(@ColorRes colorId: Int) {
        this.selectedIconTint = ContextCompat.getColor(context, colorId)
    }

    private fun readAttributes(typedArray: TypedArray) {
        this.selectedIconTint = typedArray.getColor(R.styleable.PlaylistItem_selectedTint, 0)
        thumbnailGrid.setBackgroundColor(
            typedArray.getColor(
                R.styleable.PlaylistItem_thumbnailBackgroundColor,
                0
            )
        )
        // Because isSelected defaults to false here, the row also starts unselected.
        this.toggleSelectionMode(typedArray.getBoolean(R.styleable.PlaylistItem_selectionMode, false))
        setTitle(typedArray.getString(R.styleable.PlaylistItem_title))
        setSubtitle(typedArray.getString(R.styleable.PlaylistItem_subtitle))
    }

    private fun updateSelectionIcon() {
        if (selectionMode) {
            setImageResource(
                selectionView,
                if (isSelected) R.drawable.ic_lds_checkmark_circle_selected_filled_24dp else R.drawable.ic_lds_checkmark_circle_unselected_24dp,
                if (isSelected) this.selectedIconTint else this.defaultTintId,
            )
        } else {
            // Resource 0 hides the icon completely outside selection mode.
            setImageResource(selectionView, 0, this.defaultTintId)
        }
    }

    // Thumbnails are dimmed while in selection mode
    private fun updateThumbnailGridAlpha() {
        if (selectionMode) {
            thumbnailGrid.alpha = SELECTION_ALPHA
        } else {
            thumbnailGrid.alpha = 1f
        }
    }

    /**
     * A resId of 0 leaves the old drawable in place but sets the view to GONE. A tintColor of 0
     * means no tint, so a fully transparent tint cannot be applied.
     */
    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, tintColor: Int = 0) {
        if (resId != 0) {
            imageView.setImageDrawable(
                if (tintColor != 0) {
                    LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, resId), tintColor)
                } else {
                    LdsDrawableUtil.getDrawable(context, resId)
                },
            )
        }
        imageView.visibility = if (resId != 0) View.VISIBLE else View.GONE
    }

    companion object {
        val SELECTION_ALPHA = 0.4f
    }
}
