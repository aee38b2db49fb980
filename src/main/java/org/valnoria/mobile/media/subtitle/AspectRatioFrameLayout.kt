/*
 * Measures the frame normally, then shrinks one side so that width divided by height equals the
 * ratio, and measures again with those exact sizes so the children get the reduced box.
 */
package org.valnoria.mobile.media.subtitle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that keeps the video's aspect ratio (width / height) inside the space it is given, so
 * subtitles sit on the video picture rather than on the letterbox.
 */
class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * 0 means no ratio: the frame keeps its ordinary measured size.
     */
    private var aspectRatio = 0f

    fun setAspectRatio(aspectRatio: Float) {
        // An unchanged ratio triggers no relayout.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio <= 0f || measuredWidth == 0 || measuredHeight == 0) {
            return
        }
        var width = measuredWidth
        var height = measuredHeight
        // Example: a 1920x1080 space with ratio 1.5 gives 1.78 > 1.5, so the width becomes 1620.
        // With ratio 2.0 the height becomes 1920 / 2 = 960.
        if (width.toFloat() / height > aspectRatio) {
            width = (height * aspectRatio).toInt()
        } else {
            height = (width / aspectRatio).toInt()
        }
        // The second pass makes the children measure inside the picture area rather than the whole
        // space.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
