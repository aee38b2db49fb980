/*
 * Inflates its layout in the constructor and exposes the binding, through which callers set the
 * text and hook up the retry action.
 */
package org.valnoria.medialibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.valnoria.medialibrary.databinding.SectionErrorCardBinding

/**
 * Card shown in place of a section that failed to load: an error message and a retry button.
 */
class SectionErrorCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated layout is added to this card at construction.
     */
    val binding: SectionErrorCardBinding = SectionErrorCardBinding.inflate(LayoutInflater.from(context), this, true)
}
