/*
 * Draws a section header: a label, a divider line, and one action shown as either text or an icon,
 * with a shared click listener. The views are looked up lazily, after the constructor inflates the
 * layout. The actionIconResId, actionTint and actionText setters all lead into updateActionText,
 * which reapplies the tint, shows or hides the text, and rejects a non-blank action text combined
 * with an icon.
 */
package org.valnoria.mobile.uikit.widget.list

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
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class SectionHeader: FrameLayout {

    val actionIconImageView by lazy { findViewById<ImageView>(R.id.actionIconImageView)!! }
    val actionTextView by lazy { findViewById<TextView>(R.id.actionTextView)!! }
    val labelTextView by lazy { findViewById<TextView>(R.id.labelTextView)!! }
    val lineView by lazy { findViewById<View>(R.id.lineView) }

    /**
     * A non-zero id shows the icon tinted with actionTint, and 0 hides it; updateActionText then
     * throws if non-blank action text is already set.
     */
    var actionIconResId = 0
        set(value) {
            field = value
            setImageResource(actionIconImageView, value, actionTint)
            updateActionText()
        }

    /**
     * 0 leaves the text color and icon as they are; a non-zero tint overrides the action text
     * color and recolors any current icon.
     */
    var actionTint = 0
        set(value) {
            field = value
            updateActionText()
            if (actionIconResId != 0) setImageResource(actionIconImageView, actionIconResId, value)
        }

    var actionTextColor: Int
        get() = actionTextView.currentTextColor
        set(value) { actionTextView.setTextColor(value) }

    var labelTextColor: Int
        get() = labelTextView.currentTextColor
        set(value) { labelTextView.setTextColor(value) }

    /**
     * updateActionText reruns only on an actual change, so assigning the same string does not
     * reapply the tint.
     */
    private var actionText: String? = null
        set(value) {
            if (field != value) {
                field = value
                updateActionText()
            }
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.lds_section_header, this)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SectionHeader,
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

    // Indices refer to positions within R.styleable.SectionHeader
    private fun readAttributes(ta: TypedArray) {
        // The icon is set before actionText, so a layout that sets both action text and an icon
        // throws when actionText is assigned.
        actionIconResId = ta.getResourceId(1, 0)
        actionTint = ta.getColor(3, 0)
        setLabel(ta.getString(4))
        actionText = ta.getString(0)
        // Colors fall back to the current value when the attribute is absent; the line color falls
        // back to the label color just read.
        labelTextColor = ta.getColor(5, labelTextColor)
        setLineColor(ta.getColor(6, labelTextColor))
        // Read after actionTint, so an explicit action text color wins at inflation; a later tint
        // or text change reapplies the tint over it.
        actionTextColor = ta.getColor(2, actionTextColor)
    }

    fun setLineColor(@ColorInt value: Int) {
        lineView.setBackgroundColor(value)
    }

    fun setActionTextColorId(@ColorRes resId: Int) {
        actionTextColor = ContextCompat.getColor(context, resId)
    }

    fun setLabelTextColorId(@ColorRes resId: Int) {
        labelTextColor = ContextCompat.getColor(context, resId)
    }

    fun setLineColorId(@ColorRes resId: Int) {
        lineView.setBackgroundResource(resId)
    }

    fun setLabel(label: CharSequence?) {
        labelTextView.text = label
    }

    fun setLabel(@StringRes resId: Int) {
        labelTextView.setText(resId)
    }

    @Suppress("UNUSED")
    fun setAction(actionText: CharSequence?) {
        // Null becomes an empty string, which counts as blank and hides the text view.
        this.actionText = actionText?.toString().orEmpty()
    }

    @Suppress("UNUSED")
    fun setAction(@StringRes actionTextResId: Int) {
        actionText = context.getString(actionTextResId)
    }

    @Suppress("UNUSED")
    fun setOnActionClickListener(listener: () -> Unit) {
        // Each call replaces the previous listener on both views.
        actionIconImageView.setOnClickListener { listener() }
        actionTextView.setOnClickListener { listener() }
    }

    private fun updateActionText() {
        if (actionTint != 0) {
            actionTextView.setTextColor(ColorStateList.valueOf(actionTint))
        }

        actionTextView.text = this@SectionHeader.actionText
        actionTextView.isVisible = !actionText.isNullOrBlank()

        // Checked after the text view is updated, so the text is already showing when this throws.
        if (!this@SectionHeader.actionText.isNullOrBlank() && actionIconResId != 0) {
            throw IllegalStateException("Cannot set both action text and icon.")
        }
    }

    /**
     * resId 0 hides the view with hiddenVisibility and keeps its old drawable; tintColor 0 loads
     * it untinted.
     */
    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, tintColor: Int = 0, hiddenVisibility: Int = View.GONE) {
        if (resId != 0) {
            imageView.setImageDrawable(
                if (tintColor == 0) LdsDrawableUtil.getDrawable(context, resId)
                else LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, resId), tintColor)
            )
        }
        imageView.visibility = if (resId != 0) View.VISIBLE else hiddenVisibility
    }

    companion object {
        /**
         * Data binding adapter for the onActionClick attribute; the listener receives the whole
         * header, not the tapped icon or text.
         */
        @BindingAdapter("onActionClick")
        @JvmStatic
        fun setOnActionClickListener(sectionHeader: SectionHeader, listener: View.OnClickListener) {
            sectionHeader.setOnActionClickListener {
                listener.onClick(sectionHeader)
            }
        }
    }
}
