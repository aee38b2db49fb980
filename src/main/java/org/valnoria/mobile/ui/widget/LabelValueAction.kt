package org.valnoria.mobile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import org.valnoria.mobile.ui.R

class LabelValueAction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val labelTextView: TextView
    private val actionTextView: TextView

    /**
     * The text to display as the label.
     */
    fun setLabel(label: CharSequence?) {
        labelTextView.text = label
    }

    /**
     * The text to display as the label (from resource).
     */
    fun setLabel(resId: Int) {
        labelTextView.setText(resId)
    }


    /**
     * The text to display in the part of this view that is intended to be tapped to do an action.
     */
    fun setAction(action: CharSequence?) {
        actionTextView.text = action
    }

    /**
     * The text to display in the part of this view that is intended to be tapped to do an action (from resource).
     */
    fun setAction(@StringRes resId: Int) {
        // A resource id of 0 is ignored and leaves the current action text unchanged.
        if (resId != 0) {
            actionTextView.setText(resId)
        }
    }

    /**
     * Sets the color of the action to be tapped (default is R.color.lds_primary_text)
     */
    fun setActionColor(@ColorInt actionColorResId: Int) {
        // The value is a resolved color, not a resource id; use setActionColorResId for resources.
        actionTextView.setTextColor(actionColorResId)
    }

    /**
     * Sets the color of the action to be tapped (default is R.color.lds_primary_text)
     */
    fun setActionColorResId(@ColorRes actionColorResId: Int) {
        setActionColor(ContextCompat.getColor(context, actionColorResId))
    }

    /**
     * This init block is placed after the property declarations, so both text views are assigned
     * before the setters below use them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.lds_label_value_action, this, true)

        labelTextView = this.findViewById(R.id.labelTextView)
        actionTextView = this.findViewById(R.id.actionTextView)

        // The attributes must be recycled in finally even if a setter throws; reading them after
        // recycle() would fail.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.LabelValueAction, defStyleAttr, 0)
        try {
            with (a) {
                setLabel(getString(R.styleable.LabelValueAction_label))
                // getString returns null when the attribute is absent, and that clears the text.
                setAction(getString(R.styleable.LabelValueAction_action))

                setActionColor(
                    getColor(
                        R.styleable.LabelValueAction_actionColor,
                        ContextCompat.getColor(context, R.color.lds_primary_text)
                    )
                )
            }
        } finally {
            a.recycle()
        }
    }
}
