/*
 * A chip-style view that inflates its own layout into itself, shows a text label and holds an
 * optional item of type T. Taps on the bubble body or its delete icon pass the current item to the
 * matching callback, and do nothing while item is null.
 */
package org.valnoria.mobile.about.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import org.valnoria.mobile.about.R

class BubbleTextView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var item: T? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These lazy lookups first run in init, after the inflate call, so the views exist by then.
     */
    private val bubbleLayout by lazy { findViewById<ViewGroup>(R.id.bubbleLayout) }
    private val bubbleDeleteImageView by lazy { findViewById<ImageView>(R.id.bubbleDeleteImageView) }
    private val bubbleTextView by lazy { findViewById<TextView>(R.id.bubbleTextView) }

    /**
     * Both callbacks start as no-ops and can be replaced at any time.
     */
    var onClickListener: ((T) -> Unit) = {}
    var onDeleteListener: ((T) -> Unit) = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.bubble_textview, this, true)
        bubbleLayout.setOnClickListener { item?.let { onClickListener.invoke(it) } }
        bubbleDeleteImageView.setOnClickListener { item?.let { onDeleteListener.invoke(it) } }
    }

    fun getText() = bubbleTextView.text.toString()

    fun setText(text: CharSequence) {
        bubbleTextView.text = text
    }

    /**
     * GONE drops the icon from layout, so the bubble shrinks.
     */
    fun setDeleteVisible(visible: Boolean) {
        bubbleDeleteImageView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
