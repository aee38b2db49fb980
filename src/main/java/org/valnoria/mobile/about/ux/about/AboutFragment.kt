package org.valnoria.mobile.about.ux.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import org.valnoria.mobile.about.R
import org.valnoria.mobile.about.adapter.AboutAdapter
import org.valnoria.mobile.about.databinding.AboutFragmentBinding
import org.valnoria.mobile.ext.collectWhenStarted
import timber.log.Timber

/**
 * About screen: the copyright line and the terms of use, privacy policy and acknowledgements rows.
 * Terms and privacy open in the browser, the acknowledgements in the licenses page.
 */
class AboutFragment : Fragment() {

    private val viewModel: AboutViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AboutFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound from the returned view and kept local, so no field holds the views after they are
        // destroyed.
        val binding = AboutFragmentBinding.bind(view)
        val adapter = AboutAdapter(viewModel)
        binding.aboutRecyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.aboutRecyclerView.adapter = adapter

        viewModel.getAboutAdapterItemsFlow().collectWhenStarted(viewLifecycleOwner) { adapter.setAdapterItems(it) }

        viewModel.copyrightFlow.collectWhenStarted(viewLifecycleOwner) { copyright ->
            binding.aboutCopyright.text = copyright.customCopyright ?: getString(R.string.about_copyright, copyright.year)
        }

        viewModel.eventChannel.collectWhenStarted(viewLifecycleOwner) { event ->
            when (event) {
                is AboutViewModel.Event.OnTermsClicked -> openUrl(event.termsUrl)
                is AboutViewModel.Event.OnPrivacyClicked -> openUrl(event.privacyUrl)
                is AboutViewModel.Event.OnAcknowledgementsClicked ->
                    startActivity(AcknowledgmentsWebViewActivity.getIntent(requireContext(), event.filename))
            }
        }
    }

    private fun openUrl(url: String) {
        // startActivity throws when no app handles the URL. That case is logged and the tap does
        // nothing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Timber.e(e, "No app opens $url")
        }
    }

    /**
     * Builds the fragment with its arguments, which the view model reads.
     */
    class Builder {
        private var licenseAssetHtmlFilename: String? = null

        /**
         * [filename] is a page in the app's assets listing the open-source licences.
         */
        fun setAcknowledgmentsLicenseHtml(filename: String): Builder = apply { licenseAssetHtmlFilename = filename }

        fun build(): AboutFragment = AboutFragment().apply {
            // If setAcknowledgmentsLicenseHtml was never called, the key is still written, with a
            // null value.
            arguments = bundleOf(ARG_LICENSE_HTML_ASSET_FILENAME to licenseAssetHtmlFilename)
        }
    }

    companion object {
        const val TAG = "AboutFragment"

        private const val ARG_LICENSE_HTML_ASSET_FILENAME = "ARG_LICENSE_HTML_ASSET_FILENAME"
    }
}
