/*
 * Shows a pull-to-refresh vertical list of discovery items from FeaturedViewModel, with an
 * empty-state indicator that takes the list's place when there is nothing to show. onCreateView
 * inflates the binding, then onViewCreated wires refresh and the RecyclerView. onActivityCreated
 * then starts observing the view model and hands it the presentation and playlist ids from the
 * navigation arguments. One-shot events read from the view model's channel drive navigation,
 * dialogs and closing the activity. The duplicate-asset dialog calls back into the view model when
 * the user confirms.
 */
package org.valnoria.medialibrary.ux.featured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.FeaturedFragmentBinding
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ux.browse.MainBrowseFragmentDirections
import org.valnoria.mobile.util.LdsTimeUtil

import timber.log.Timber

@AndroidEntryPoint
class FeaturedFragment : Hilt_FeaturedFragment() {

    private lateinit var binding: FeaturedFragmentBinding

    @Inject
    lateinit var internalIntents: InternalIntents

    @Inject
    lateinit var timeUtil: LdsTimeUtil

    private val viewModel: FeaturedViewModel by viewModels()

    /**
     * Lazy, so the adapter is built on first use. It is given both the fragment and the view
     * model.
     */
    private val discoveryAdapter: DiscoveryAdapter by lazy {
        DiscoveryAdapter(this, viewModel)
    }

    private val args: FeaturedFragmentArgs by navArgs()

    /**
     * Read from the navigation arguments on each access. newInstance supplies an empty string when
     * no id is given.
     */
    private val presentationId: String
        get() = args.presentationId

    private val playlistId: String
        get() = args.playlistId

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.featured_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.featuredRefreshLayout.setColorSchemeResources(R.color.gm_pink_10)

        binding.featuredRefreshLayout.setOnRefreshListener {
            // Set at once so the spinner shows until refreshingLiveData reports false.
            binding.featuredRefreshLayout.isRefreshing = true
            viewModel.refresh()
        }

        setupRecyclerView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers bind to viewLifecycleOwner, which exists here because onViewCreated has
        // already run. The ids are assigned after the observers are registered.
        setupViewModel()

        viewModel.presentationId = presentationId
        viewModel.playlistId = playlistId
    }

    private fun setupViewModel() {
        viewModel.discoveryLiveData.observe(viewLifecycleOwner, Observer { data ->
            data?.run {
                discoveryAdapter.submitList(this.data)
            }
        })
        viewModel.refreshingLiveData.observe(viewLifecycleOwner, Observer { refreshing ->
            refreshing?.run {
                binding.featuredRefreshLayout.isRefreshing = refreshing
            }
        })
        // true shows the indicator and hides the list, and false does the reverse. A null value
        // only logs.
        viewModel.isEmptyLiveData.observe(viewLifecycleOwner, Observer { isEmpty ->
            isEmpty?.let {
                binding.emptyStateIndicator.visibility = if (it) View.VISIBLE else View.GONE
                updateDiscoveryVisibility(it)
            } ?: Timber.i("Cannot post null value to a non-null LiveData")
        })

        // launchWhenStarted suspends this loop while the fragment is below STARTED, so events are
        // handled only while it is visible. The loop ends when the channel is closed.
        lifecycleScope.launchWhenStarted {
            for (event in viewModel.eventChannel) {
                when (event) {
                    is FeaturedViewModel.Event.NavigateToCollection -> {
                        // Skips navigation when the fragment has no context, for example after it
                        // is detached.
                        context?.let {
                            // Passes the view model's current ids so the browse screen keeps the
                            // same presentation and playlist target.
                            findNavController().navigate(
                                MainBrowseFragmentDirections.actionToBrowseFragment(
                                    event.media.id,
                                    event.media.title,
                                    viewModel.presentationId,
                                    viewModel.playlistId,
                                    null
                                )
                            )
                        }
                    }
                    is FeaturedViewModel.Event.ShowAsset -> {
                        context?.let {
                            findNavController().navigate(
                                MainNavGraphDirections.globalMediaDetailPagerFragment(event.media.id)
                            )
                        }
                    }
                    is FeaturedViewModel.Event.AddDuplicateAsset -> {
                        showConfirmAddDuplicateAssetToPlayList(event.mediaId, event.isPlaylist)
                    }
                    is FeaturedViewModel.Event.ShowIncorrrectMedia -> {
                        // requireContext throws if the fragment is detached, unlike the context
                        // checks in the navigation branches.
                        DialogUtil.showIncorrectMediaSelected(requireContext())
                    }
                    is FeaturedViewModel.Event.DismissView -> {
                        activity?.finish()
                    }
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the list's layout space, whereas the empty indicator uses GONE.
     */
    private fun updateDiscoveryVisibility(isEmpty: Boolean) {
        binding.discoveryRecyclerView.visibility = if (isEmpty) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    private fun showConfirmAddDuplicateAssetToPlayList(assetId: String, isPlaylist: Boolean) {
        val dlgBuilder = MaterialAlertDialogBuilder(requireContext())
        dlgBuilder.setTitle(R.string.duplicate_media)
        dlgBuilder.setMessage(
            if (isPlaylist)
                R.string.re_add_asset_playlist
            else
                R.string.re_add_asset
        )
        // isPlaylist picks both the message and the add call. For example, true shows
        // re_add_asset_playlist and runs addToPlaylist(assetId), while false shows re_add_asset
        // and runs addToPresentation(assetId).
        dlgBuilder.setPositiveButton(R.string.add_anyway) { dialog, _ ->
            if (isPlaylist)
                viewModel.addToPlaylist(assetId)
            else
                viewModel.addToPresentation(assetId)
            dialog.dismiss()
        }
        // With a null listener, the button only closes the dialog and nothing is added.
        dlgBuilder.setNegativeButton(R.string.cancel, null)
        dlgBuilder.show()
    }

    private fun setupRecyclerView() {
        // If there is no context, neither the layout manager nor the adapter is set.
        context?.let {
            binding.discoveryRecyclerView.layoutManager = LinearLayoutManager(
                it, RecyclerView.VERTICAL, false
            )

            binding.discoveryRecyclerView.adapter =
                ConcatAdapter(
                    discoveryAdapter
                )
        }
    }

    companion object {
        /**
         * Builds the argument bundle directly for callers that create the fragment without
         * navigation. Both ids default to empty strings.
         */
        fun newInstance(presentationId: String = "", playlistId: String = "") =
            FeaturedFragment().apply {
                arguments = FeaturedFragmentArgs(
                    presentationId = presentationId,
                    playlistId = playlistId
                ).toBundle()
            }
    }
}
