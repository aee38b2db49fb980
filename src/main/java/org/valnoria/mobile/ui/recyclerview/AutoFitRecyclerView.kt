package org.valnoria.mobile.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import org.valnoria.medialibrary.ui.widget.BrowseAutoFitRecyclerView

/**
 * The grid RecyclerView of the library screens; it fits as many columns as its minColumnWidth
 * allows, as BrowseAutoFitRecyclerView does.
 */
class AutoFitRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BrowseAutoFitRecyclerView(context, attrs, defStyle)
