/*
 * Renders the text of ExoPlayer cues in a single text view, one cue per line.
 */
package org.valnoria.mobile.media.subtitle

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.exoplayer2.text.Cue

/**
 * Shows the current subtitle cues as white, shadowed text at the bottom of the video.
 */
class SubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        setTextColor(Color.WHITE)
        setShadowLayer(4f, 0f, 0f, Color.BLACK)
    }

    fun setCues(cues: List<Cue>?) {
        // Cues without text, such as image cues, are skipped. A null or empty list clears the
        // view.
        text = cues.orEmpty().mapNotNull { it.text }.joinToString("\n")
    }
}
