/*
 * A RecyclerView holder that keeps its row's data-binding object, either handed in ready-made or
 * inflated from a layout id.
 */
package org.valnoria.mobile.ui.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder whose row is a data-binding layout inflated into the RecyclerView.
 */
open class BindingViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
     * layout params.
     */
    constructor(@LayoutRes layoutId: Int, parent: ViewGroup) :
        this(DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutId, parent, false))
}
