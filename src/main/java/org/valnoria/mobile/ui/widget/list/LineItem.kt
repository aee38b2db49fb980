/*
 * A list row view that inflates a layout holding a title, an optional subtitle, a leading icon and
 * a trailing action icon, and applies XML attributes to them when it is built. Each icon or tint
 * setter stores its value and redraws through updateSelectionIcon or updateIconImage, which both
 * end in setImageResource. The selectionMode flag and the View's isSelected state are shared by
 * these paths. In selection mode the leading icon becomes a checkmark chosen by isSelected, and
 * the action icon is hidden.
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
import androidx.databinding.BindingAdapter
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

open class LineItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        val DEFAULT_SELECTED = org.valnoria.mobile.ui.R.drawable.ic_lds_checkmark_circle_selected_filled_24dp
        val DEFAULT_UNSELECTED = org.valnoria.mobile.ui.R.drawable.ic_lds_checkmark_circle_unselected_24dp
        const val STATUS_ALPHA = 0.4f

        /**
         * The wrapper makes the data-binding listener receive the whole LineItem as the clicked
         * view, rather than the action icon view.
         */
        @JvmStatic
        @BindingAdapter("onActionIconClick")
        fun setOnActionIconClickListener(lineItem: LineItem, listener: View.OnClickListener) {
            lineItem.setOnActionIconClickListener { listener.onClick(lineItem) }
        }
    }

    private val primaryTextView: TextView
    private val secondaryTextView: TextView
    private val iconView: ImageView
    val actionIconView: ImageView
    private var defaultTintId = 0
    private var selectionMode = false

    /**
     * The value is always stored, so a later exit from selection mode can show it, but it is drawn
     * right away only outside selection mode.
     */
    var iconResId: Int = 0
        set(resIconId) {
            field = resIconId
            if (!selectionMode) {
                updateIconImage()
            }
        }

    /**
     * A tint of 0 means none was given, so the default icon color is used. With indent set, a
     * missing icon turns INVISIBLE and keeps its space instead of collapsing.
     */
    private fun updateIconImage() {
        setImageResource(iconView, iconResId, if (iconTint != 0) iconTint else defaultTintId,
            if (indent) View.INVISIBLE else View.GONE)
    }

    var iconTint: Int = 0
        set(iconTint) {
            field = iconTint
            updateSelectionIcon()
        }

    private var unselectedRes: Int = 0
        set(iconUnselectedRes) {
            field = iconUnselectedRes
            updateSelectionIcon()
        }

    private var selectedRes: Int = 0
        set(iconSelectedRes) {
            field = iconSelectedRes
            updateSelectionIcon()
        }

    // In selection mode the icon shows a checkmark, falling back to the default checkmark drawables
    private fun updateSelectionIcon() {
        // Example: with selectedIconTint 0 and iconTint red, a selected row shows a red checkmark.
        // An unselected row always uses defaultTintId.
        if (selectionMode) {
            val res = when {
                isSelected -> when (selectedRes) {
                    0 -> DEFAULT_SELECTED
                    else -> selectedRes
                }
                else -> when (unselectedRes) {
                    0 -> DEFAULT_UNSELECTED
                    else -> unselectedRes
                }
            }
            setImageResource(iconView, res,
                if (isSelected) (if (selectedIconTint != 0) selectedIconTint else iconTint) else defaultTintId, View.GONE)
        }
        else {
            setImageResource(iconView, iconResId, if (iconTint != 0) iconTint else defaultTintId,
                if (indent) View.INVISIBLE else View.GONE)
        }
    }

    /**
     * isSelected defaults to false, so entering or leaving the mode without a second argument
     * clears the selection. This class does not override setSelected, so changing isSelected
     * elsewhere does not redraw the checkmark.
     */
    open fun toggleSelectionMode(selectionMode: Boolean, isSelected: Boolean = false) {
        this.selectionMode = selectionMode
        this.isSelected = isSelected
        updateSelectionIcon()
        updateActionIcon()
    }

    /**
     * Null is stored as 0. setImageResource shows any non-zero icon, so updateActionIcon runs
     * afterward to hide it again in selection mode.
     */
    var actionIconResId: Int? = 0
        set(actionIconResId) {
            field = actionIconResId ?: 0
            setImageResource(actionIconView, actionIconResId ?: 0, actionIconTint, View.GONE)
            updateActionIcon()
        }

    /**
     * Only VISIBLE and GONE are switched here; an INVISIBLE action icon is left as it is.
     */
    private fun updateActionIcon() {
        val hide = selectionMode || actionIconResId == 0
        if (hide) {
            if (actionIconView.visibility == View.VISIBLE) {
                actionIconView.visibility = View.GONE
            }
        } else {
            if (actionIconView.visibility == View.GONE) {
                actionIconView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 0 leaves the action drawable untinted.
     */
    var actionIconTint: Int = 0
        set(actionIconTint) {
            field = actionIconTint
            setImageResource(actionIconView, actionIconResId ?: 0, actionIconTint, View.GONE)
            updateActionIcon()
        }

    var selectedIconTint: Int = 0
        set(selectedTint) {
            field = selectedTint
            updateSelectionIcon()
        }

    var indent: Boolean = false
        set(indent) {
            field = indent
            updateIconImage()
        }

    /**
     * The getter reads the view's current color, which is why readAttributes can pass it as the
     * default when no attribute is set.
     */
    var titleTextColor: Int
        get() = primaryTextView.currentTextColor
        set(color) {
            primaryTextView.setTextColor(color)
        }

    fun setTitleTextColorId(@ColorRes titleTextColorRes: Int) {
        titleTextColor = ContextCompat.getColor(context, titleTextColorRes)
    }

    var subtitleTextColor: Int
        get() = secondaryTextView.currentTextColor
        set(color) {
            secondaryTextView.setTextColor(color)
        }

    fun setSubtitleTextColorId(@ColorRes subtitleTextColorRes: Int) {
        subtitleTextColor = ContextCompat.getColor(context, subtitleTextColorRes)
    }

    init {
        // The layout must be attached to this view before the findViewById lookups, and
        // defaultTintId must be set before readAttributes, because the setters it calls read it.
        LayoutInflater.from(context).inflate(R.layout.lds_line_item, this)
        primaryTextView = findViewById(R.id.titleTextView)
        secondaryTextView = findViewById(R.id.subtitleTextView)
        iconView = findViewById(R.id.iconView)
        actionIconView = findViewById(R.id.actionIconView)
        defaultTintId = ContextCompat.getColor(context, R.color.line_item_default_icon)
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.LineItem, defStyleAttr, 0)
        try {
            readAttributes(a)
        } finally {
            // Recycling in finally releases the TypedArray even if applying an attribute throws.
            a.recycle()
        }
    }

    fun setTitle(title: CharSequence?) {
        primaryTextView.alpha = 1.0f
        primaryTextView.text = title
    }

    fun setTitle(@StringRes rid: Int) {
        primaryTextView.alpha = 1.0f
        primaryTextView.setText(rid)
    }

    fun setStatus(title: CharSequence?) {
        primaryTextView.alpha = STATUS_ALPHA
        primaryTextView.text = title
    }

    fun setStatus(@StringRes rid: Int) {
        primaryTextView.alpha = STATUS_ALPHA
        primaryTextView.setText(rid)
    }

    fun setSubtitle(subtitle: CharSequence?) {
        secondaryTextView.text = subtitle
        // An empty or null subtitle collapses the line so the title is not pushed off center.
        secondaryTextView.visibility = if (secondaryTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubtitle(@StringRes rid: Int) {
        secondaryTextView.setText(rid)
        secondaryTextView.visibility = if (secondaryTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setActionIconTintId(@ColorRes resId: Int) {
        actionIconTint = ContextCompat.getColor(context, resId)
    }

    fun setSelectedIconTintId(@ColorRes resId: Int) {
        selectedIconTint = ContextCompat.getColor(context, resId)
    }

    open fun setOnActionIconClickListener(listener: () -> Unit) {
        actionIconView.setOnClickListener { listener() }
    }

    /**
     * Tints, indent and selection mode are applied before the icons, so each icon's first render
     * already uses them. setIconSelectionRes runs last, so the checkmark is recomputed once the
     * custom drawables are known.
     */
    private fun readAttributes(a: TypedArray) {
        selectedIconTint = a.getColor(R.styleable.LineItem_selectedTint, 0)
        iconTint = a.getColor(R.styleable.LineItem_iconTint, 0)
        indent = a.getBoolean(R.styleable.LineItem_indent, false)
        toggleSelectionMode(a.getBoolean(R.styleable.LineItem_selectionMode, false))
        iconResId = a.getResourceId(R.styleable.LineItem_icon, 0)
        actionIconTint = a.getColor(R.styleable.LineItem_actionTint, 0)
        actionIconResId = a.getResourceId(R.styleable.LineItem_actionIcon, 0)
        setSubtitle(a.getString(R.styleable.LineItem_subtitle))
        titleTextColor = a.getColor(R.styleable.LineItem_titleTextColor, titleTextColor)
        subtitleTextColor = a.getColor(R.styleable.LineItem_subtitleTextColor, subtitleTextColor)
        // singleLine defaults to true. When it is false, both lines stop ellipsizing and may wrap
        // to 10 lines.
        if (!a.getBoolean(R.styleable.LineItem_singleLine, true)) {
            primaryTextView.ellipsize = null
            secondaryTextView.ellipsize = null
            primaryTextView.maxLines = 10
            secondaryTextView.maxLines = 10
        }
        val title = a.getString(R.styleable.LineItem_title)
        val status = a.getString(R.styleable.LineItem_status)
        // Status styling applies only when the title is empty and a status is given. Otherwise the
        // title, even if null, is set at full opacity.
        if (title.isNullOrEmpty() && !status.isNullOrEmpty()) {
            setStatus(status)
        } else {
            setTitle(title)
        }
        setIconSelectionRes(a.getResourceId(R.styleable.LineItem_selectedIcon, 0),
            a.getResourceId(R.styleable.LineItem_unselectedIcon, 0))
    }

    /**
     * With resId 0 the previous drawable stays in the view; it is only hidden, using
     * hiddenVisibility.
     */
    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, tint: Int = 0, hiddenVisibility: Int = View.GONE) {
        if (resId != 0) {
            var drawable = LdsDrawableUtil.getDrawable(context, resId)
            if (tint != 0) {
                drawable = LdsDrawableUtil.tintDrawable(drawable, tint)
            }
            imageView.setImageDrawable(drawable)
        }
        imageView.visibility = if (resId != 0) View.VISIBLE else hiddenVisibility
    }

    /**
     * Each assignment triggers its own updateSelectionIcon, so in selection mode the icon is
     * redrawn twice.
     */
    private fun setIconSelectionRes(iconSelectedRes: Int, iconUnselectedRes: Int) {
        selectedRes = iconSelectedRes
        unselectedRes = iconUnselectedRes
    }
}
