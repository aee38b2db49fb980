/*
 * Draws a section header with a label, a divider line and one action shown either as text or as an
 * icon, all inflated from one layout in the constructor. The child views are looked up lazily, so
 * they work only after the inflate call in init, which runs before the attributes are read.
 * Changes to the action text, icon, tint and hide flag all pass through updateActionText. That
 * method recolors the text, shows or hides it, and rejects a header that has both text and an
 * icon. Both action views share one click handler, and a data binding adapter exposes it to
 * layouts.
 */
package org.valnoria.mobile.ui.widget.list

import android.content.Context
import android.content.res.ColorStateList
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
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class SectionHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val actionIconImageView by lazy {
        findViewById<ImageView>(R.id.actionIconImageView)!!
    }
    @get:JvmName("getActionTextView")
    val actionTextView by lazy {
        findViewById<TextView>(R.id.actionTextView)!!
    }
    @get:JvmName("getLabelTextView")
    val labelTextView by lazy {
        findViewById<TextView>(R.id.labelTextView)!!
    }
    @get:JvmName("getLineView")
    val lineView by lazy {
        findViewById<View>(R.id.lineView)
    }

    /**
     * Only a changed value triggers a redraw, so setting the same string again does nothing.
     */
    private var actionText: String? = null
    private fun setActionText(value: String?) {
        if (this.actionText != value) {
            this.actionText = value
            updateActionText()
        }
    }

    /**
     * Setting a non-zero icon while action text is present throws from updateActionText, but only
     * after the field and drawable have already changed.
     */
    var actionIconResId: Int = 0
        set(value) {
            field = value
            setImageResource(actionIconImageView, value, this.actionTint)
            updateActionText()
        }

    /**
     * A non-zero tint overrides the action text color on every updateActionText call and re-tints
     * a set icon. A value of 0 leaves the current colors and drawable as they are.
     */
    var actionTint: Int = 0
        set(value) {
            field = value
            updateActionText()
            if (actionIconResId != 0) {
                setImageResource(
                    actionIconImageView,
                    resId = this.actionIconResId,
                    tintColor = value,
                )
            }
        }

    /**
     * While true, the action text stays GONE even if it is not blank.
     */
    var hideAction: Boolean = false
        set(value) {
            field = value
            updateActionText()
        }

    @get:ColorInt
    var actionTextColor: Int
        get() = actionTextView.currentTextColor
        set(@ColorInt value) {
            actionTextView.setTextColor(value)
        }

    @get:ColorInt
    var labelTextColor: Int
        get() = labelTextView.currentTextColor
        set(@ColorInt value) {
            labelTextView.setTextColor(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.lds_section_header, this)
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SectionHeader, defStyleAttr, 0)
        try {
            readAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    private fun readAttributes(typedArray: TypedArray) {
        // The icon is applied before the text, so a layout that sets both actionIcon and action
        // throws once setActionText runs below.
        this.actionIconResId = typedArray.getResourceId(R.styleable.SectionHeader_actionIcon, 0)
        this.actionTint = typedArray.getColor(R.styleable.SectionHeader_actionTint, 0)
        setLabel(typedArray.getString(R.styleable.SectionHeader_label))
        setActionText(typedArray.getString(R.styleable.SectionHeader_action))
        // Falls back to the current color, so a missing attribute keeps whatever the inflated
        // layout gave the label.
        this.labelTextColor = typedArray.getColor(
            R.styleable.SectionHeader_labelTextColor,
            this.labelTextColor,
        )
        // The line defaults to the label color resolved just above. For example, a red label gives
        // a red line unless lineColor is set.
        setLineColor(
            typedArray.getColor(
                R.styleable.SectionHeader_lineColor,
                this.labelTextColor,
            )
        )
        // With a non-zero actionTint, this color is overwritten again by the hideAction setter
        // below, which calls updateActionText, so the tint wins.
        this.actionTextColor = typedArray.getColor(
            R.styleable.SectionHeader_actionTextColor,
            this.actionTextColor,
        )
        this.hideAction = typedArray.getBoolean(R.styleable.SectionHeader_hideAction, false)
    }

    fun setLineColor(@ColorInt color: Int) {
        lineView.setBackgroundColor(color)
    }

    fun setActionTextColorId(@ColorRes colorId: Int) {
        this.actionTextColor = ContextCompat.getColor(context, colorId)
    }

    fun setLabelTextColorId(@ColorRes colorId: Int) {
        this.labelTextColor = ContextCompat.getColor(context, colorId)
    }

    fun setLineColorId(@ColorRes colorId: Int) {
        lineView.setBackgroundResource(colorId)
    }

    fun setLabel(label: CharSequence?) {
        labelTextView.text = label
    }

    fun setLabel(@StringRes resId: Int) {
        labelTextView.setText(resId)
    }


    fun setAction(value: CharSequence?) {
        // Null becomes an empty string, which counts as blank and hides the action text.
        setActionText(value?.toString() ?: "")
    }

    fun setAction(@StringRes resId: Int) {
        setActionText(context.getString(resId))
    }

    /**
     * Replaces any earlier listener on both action views. The lambda receives no view argument.
     */
    fun setOnActionClickListener(onActionClickListener: () -> Unit) {
        actionIconImageView.setOnClickListener { onActionClickListener() }
        actionTextView.setOnClickListener { onActionClickListener() }
    }

    private fun updateActionText() {
        if (actionTint != 0) {
            actionTextView.setTextColor(ColorStateList.valueOf(actionTint))
        }
        actionTextView.text = actionText
        val hasActionText = !actionText.isNullOrBlank()
        // The text is visible only when it is not blank and hideAction is false. Otherwise it is
        // GONE and takes no space.
        actionTextView.visibility = if (hasActionText && !hideAction) View.VISIBLE else View.GONE

        // An action is either text or an icon, never both
        if (hasActionText && actionIconResId != 0) {
            error("Cannot set both action text and icon.")
        }
    }

    private fun setImageResource(
        imageView: ImageView,
        @DrawableRes resId: Int,
        @ColorInt tintColor: Int = 0,
        hiddenVisibility: Int = View.GONE
    ) {
        if (resId != 0) {
            val drawable = if (tintColor != 0) {
                LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, resId), tintColor)
            } else {
                LdsDrawableUtil.getDrawable(context, resId)
            }
            imageView.setImageDrawable(drawable)
        }

        // hiddenVisibility lets a caller pass INVISIBLE to keep the view's space. Every call in
        // this class uses the default GONE.
        imageView.visibility = if (resId != 0) View.VISIBLE else hiddenVisibility
    }

    companion object {
        @BindingAdapter("onActionClick")
        @JvmStatic
        fun setOnActionClickListener(sectionHeader: SectionHeader, listener: View.OnClickListener) {
            // Exposes onActionClick to data binding layouts. The listener receives the header
            // itself as the clicked view, not the icon or the text view.
            sectionHeader.setOnActionClickListener { listener.onClick(sectionHeader) }
        }
    }

}
