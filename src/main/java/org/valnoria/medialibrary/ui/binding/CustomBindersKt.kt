/*
 * Extension-function binding adapters for conditional visibility and slide-position text, compiled
 * under the class name CustomBindersKt.
 */
@file:JvmName("CustomBindersKt")

package org.valnoria.medialibrary.ui.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel

@BindingAdapter(value = ["visibleIf", "elseVisibility"], requireAll = false)
fun View.bindVisibleIf(isVisible: Boolean?, elseVisibility: Int?) {
    // With requireAll set to false, either attribute may be left out; a missing or null visibleIf
    // leaves the current visibility unchanged.
    if (isVisible == null) {
        return
    }
    // Without elseVisibility, false hides the view as GONE; binding INVISIBLE instead keeps its
    // space in the layout.
    val goneVisibility = elseVisibility ?: View.GONE
    setVisibility(
        if (isVisible == true)
            View.VISIBLE
        else
            goneVisibility
    )
}

@BindingAdapter("slidePosition")
fun TextView.bindSlidePosition(slidePosition: CastDashboardPagerViewModel.SlideMetaData?) {
    // When no metadata is bound, the string is formatted with 0 for both the position and the
    // size.
    text = context.getString(
        R.string.slide_position,
        slidePosition?.slidePosition ?: 0,
        slidePosition?.slideSize ?: 0
    )
}
