/*
 * Groups the two slider events in a sealed class, so a when over SliderEvent is exhaustive with
 * just DraggingBody and SliderDropped.
 */
package org.valnoria.medialibrary.ui.widget

/**
 * What a TrimBar reports about its sliders, each event naming the slider (TrimBar.MIN_SLIDER or
 * TrimBar.MAX_SLIDER) and the time in milliseconds it stands at.
 */
interface TrimBarSliderListener {
    sealed class SliderEvent {
        /** The slider is being dragged. */
        data class DraggingBody(val trimbarPosition: Int, val adjustedTimestamp: Long) : SliderEvent()

        /** The slider was let go. */
        data class SliderDropped(val trimbarPosition: Int, val droppedTimestamp: Long) : SliderEvent()
    }
}
