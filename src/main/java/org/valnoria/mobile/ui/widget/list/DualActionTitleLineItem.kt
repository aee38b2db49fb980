package org.valnoria.mobile.ui.widget.list

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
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
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class DualActionTitleLineItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val primaryActionIconView: ImageView by lazy {
        findViewById(R.id.primaryActionIconView)
    }
    val secondaryActionIconView: ImageView by lazy {
        findViewById(R.id.secondaryActionIconView)
    }
    private val titleTextView: TextView by lazy {
        findViewById(R.id.titleTextView)
    }
    private val primaryTextView: TextView by lazy {
        findViewById(R.id.primaryTextView)
    }
    private val iconView: ImageView by lazy {
        findViewById(R.id.iconView)
    }
    private val spacer: View by lazy {
        findViewById(R.id.spacer)
    }
    var primaryActionIconResId: Int? = 0
        set(value) {
            field = value ?: 0
            // Tint is read from the current primaryActionTint, so setting the icon before the tint
            // draws it untinted until the tint setter redraws it; readAttributes relies on that
            // second pass.
            primaryActionIconView.setImageResource(value ?: 0, primaryActionTint)
            updatePrimaryActionIcon()
        }
    var secondaryActionIconResId: Int? = 0
        set(value) {
            field = value ?: 0
            secondaryActionIconView.setImageResource(value ?: 0, secondaryActionTint)
            updateSecondaryActionIcon()
        }
    /**
     * The tint used for displaying the primary action icon drawable.
     *
     * <code>app:primaryActionTint</code>
     */
    var primaryActionTint: Int = 0
        set(value) {
            field = value
            // Redraws with the stored icon id, then reapplies setPrimaryActionEnabled's visibility
            // rules through updatePrimaryActionIcon.
            primaryActionIconView.setImageResource(primaryActionIconResId ?: 0, value)
            updatePrimaryActionIcon()
        }
    /**
     * The tint used for displaying the secondary action icon drawable.
     *
     * <code>app:secondaryActionTint</code>
     */
    var secondaryActionTint: Int = 0
        set(value) {
            field = value
            // Same as the primary tint: redraws, then reapplies secondaryVisibilityOverride and the
            // spacer rule.
            secondaryActionIconView.setImageResource(secondaryActionIconResId ?: 0, value)
            updateSecondaryActionIcon()
        }
    var titleTextColor: Int
        get() = titleTextView.currentTextColor
        set(titleColor) = titleTextView.setTextColor(titleColor)
    var textColor: Int
        get() = primaryTextView.currentTextColor
        set(textColor) = primaryTextView.setTextColor(textColor)
    private var defaultTintId: Int = 0

    /**
     * The icon resource used when selection mode is on and the item is selected.
     *
     * <code>app:selectedIcon</code>
     */
    private var selectedRes: Int = 0
        set(selectedRes) {
            field = selectedRes
            updateSelectionIcon()
        }
    /**
     * The icon resource used when selection mode is on and the item is unselected.
     *
     * <code>app:unselectedIcon</code>
     */
    private var unselectedRes: Int = 0
        set(unselectedRes) {
            field = unselectedRes
            updateSelectionIcon()
        }
    /**
     * The icon resource used for an item, when selection mode is off.
     * This is an optional icon resource that is tinted to `iconTint`.
     *
     * <code>app:icon</code>
     */
    var iconResId: Int = 0
        set(iconResId) {
            field = iconResId
            updateSelectionIcon()
        }
    /**
     * The tint color for the icon drawable, when selection mode is off.
     *
     * <code>app:iconTint</code>
     *
     * @see .setIconTint
     */
    @get:ColorInt
    @set:ColorInt
    var iconTint: Int = 0
        set(iconTint) {
            field = iconTint
            updateSelectionIcon()
        }
    /**
     * Set to true to indent the icon when the icon resource is not set.
     *
     * <code>app:indent</code>
     *
     * @see .setIndent
     */
    var indent: Boolean = false
        set(indent) {
            // Skips the redraw when the value is unchanged.
            if (field != indent) {
                field = indent
                updateSelectionIcon()
            }
        }
    /**
     * Whether selection mode is on for this line item.
     */
    private var selectionMode: Boolean = false
    private var primaryVisibilityOverride: Boolean = false
    private var secondaryVisibilityOverride: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.lds_dual_action_title_line_item, this)
        // Resolved before the attributes are read, because every icon update falls back to this
        // color.
        defaultTintId = ContextCompat.getColor(context, R.color.line_item_default_icon)
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DualActionTitleLineItem, defStyleAttr, 0)
        try {
            readAttributes(typedArray)
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }

    /**
     * Sets the state of the item.
     *
     * @param selectionMode True to enable selection mode, false to disable it.
     * @param isSelected If selection mode is enabled, that sets the initial
     * selection state of the item.
     */
    fun toggleSelectionMode(selectionMode: Boolean, isSelected: Boolean = false) {
        this.selectionMode = selectionMode
        // Sets View.isSelected before the redraw, since updateSelectionIcon picks the icon from
        // it.
        this.isSelected = isSelected
        updateSelectionIcon()
    }

    /**
     * Sets the title label text.
     *
     * @param title The text to be shown by the title label
     */
    fun setTitle(title: CharSequence?) {
        titleTextView.alpha = 1f
        titleTextView.text = title
        // Checks the text after it is set, so a null, empty or empty-resource title collapses the
        // label to GONE.
        titleTextView.visibility = if (titleTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Sets the title label text.
     *
     * @param titleId The resource identifier for the text.
     */
    fun setTitle(@StringRes titleId: Int) {
        titleTextView.alpha = 1f
        titleTextView.setText(titleId)
        titleTextView.visibility = if (titleTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Sets the title text color as a color resource ID
     *
     * @param colorId The color Resource identifier
     */
    fun setTitleTextColorId(@ColorRes colorId: Int) {
        titleTextColor = ContextCompat.getColor(context, colorId)
    }

    /**
     * Util function to display the text as a status style.
     *
     * @param status The status to be shown
     */
    fun setStatus(status: CharSequence?) {
        // Only alpha marks status text; setText does not reset it, so a status alpha of 0.4
        // persists after plain text is set.
        primaryTextView.alpha = STATUS_ALPHA
        primaryTextView.text = status
    }

    /**
     * Util function to display the text as a status style.
     *
     * @param statusId The resource ID for the status to be shown
     */
    fun setStatus(@StringRes statusId: Int) {
        primaryTextView.alpha = STATUS_ALPHA
        primaryTextView.setText(statusId)
    }

    /**
     * Sets the line item text.
     *
     * @param text The text to be shown.
     */
    fun setText(text: CharSequence?) {
        primaryTextView.text = text
    }

    /**
     * Sets the line item text.
     *
     * @param textId The resource identifier for the text.
     */
    fun setText(@StringRes textId: Int) {
        primaryTextView.setText(textId)
    }

    /**
     * Sets the text color for the item text as a color resource ID.
     *
     * @param colorId The resource identifier for the color.
     */
    fun setSubtitleTextColorId(@ColorRes colorId: Int) {
        textColor = ContextCompat.getColor(context, colorId)
    }

    /**
     * Toggles if the primary action icon is hidden.
     * @param enabled Enables/disables the primary action icon.
     */
    fun setPrimaryActionEnabled(enabled: Boolean) {
        // Disabling takes precedence over any icon resource: the update hides the view and returns
        // early.
        primaryVisibilityOverride = !enabled
        updatePrimaryActionIcon()
    }

    /**
     * Toggles if the secondary action icon is hidden.
     * @param enabled Enables/disables the secondary action icon.
     */
    fun setSecondaryActionEnabled(enabled: Boolean) {
        secondaryVisibilityOverride = !enabled
        updateSecondaryActionIcon()
    }

    private fun readAttributes(typedArray: TypedArray) {
        setTitle(typedArray.getString(R.styleable.DualActionTitleLineItem_title))
        // The current color is the fallback, so the layout's color stays when the attribute is
        // absent.
        titleTextColor = typedArray.getColor(R.styleable.DualActionTitleLineItem_titleTextColor, titleTextColor)
        textColor = typedArray.getColor(R.styleable.DualActionTitleLineItem_android_textColor, textColor)
        indent = typedArray.getBoolean(R.styleable.DualActionTitleLineItem_indent, false)
        val singleline = typedArray.getBoolean(R.styleable.DualActionTitleLineItem_singleLine, false)
        if (singleline) {
            primaryTextView.ellipsize = TextUtils.TruncateAt.END
            primaryTextView.maxLines = 1
        }
        val statusStr: String? = typedArray.getString(R.styleable.DualActionTitleLineItem_status)
        val textStr: String? = typedArray.getString(R.styleable.DualActionTitleLineItem_android_text)

        // if both (status and text) properties are set in xml, default to showing the regular text.
        // display the status text in the style of 'status' if there is no regular text.
        if (textStr.isNullOrEmpty() && !statusStr.isNullOrEmpty()) {
            setStatus(statusStr)
        } else {
            setText(textStr)
        }
        // Runs before the icon attributes are read, so the selection icon is first drawn with
        // empty resources and redrawn by each later setter.
        toggleSelectionMode(typedArray.getBoolean(R.styleable.DualActionTitleLineItem_selectionMode, false), false)
        primaryActionIconResId = typedArray.getResourceId(R.styleable.DualActionTitleLineItem_primaryActionIcon, 0)
        primaryActionTint = typedArray.getColor(R.styleable.DualActionTitleLineItem_primaryActionTint, 0)
        secondaryActionIconResId = typedArray.getResourceId(R.styleable.DualActionTitleLineItem_secondaryActionIcon, 0)
        secondaryActionTint = typedArray.getColor(R.styleable.DualActionTitleLineItem_secondaryActionTint, 0)
        //By default the icon is hidden
        iconResId = typedArray.getResourceId(R.styleable.DualActionTitleLineItem_icon, 0)
        iconTint = typedArray.getColor(R.styleable.DualActionTitleLineItem_iconTint, 0)
        // Read last so both selection icons are applied after mode, icon and tint are already
        // known.
        setIconSelectionRes(
            typedArray.getResourceId(R.styleable.DualActionTitleLineItem_selectedIcon, 0),
            typedArray.getResourceId(R.styleable.DualActionTitleLineItem_unselectedIcon, 0)
        )
    }

    /**
     * The color dependent on the resource identifier for the primary action icon drawable to be tinted with.
     *
     * @param primaryActionTintId The color resource identifier
     */
    fun setPrimaryActionTintId(@ColorRes primaryActionTintId: Int) {
        primaryActionTint = ContextCompat.getColor(context, primaryActionTintId)
    }

    /**
     * The color dependent on the resource identifier for the secondary action icon drawable to be tinted with.
     *
     * @param secondaryActionTintId The color resource identifier
     */
    fun setSecondaryActionTintId(@ColorRes secondaryActionTintId: Int) {
        secondaryActionTint = ContextCompat.getColor(context, secondaryActionTintId)
    }

    /**
     * Sets the resources for the selection mode icons.
     * This method will also update the selection mode visuals.
     *
     * @param selectedResId The resource id for the selected icon.
     * @param unselectedResId The resource id for the unselected icon.
     */
    private fun setIconSelectionRes(selectedResId: Int, unselectedResId: Int) {
        // Each assignment triggers its own redraw; setting both costs two updates.
        selectedRes = selectedResId
        unselectedRes = unselectedResId
    }

    /**
     * Sets the tint color for the icon from a color resource identifier.
     * This method will also update the icon visuals.
     *
     * @param iconTintId The color resource identifier.
     */
    fun setIconTintId(@ColorRes iconTintId: Int) {
        iconTint = ContextCompat.getColor(context, iconTintId)
    }

    /**
     * Sets the callback for the primary action.
     *
     * @param listener The callback to be invoked when primary action is clicked.
     */
    fun setOnPrimaryActionIconClickListener(listener: () -> Unit) {
        // Replaces any earlier listener on the icon view; the lambda ignores the clicked view.
        primaryActionIconView.setOnClickListener { listener() }
    }

    /**
     * Sets the callback for the secondary action.
     *
     * @param listener The callback to be invoked when secondary action is clicked.
     */
    fun setOnSecondaryActionIconClickListener(listener: () -> Unit) {
        secondaryActionIconView.setOnClickListener { listener() }
    }

    private fun updatePrimaryActionIcon() {
        if (primaryVisibilityOverride) {
            primaryActionIconView.visibility = View.GONE
            return
        }

        // The visibility is only flipped between VISIBLE and GONE, so an INVISIBLE state set from
        // outside is left as it is.
        if (primaryActionIconResId == 0) {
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
        if (secondaryActionIconResId == 0) {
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
     * The spacer is shown only while both actions are gone, and hidden again once an icon is
     * restored; either update path can reveal or hide it.
     */
    private fun updateSpacerVisibility() {
        spacer.visibility =
            if (primaryActionIconView.visibility == View.GONE && secondaryActionIconView.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    private fun updateSelectionIcon() {
        // set icon based upon Selection mode
        if (selectionMode) {
            val resId: Int = when {
                // A 0 resource falls back to the built-in checkmark drawables, so selection mode
                // always shows an icon.
                isSelected -> selectedRes.takeIf { it != 0 } ?: DEFAULT_SELECTED
                else -> unselectedRes.takeIf { it != 0 } ?: DEFAULT_UNSELECTED
            }
            // Only tint selected
            val tint = if (isSelected) iconTint else defaultTintId
            iconView.setImageResource(resId, tint)
        } else {
            iconView.setImageResource(
                iconResId,
                tint = if (iconTint != 0) iconTint else defaultTintId,
                hiddenVisibility = if (indent) View.INVISIBLE else View.GONE
            )
        }
    }

    /**
     * Private overload of setImageResource: a resource id of 0 never touches the drawable, so the
     * previous image stays set while the view takes hiddenVisibility. A tint of 0 means "no tint",
     * so a fully transparent color int cannot be used as a tint here. When resourceId is nonzero
     * the view is always made VISIBLE.
     */
    private fun ImageView.setImageResource(@DrawableRes resourceId: Int, tint: Int = 0, hiddenVisibility: Int = View.GONE) {
        if (resourceId != 0) {
            val itemContext = this@DualActionTitleLineItem.context
            val drawable = if (tint != 0) {
                LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(itemContext, resourceId), tint)
            } else {
                LdsDrawableUtil.getDrawable(itemContext, resourceId)
            }
            setImageDrawable(drawable)
        }
        visibility = if (resourceId != 0) View.VISIBLE else hiddenVisibility
    }

    companion object {
        /**
         * Each status should only set the alpha value as needed, the status should not set the
         * color of the text view.
         */
        const val STATUS_ALPHA: Float = 0.4f
        @DrawableRes
        val DEFAULT_SELECTED = R.drawable.ic_lds_checkmark_circle_selected_filled_24dp

        @DrawableRes
        val DEFAULT_UNSELECTED = R.drawable.ic_lds_checkmark_circle_unselected_24dp

        @JvmStatic
        @BindingAdapter("onPrimaryActionIconClick")
        fun setOnPrimaryActionIconClickListener(lineItem: DualActionTitleLineItem, listener: View.OnClickListener) {
            // Passes the line item itself, not the icon view, to the bound listener.
            lineItem.setOnPrimaryActionIconClickListener {
                listener.onClick(lineItem)
            }
        }

        @JvmStatic
        @BindingAdapter("onSecondaryActionIconClick")
        fun setOnSecondaryActionIconClickListener(lineItem: DualActionTitleLineItem, listener: View.OnClickListener) {
            lineItem.setOnSecondaryActionIconClickListener {
                listener.onClick(lineItem)
            }
        }
    }
}
