/*
 * Shows a fixed three-row list of terms, privacy and acknowledgements, but only after
 * setAdapterItems supplies data; until then the list is empty. Clicks are routed by the row's
 * current position to the matching AboutViewModel callback, with the stored item as the argument.
 * Binding fills each title from string resources and a subtitle built from the item's updated
 * value. The first bind of the terms row requests focus, and only once per adapter instance.
 */
package org.valnoria.mobile.about.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.valnoria.mobile.about.R
import org.valnoria.mobile.about.data.Privacy
import org.valnoria.mobile.about.data.Terms
import org.valnoria.mobile.about.ux.about.AboutViewModel

class AboutAdapter(private val viewModel: AboutViewModel) : RecyclerView.Adapter<AboutAdapter.AboutViewHolder>() {

    companion object {
        /**
         * Must equal the number of position constants below, because onBindViewHolder throws for
         * any other position.
         */
        private const val ITEM_COUNT = 3
        private const val TERMS_POSITION = 0
        private const val PRIVACY_POSITION = 1
        private const val ACKNOWLEDGEMENTS_POSITION = 2
    }

    /**
     * Null until setAdapterItems runs; getItemCount returns 0 meanwhile, so no row binds without
     * data.
     */
    private var adapterItems: AboutAdapterItems? = null
    /**
     * Set after the first terms-row focus request, so later rebinds of row 0 don't pull focus
     * back.
     */
    private var focused: Boolean = false

    fun setAdapterItems(adapterItems: AboutAdapterItems) {
        this.adapterItems = adapterItems
        // A full refresh is used because the count jumps from 0 to 3 on the first call, and every
        // row's text may change.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (adapterItems == null) {
            0
        } else ITEM_COUNT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_about_default, parent, false)
        val holder = AboutViewHolder(view)

        // The position is read at click time rather than captured here, so a recycled holder
        // routes to its current row.
        view.setOnClickListener {
            // NO_POSITION means the holder has no valid row at the moment, for example pending a
            // data change, so the click is dropped.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                onClick(holder)
            }
        }

        return holder
    }

    private fun onClick(holder: AboutViewHolder) {
        when (holder.adapterPosition) {
            TERMS_POSITION -> {
                adapterItems?.let {
                    viewModel.onTermsClick(it.terms)
                }
            }
            PRIVACY_POSITION -> {
                adapterItems?.let {
                    viewModel.onPrivacyClick(it.privacy)
                }
            }
            ACKNOWLEDGEMENTS_POSITION -> {
                adapterItems?.let {
                    // The acknowledgements row is still shown when the filename is null, but
                    // clicking it then does nothing.
                    it.acknowledgementsFilename?.let{
                        viewModel.onAcknowledgementsClick(it)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: AboutViewHolder, position: Int) {
        val context = holder.itemView.context
        val title: String
        val subTitle: String?

        when (position) {
            TERMS_POSITION -> {
                title = context.getString(R.string.about_terms_of_use)
                // A missing date becomes an empty string inside the about_updated format.
                subTitle = context.getString(R.string.about_updated, adapterItems?.terms?.updated ?: "")
            }
            PRIVACY_POSITION -> {
                title = context.getString(R.string.about_privacy_policy)
                subTitle = context.getString(R.string.about_updated, adapterItems?.privacy?.updated ?: "")
            }
            ACKNOWLEDGEMENTS_POSITION -> {
                title = context.getString(R.string.about_acknowledgements)
                // Null clears any subtitle left over when this holder was previously bound to
                // another row.
                subTitle = null
            }
            else -> throw IllegalStateException("Invalid position: $position")
        }

        holder.title.text = title
        holder.subtitle.text = subTitle

        if (position == TERMS_POSITION) {
            if (!focused) {
                holder.itemView.requestFocus()
                focused = true
            }
        }
    }

    /**
     * Snapshot of everything the three rows show and pass on when clicked.
     */
    data class AboutAdapterItems(
        val terms: Terms,
        val privacy: Privacy,
        val acknowledgementsFilename: String?
    )

    class AboutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.aboutTitleText)
        val subtitle: TextView = itemView.findViewById(R.id.aboutSubtitleText)
    }
}
