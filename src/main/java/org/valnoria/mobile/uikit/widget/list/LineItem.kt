/*
 * A list row built on FrameLayout that inflates a layout holding a title, a subtitle, a leading
 * icon and a trailing action icon, then seeds its state from the LineItem styled attributes.
 * Property setters push each change to the views at once, and every icon change ends in
 * setImageResource, which loads, tints and shows or hides an ImageView. In selection mode the
 * leading icon shows a selected or unselected drawable chosen by View.isSelected instead of
 * iconResId, and the action icon is hidden. A companion binding adapter exposes the action-icon
 * click to data binding.
 */
package org.valnoria.mobile.uikit.widget.list

import android.content.Context
import android.content.res.TypedArray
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
import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

open class LineItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val primaryTextView: TextView
    private val secondaryTextView: TextView
    private val iconView: ImageView
    val actionIconView: ImageView
    /**
     * Holds a resolved color value. It is the fallback tint whenever iconTint is 0, and the fixed
     * tint of the unselected selection icon.
     */
    private var defaultTintId: Int = 0

    /**
     * Assigning either selection drawable redraws the leading icon at once, so the row reflects
     * the change even while selection mode is on.
     */
    private var selectedRes: Int = 0
        set(value) {
            field = value
            updateSelectionIcon()
        }
    private var unselectedRes: Int = 0
        set(value) {
            field = value
            updateSelectionIcon()
        }
    private var selectionMode: Boolean = false

    @get:DrawableRes
    var iconResId: Int = 0
        set(value) {
            field = value
            // In selection mode the leading icon shows the selection drawable, so a new iconResId
            // is only stored and appears after selection mode is turned off.
            if (!selectionMode) {
                updateIconImage()
            }
        }

    @get:ColorInt
    var iconTint: Int = 0
        set(value) {
            field = value
            // Goes through updateSelectionIcon rather than updateIconImage because the tint
            // applies in both modes, including as the fallback for the selected icon.
            updateSelectionIcon()
        }

    @get:ColorInt
    var titleTextColor: Int
        get() = primaryTextView.currentTextColor
        set(value) = primaryTextView.setTextColor(value)

    @get:ColorInt
    var subtitleTextColor: Int
        get() = secondaryTextView.currentTextColor
        set(value) = secondaryTextView.setTextColor(value)

    var actionIconResId: Int? = 0
        set(value) {
            // A null id is stored as 0, which hides the action icon.
            field = value ?: 0
            // setImageResource makes the view VISIBLE for any non-zero id, so updateActionIcon
            // must run afterwards to hide it again in selection mode.
            setImageResource(actionIconView, value ?: 0, actionIconTint, View.GONE)
            updateActionIcon()
        }

    @get:ColorInt
    var actionIconTint: Int = 0
        set(value) {
            field = value
            setImageResource(actionIconView, actionIconResId ?: 0, value, View.GONE)
            updateActionIcon()
        }

    @get:ColorInt
    var selectedIconTint: Int = 0
        set(value) {
            field = value
            updateSelectionIcon()
        }

    var indent: Boolean = false
        set(value) {
            // Toggles whether an icon-less row keeps the icon's space (INVISIBLE) or collapses it
            // (GONE).
            field = value
            updateIconImage()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.lds_line_item, this)
        primaryTextView = findViewById(R.id.titleTextView)
        secondaryTextView = findViewById(R.id.subtitleTextView)
        iconView = findViewById(R.id.iconView)
        actionIconView = findViewById(R.id.actionIconView)

        defaultTintId = ContextCompat.getColor(context, R.color.line_item_default_icon)

        // The TypedArray is recycled in finally so it is released even if reading an attribute
        // throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.LineItem, defStyleAttr, 0).apply {
            try {
                readAttributes(this)
            } finally {
                recycle()
            }
        }
    }

    fun setTitleTextColorId(@ColorRes colorResId: Int) {
        titleTextColor = ContextCompat.getColor(context, colorResId)
    }

    fun setSubtitleTextColorId(@ColorRes colorResId: Int) {
        subtitleTextColor = ContextCompat.getColor(context, colorResId)
    }

    open fun toggleSelectionMode(selectionMode: Boolean, selected: Boolean = false) {
        this.selectionMode = selectionMode
        // Uses View.isSelected as the selection state read by updateSelectionIcon; calling this
        // without the second argument clears the selection.
        isSelected = selected
        updateSelectionIcon()
        updateActionIcon()
    }

    fun setTitle(title: CharSequence?) {
        primaryTextView.alpha = 1f
        primaryTextView.text = title
    }

    fun setTitle(@StringRes stringResId: Int) {
        primaryTextView.alpha = 1f
        primaryTextView.setText(stringResId)
    }

    fun setStatus(title: CharSequence?) {
        // A status is the same title text drawn at reduced alpha; the setTitle overloads restore
        // full opacity.
        primaryTextView.alpha = STATUS_ALPHA
        primaryTextView.text = title
    }

    fun setStatus(@StringRes stringResId: Int) {
        primaryTextView.alpha = STATUS_ALPHA
        primaryTextView.setText(stringResId)
    }

    fun setSubtitle(subtitle: CharSequence?) {
        secondaryTextView.text = subtitle
        // TextView stores a null text as empty, so a null or empty subtitle collapses the view.
        secondaryTextView.visibility = if (secondaryTextView.text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubtitle(@StringRes stringResId: Int) {
        secondaryTextView.setText(stringResId)
        secondaryTextView.visibility = if (secondaryTextView.text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setActionIconTintId(@ColorRes colorResId: Int) {
        actionIconTint = ContextCompat.getColor(context, colorResId)
    }

    fun setSelectedIconTintId(@ColorRes colorResId: Int) {
        selectedIconTint = ContextCompat.getColor(context, colorResId)
    }

    open fun setOnActionIconClickListener(listener: () -> Unit) {
        // Replaces any listener set earlier on the action icon.
        actionIconView.setOnClickListener { listener() }
    }

    // Indices refer to the attributes of R.styleable.LineItem
    private fun readAttributes(typedArray: TypedArray) {
        // Both tints are read before indent and selection mode, so the icon redraws those setters
        // trigger already use them.
        selectedIconTint = typedArray.getColor(R.styleable.LineItem_selectedTint, 0)
        iconTint = typedArray.getColor(R.styleable.LineItem_iconTint, 0)
        indent = typedArray.getBoolean(R.styleable.LineItem_indent, false)
        toggleSelectionMode(
            typedArray.getBoolean(R.styleable.LineItem_selectionMode, false),
            false
        )

        // Set after selection mode, so when the selectionMode attribute is true this id is only
        // stored and not drawn.
        iconResId = typedArray.getResourceId(R.styleable.LineItem_icon, 0)
        // The tint is read before the id so the first drawable load of the action icon is already
        // tinted.
        actionIconTint = typedArray.getColor(R.styleable.LineItem_actionTint, 0)
        actionIconResId = typedArray.getResourceId(R.styleable.LineItem_actionIcon, 0)

        setSubtitle(typedArray.getString(R.styleable.LineItem_subtitle))
        // The current color is the default, so the color from the inflated layout survives when
        // the attribute is absent.
        titleTextColor = typedArray.getColor(R.styleable.LineItem_titleTextColor, titleTextColor)
        subtitleTextColor =
            typedArray.getColor(R.styleable.LineItem_subtitleTextColor, subtitleTextColor)

        // The attribute defaults to true; false removes ellipsizing and allows up to 10 lines on
        // both texts.
        val ellipsizeEnabled = typedArray.getBoolean(R.styleable.LineItem_singleLine, true)
        if (!ellipsizeEnabled) {
            primaryTextView.ellipsize = null
            secondaryTextView.ellipsize = null
            primaryTextView.maxLines = 10
            secondaryTextView.maxLines = 10
        }

        val title = typedArray.getString(R.styleable.LineItem_title)
        val status = typedArray.getString(R.styleable.LineItem_status)
        // The status text is used only when the title is missing; for example, title null and
        // status "Syncing" shows "Syncing" dimmed, while any non-empty title wins.
        if (title.isNullOrEmpty() && !status.isNullOrEmpty()) {
            setStatus(status)
        } else {
            setTitle(title)
        }

        // Each of the two assignments triggers updateSelectionIcon, so the leading icon is redrawn
        // twice here.
        setIconSelectionRes(
            selected = typedArray.getResourceId(R.styleable.LineItem_selectedIcon, 0),
            unselected = typedArray.getResourceId(R.styleable.LineItem_unselectedIcon, 0)
        )
    }

    private fun updateIconImage() {
        setImageResource(
            imageView = iconView,
            resId = iconResId,
            tint = if (iconTint != 0) iconTint else defaultTintId,
            hiddenVisibility = if (indent) View.INVISIBLE else View.GONE
        )
    }

    private fun updateSelectionIcon() {
        if (selectionMode) {
            val iconRes: Int
            val tint: Int
            // Selected state: with selectedIconTint 0 and iconTint 0 the tint resolves to 0, and
            // setImageResource leaves the drawable untinted rather than using defaultTintId.
            if (isSelected) {
                iconRes = if (selectedRes != 0) selectedRes else DEFAULT_SELECTED
                tint = if (selectedIconTint != 0) selectedIconTint else iconTint
            } else {
                iconRes = if (unselectedRes != 0) unselectedRes else DEFAULT_UNSELECTED
                tint = defaultTintId
            }
            setImageResource(
                imageView = iconView,
                resId = iconRes,
                tint = tint,
                hiddenVisibility = View.GONE
            )
        } else {
            // Same result as updateIconImage, kept here so one call refreshes the icon in either
            // mode.
            val tint = if (iconTint != 0) iconTint else defaultTintId
            setImageResource(
                imageView = iconView,
                resId = iconResId,
                tint = tint,
                hiddenVisibility = if (indent) View.INVISIBLE else View.GONE
            )
        }
    }

    private fun updateActionIcon() {
        // Only switches between VISIBLE and GONE; a view left INVISIBLE elsewhere is not changed
        // by this method.
        if (selectionMode || actionIconResId == 0) {
            if (actionIconView.visibility == View.VISIBLE) {
                actionIconView.visibility = View.GONE
            }
        } else {
            if (actionIconView.visibility == View.GONE) {
                actionIconView.visibility = View.VISIBLE
            }
        }
    }

    private fun setImageResource(
        imageView: ImageView,
        @DrawableRes resId: Int,
        @ColorInt tint: Int,
        hiddenVisibility: Int
    ) {
        // With resId 0 the previous drawable stays on the view, but the view is hidden using
        // hiddenVisibility.
        if (resId != 0) {
            val baseDrawable = LdsDrawableUtil.getDrawable(context, resId)
            // A tint of 0 means no tint, so the drawable is shown with its own colors.
            val drawable = if (tint != 0) {
                LdsDrawableUtil.tintDrawable(baseDrawable, tint)
            } else {
                baseDrawable
            }
            imageView.setImageDrawable(drawable)
        }
        imageView.visibility = if (resId == 0) hiddenVisibility else View.VISIBLE
    }

    private fun setIconSelectionRes(selected: Int, unselected: Int) {
        this.selectedRes = selected
        this.unselectedRes = unselected
    }

    companion object {
        const val STATUS_ALPHA = 0.4f
        val DEFAULT_SELECTED = R.drawable.ic_check_circle_24
        val DEFAULT_UNSELECTED = R.drawable.ic_circle_outline_24

        @JvmStatic
        @BindingAdapter("onActionIconClick")
        fun setOnActionIconClickListener(lineItem: LineItem, listener: View.OnClickListener) {
            // The listener receives the whole LineItem, not the action icon view that was tapped.
            lineItem.setOnActionIconClickListener {
                listener.onClick(lineItem)
            }
        }
    }
}
