/*
 * A FrameLayout that inflates a line-item layout with a title, an optional subtitle, a leading
 * icon and two trailing action icons, and configures them from XML attributes and from properties.
 * Construction inflates the layout, resolves the default icon color, then reads the styled
 * attributes through the same setters used at runtime. Every input to the leading icon (selection
 * mode, selected flag, resource ids, tint, indent) goes through updateSelectionIcon, which
 * rebuilds the image and its visibility. Each action icon has its own update method that applies a
 * disable override and then recomputes a spacer, and the companion's binding adapters forward
 * clicks with the line item as the view.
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
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic
import org.valnoria.mobile.ui.util.LdsDrawableUtil

/**
 * A block that provides an interface into the dual action line item layout.
 */
class DualActionLineItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    companion object {
        /**
         * Used in selection mode whenever no per-instance selected or unselected resource has been
         * set, which the code detects as 0.
         */
        val DEFAULT_SELECTED = org.valnoria.mobile.ui.R.drawable.ic_lds_checkmark_circle_selected_filled_24dp
        val DEFAULT_UNSELECTED = org.valnoria.mobile.ui.R.drawable.ic_lds_checkmark_circle_unselected_24dp

        /**
         * Alpha given to the title view when it shows a status instead of a title; the setTitle
         * overloads put it back to 1.
         */
        val STATUS_ALPHA = .4f

        @BindingAdapter("onPrimaryActionIconClick")
        @JvmStatic
        fun setOnPrimaryActionIconClickListener(lineItem: DualActionLineItem, listener: View.OnClickListener) {
            // Wraps the binding listener so it receives the whole line item as its view, not the
            // tapped icon.
            lineItem.setOnPrimaryActionIconClickListener {
                listener.onClick(lineItem)
            }
        }

        @BindingAdapter("onSecondaryActionIconClick")
        @JvmStatic
        fun setOnSecondaryActionIconClickListener(lineItem: DualActionLineItem, listener: View.OnClickListener) {
            lineItem.setOnSecondaryActionIconClickListener {
                listener.onClick(lineItem)
            }
        }
    }

    /**
     * Each lookup runs on first access, so it has to come after the inflate in init; every setter
     * and update method reaches the child views through these.
     */
    private val primaryTextView: TextView by lazy { findViewById<TextView>(org.valnoria.mobile.ui.R.id.titleTextView) }
    private val secondaryTextView: TextView by lazy { findViewById<TextView>(org.valnoria.mobile.ui.R.id.subtitleTextView) }
    private val iconView: ImageView by lazy { findViewById<ImageView>(org.valnoria.mobile.ui.R.id.iconView) }
    val primaryActionIconView: ImageView by lazy { findViewById<ImageView>(org.valnoria.mobile.ui.R.id.primaryActionIconView) }
    val secondaryActionIconView: ImageView by lazy { findViewById<ImageView>(org.valnoria.mobile.ui.R.id.secondaryActionIconView) }
    private val spacer: View by lazy { findViewById<View>(org.valnoria.mobile.ui.R.id.spacer) }

    /**
     * When true, the leading icon shows a selected or unselected checkmark chosen by isSelected
     * instead of iconResId.
     */
    private var selectionMode: Boolean = false
    /**
     * Outside selection mode, a leading icon with no resource becomes INVISIBLE when this is true,
     * so it keeps its space, and GONE when false; the setter only redraws when the value changes.
     */
    var indent: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateSelectionIcon()
            }
        }

    var titleTextColor: Int
        get() = primaryTextView.currentTextColor
        set(@ColorInt titleTextColor) {
            primaryTextView.setTextColor(titleTextColor)
        }

    var subtitleTextColor: Int
        get() = secondaryTextView.currentTextColor
        set(@ColorInt titleTextColor) {
            secondaryTextView.setTextColor(titleTextColor)
        }

    /**
     * A null value is stored as 0, and 0 means no icon. The image is applied with the current tint
     * first, then updatePrimaryActionIcon can still hide it if the action is disabled.
     */
    var primaryActionIconResId: Int? = 0
        set(@DrawableRes value) {
            field = value ?: 0
            setImageResource(primaryActionIconView, value ?: 0, primaryActionTint)
            updatePrimaryActionIcon()
        }

    /**
     * Reapplies the current icon with the new tint. Visibility stays as updatePrimaryActionIcon
     * decides it.
     */
    var primaryActionTint: Int = 0
        set(tint) {
            field = tint
            setImageResource(primaryActionIconView, primaryActionIconResId ?: 0, tint)
            updatePrimaryActionIcon()
        }

    /**
     * Mirrors the primary icon: null is stored as 0, and the icon is redrawn with the current
     * secondary tint.
     */
    var secondaryActionIconResId: Int? = 0
        set(@DrawableRes value) {
            field = value ?: 0
            setImageResource(secondaryActionIconView, value ?: 0, secondaryActionTint)
            updateSecondaryActionIcon()
        }

    var secondaryActionTint: Int = 0
        set(tint) {
            field = tint
            setImageResource(secondaryActionIconView, secondaryActionIconResId ?: 0, tint)
            updateSecondaryActionIcon()
        }

    /**
     * Drawn only outside selection mode; 0 hides the leading icon in the way indent selects.
     */
    var iconResId: Int = 0
        set(@DrawableRes iconResId) {
            field = iconResId
            updateSelectionIcon()
        }

    /**
     * 0 means fall back to DEFAULT_SELECTED, and unselectedRes falls back to DEFAULT_UNSELECTED in
     * the same way.
     */
    private var selectedRes: Int = 0
        set(@DrawableRes res) {
            field = res
            updateSelectionIcon()
        }
    private var unselectedRes: Int = 0
        set(@DrawableRes res) {
            field = res
            updateSelectionIcon()
        }
    /**
     * In selection mode this tints only the selected icon; outside it, a value of 0 falls back to
     * defaultTintId.
     */
    var iconTint: Int = 0
        set(@ColorInt iconTint) {
            field = iconTint
            updateSelectionIcon()
        }
    /**
     * Holds a resolved color int, not a resource id, and is used wherever no icon tint applies.
     */
    private var defaultTintId: Int = 0
    /**
     * When false, the leading icon outside selection mode is drawn with no tint at all.
     */
    var useIconTint: Boolean = true
        set(useIconTint) {
            field = useIconTint
            updateSelectionIcon()
        }

    init {

        // Passing this as the root attaches the inflated children to this view, and it must run
        // before readAttributes, whose setters touch those children.
        LayoutInflater.from(context).inflate(org.valnoria.mobile.ui.R.layout.lds_dual_action_line_item, this)

        // Resolved before readAttributes because updateSelectionIcon reads it during attribute
        // setup.
        defaultTintId = ContextCompat.getColor(context, org.valnoria.mobile.ui.R.color.line_item_default_icon)

        // The finally block recycles the TypedArray even if reading an attribute throws.
        context.theme
            .obtainStyledAttributes(attrs, org.valnoria.mobile.ui.R.styleable.DualActionLineItem, defStyle, 0).run {
                try {
                    readAttributes(this)
                } finally {
                    recycle()
                }
            }
    }

    /**
     * Declared after init, so its initializer runs after readAttributes, which saw the JVM default
     * false for it anyway.
     */
    private var primaryVisibilityOverride = false
    /**
     * Disabling hides the icon whatever its resource is; enabling lets updatePrimaryActionIcon
     * decide visibility from the resource again.
     */
    fun setPrimaryActionEnabled(enabled: Boolean) {
        primaryVisibilityOverride = !enabled
        updatePrimaryActionIcon()
    }

    private var secondaryVisibilityOverride = false
    fun setSecondaryActionEnabled(enabled: Boolean) {
        secondaryVisibilityOverride = !enabled
        updateSecondaryActionIcon()
    }

    /**
     * isSelected is the View's own selected state, so calling with one argument also clears any
     * selection.
     */
    fun toggleSelectionMode(selectionMode: Boolean, isSelected: Boolean = false) {
        this.selectionMode = selectionMode
        this.isSelected = isSelected
        updateSelectionIcon()
    }

    fun setTitle(title: CharSequence?) {
        primaryTextView.alpha = 1f
        primaryTextView.text = title
    }

    fun setTitle(@StringRes resId: Int) {
        primaryTextView.alpha = 1f
        primaryTextView.setText(resId)
    }

    fun setTitleTextColorId(@ColorRes colorId: Int) {
        titleTextColor = ContextCompat.getColor(context, colorId)
    }

    /**
     * Status text shares the title view and is shown dimmed; a later setTitle replaces it and
     * restores full alpha.
     */
    fun setStatus(status: CharSequence?) {
        primaryTextView.alpha = STATUS_ALPHA
        primaryTextView.text = status
    }

    fun setStatus(@StringRes resId: Int) {
        primaryTextView.alpha = STATUS_ALPHA
        primaryTextView.setText(resId)
    }

    fun setSubtitle(subtitle: CharSequence?) {
        secondaryTextView.text = subtitle
        // The subtitle collapses when empty or null; reading the text back after setting it covers
        // both overloads the same way.
        secondaryTextView.visibility = if (secondaryTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubtitle(@StringRes resId: Int) {
        secondaryTextView.setText(resId)
        secondaryTextView.visibility = if (secondaryTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubtitleTextColorId(@ColorRes colorId: Int) {
        subtitleTextColor = ContextCompat.getColor(context, colorId)
    }

    /**
     * Sets the click listener of the primary action icon.
     *
     * @param listener the callback automatically called when the icon is clicked
     */
    fun setOnPrimaryActionIconClickListener(listener: () -> Unit) {
        // The lambda gets no arguments, so callers that need the view use the binding adapter
        // instead.
        primaryActionIconView.setOnClickListener { listener() }
    }

    /**
     * Sets the click listener of the secondary action icon.
     *
     * @param listener the callback automatically called when the icon is clicked
     */
    fun setOnSecondaryActionIconClickListener(listener: () -> Unit) {
        secondaryActionIconView.setOnClickListener { listener() }
    }

    private fun readAttributes(typedArray: TypedArray) {
        setSubtitle(typedArray.getString(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_subtitle))

        // The defaults are the colors already set by the inflated layout, so absent attributes
        // leave them unchanged.
        titleTextColor = typedArray.getColor(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_titleTextColor, titleTextColor)
        subtitleTextColor = typedArray.getColor(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_subtitleTextColor, subtitleTextColor)

        indent = typedArray.getBoolean(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_indent, false)

        // singleLine defaults to true; false removes ellipsizing and allows up to 10 lines in each
        // text view.
        if (!(typedArray.getBoolean(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_singleLine, true))) {
            primaryTextView.ellipsize = null
            secondaryTextView.ellipsize = null
            primaryTextView.maxLines = 10
            secondaryTextView.maxLines = 10
        }

        typedArray.run {
            val title = getString(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_title)
            val status = getString(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_status)
            // Status wins only when the title is empty and a status is present, e.g. no title with
            // a status shows the status dimmed; otherwise the title is set, even if null, at full
            // alpha.
            if (title.isNullOrEmpty() && !status.isNullOrEmpty()) {
                setStatus(status)
            } else {
                setTitle(title)
            }
        }

        // From XML an item can start in selection mode but never starts selected.
        toggleSelectionMode(typedArray.getBoolean(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_selectionMode, false))

        // Each icon is set before its tint, and the tint setter redraws the icon, so the final
        // image carries the XML tint.
        primaryActionIconResId = typedArray.getResourceId(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_primaryActionIcon, 0)
        primaryActionTint = typedArray.getColor(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_primaryActionTint, 0)
        secondaryActionIconResId = typedArray.getResourceId(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_secondaryActionIcon, 0)
        secondaryActionTint = typedArray.getColor(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_secondaryActionTint, 0)

        iconResId = typedArray.getResourceId(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_icon, 0)
        iconTint = typedArray.getColor(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_iconTint, 0)
        useIconTint = typedArray.getBoolean(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_useIconTint, true)

        // Set last, and each setter redraws the leading icon, so the icon is rebuilt several times
        // during init and ends reflecting every attribute.
        setIconSelectionRes(typedArray.getResourceId(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_selectedIcon, 0), typedArray.getResourceId(org.valnoria.mobile.ui.R.styleable.DualActionLineItem_unselectedIcon, 0))
    }

    /**
     * Turns a color resource into a color int before the tint setter redraws the icon.
     */
    fun setPrimaryActionTintId(@ColorRes tint: Int) {
        primaryActionTint = ContextCompat.getColor(context, tint)
    }

    fun setSecondaryActionTintId(@ColorRes tint: Int) {
        secondaryActionTint = ContextCompat.getColor(context, tint)
    }

    /**
     * Allow for fallback selection icon resources
     * localized to this particular instance
     * instead of using global definitions showing the line item.
     *
     * @param selectedRes the selected resource
     * @param unselectedRes the unselected resource
     */
    fun setIconSelectionRes(@DrawableRes selectedRes: Int, @DrawableRes unselectedRes: Int) {
        this.selectedRes = selectedRes
        this.unselectedRes = unselectedRes
    }

    fun setIconTintId(@ColorRes iconTint: Int) {
        this.iconTint = ContextCompat.getColor(context, iconTint)
    }

    private fun updatePrimaryActionIcon() {
        // This branch returns before the spacer is recomputed.
        if (primaryVisibilityOverride) {
            primaryActionIconView.visibility = View.GONE
            return
        }

        // Switches only between VISIBLE and GONE; an icon that is INVISIBLE stays INVISIBLE in
        // either case.
        val hideIcon = primaryActionIconResId == 0

        if (hideIcon) {
            if (primaryActionIconView.visibility == View.VISIBLE) {
                primaryActionIconView.visibility = View.GONE
            }
        } else {
            if (primaryActionIconView.visibility == View.GONE) {
                primaryActionIconView.visibility = View.VISIBLE
            }
        }

        updateSpacerVisibility()
    }

    private fun updateSecondaryActionIcon() {
        if (secondaryVisibilityOverride) {
            secondaryActionIconView.visibility = View.GONE
            return
        }

        val hideIcon = secondaryActionIconResId == 0

        if (hideIcon) {
            if (secondaryActionIconView.visibility == View.VISIBLE) {
                secondaryActionIconView.visibility = View.GONE
            }
        } else {
            if (secondaryActionIconView.visibility == View.GONE) {
                secondaryActionIconView.visibility = View.VISIBLE
            }
        }

        updateSpacerVisibility()
    }

    /**
     * The spacer appears only when both action icons are gone, e.g. both resource ids 0 or both
     * actions disabled.
     */
    private fun updateSpacerVisibility() {
        spacer.visibility =
            if (primaryActionIconView.visibility == View.GONE && secondaryActionIconView.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    /**
     * Example: in selection mode, unselected, with unselectedRes 0, this draws DEFAULT_UNSELECTED
     * tinted with defaultTintId; when selected with iconTint 0 the checkmark is drawn untinted.
     */
    private fun updateSelectionIcon() {
        if (selectionMode) {
            val resId = if (isSelected) {
                if (selectedRes != 0) selectedRes else DEFAULT_SELECTED
            } else {
                if (unselectedRes != 0) unselectedRes else DEFAULT_UNSELECTED
            }

            setImageResource(iconView, resId, if (isSelected) iconTint else defaultTintId)
        } else {
            if (useIconTint) {
                // With iconResId 0 the icon is hidden, GONE without indent and INVISIBLE with it.
                setImageResource(iconView, iconResId, if (iconTint != 0) iconTint else defaultTintId, if (!indent) View.GONE else View.INVISIBLE)
            } else {
                setImageResource(iconView, iconResId, 0, hiddenVisibility = if (!indent) View.GONE else View.INVISIBLE)
            }
        }
    }

    /**
     * A resId of 0 leaves the previous drawable in place and only changes visibility; a tint of 0
     * draws the drawable untinted, so color int 0 can never be used as a tint.
     */
    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, tint: Int = 0, hiddenVisibility: Int = View.GONE) {

        if (resId != 0) {
            val drawable = if (tint != 0) {
                LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, resId), tint)
            } else {
                LdsDrawableUtil.getDrawable(context, resId)
            }
            imageView.setImageDrawable(drawable)
        }
        imageView.visibility = if (resId != 0) View.VISIBLE else hiddenVisibility
    }
}
