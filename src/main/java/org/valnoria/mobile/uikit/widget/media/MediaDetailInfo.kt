/*
 * A compound view that inflates a two-line layout and fills its title and content text views from
 * the mdi_title and mdi_subtitle XML attributes. The string and resource setters then let callers
 * replace either line later.
 */
package org.valnoria.mobile.uikit.widget.media

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes

import org.valnoria.medialibrary.R

class MediaDetailInfo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both lookups run on first access, which happens in readAttributes after the layout is
     * inflated, so the children are already present.
     */
    val mediaTitleTextView: TextView by lazy { findViewById<TextView>(R.id.mediaTitleTextView) }
    val mediaContentTextView: TextView by lazy { findViewById<TextView>(R.id.mediaContentTextView) }

    init {
        LayoutInflater.from(context).inflate(R.layout.lds_media_detail_info, this)

        // The array is recycled in finally, so it is released even if reading an attribute throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MediaDetailInfo, defStyleAttr, 0)
        try {
            readAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    fun setTitle(text: CharSequence?) {
        mediaTitleTextView.text = text
    }

    fun setTitle(@StringRes res: Int) {
        mediaTitleTextView.setText(res)
    }

    fun setSubTitle(text: CharSequence?) {
        mediaContentTextView.text = text
    }

    fun setSubTitle(@StringRes res: Int) {
        mediaContentTextView.setText(res)
    }

    private fun readAttributes(typedArray: TypedArray) {
        // A missing attribute returns null, and the empty-string fallback leaves the line blank.
        setTitle(typedArray.getString(R.styleable.MediaDetailInfo_mdi_title) ?: "")

        setSubTitle(typedArray.getString(R.styleable.MediaDetailInfo_mdi_subtitle) ?: "")
    }
}
