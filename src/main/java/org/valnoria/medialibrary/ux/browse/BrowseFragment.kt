/*
 * Shows a paged grid of media items for the collection, presentation, playlist or SEO path passed
 * in its navigation arguments, and treats the screen as the root collection when both the
 * collection id and the SEO path are blank. onViewCreated builds the toolbar, pull-to-refresh,
 * empty state and grid. onActivityCreated then registers the view model observers and only after
 * that hands the ids to the view model. Paged data goes to the adapter, and loading, subtitle and
 * empty-state values go to the matching views. One-off events read from the view model's channel
 * open dialogs, navigate, show a toast or finish the activity.
 */
package org.valnoria.medialibrary.ux.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.databinding.BrowseFragmentBinding
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.intent.ExternalIntents
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.data.EmptyStateMode
import org.valnoria.medialibrary.model.datasource.paging.PagingLoadingState
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.ext.toast
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.util.LdsTimeUtil
import timber.log.Timber

@AndroidEntryPoint
class BrowseFragment : Hilt_BrowseFragment() {

    private val viewModel: BrowseViewModel by viewModels()

    /**
     * The adapter is created on first access in setupRecyclerView, after args and the injected
     * timeUtil are available. Its fourth argument is true only when both collectionId and seoPath
     * are blank, the same root test that picks the column width.
     */
    private val adapter by lazy {
        BrowseAdapter(timeUtil, this, viewModel, args.collectionId.isNullOrBlank() && args.seoPath.isNullOrBlank(), args.playlistId)
    }

    private val args: BrowseFragmentArgs by navArgs()

    /**
     * Filled from args.title in onActivityCreated; a blank value hides the app bar.
     */
    private var collectionTitle: String = ""

    private lateinit var binding: BrowseFragmentBinding

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var externalIntents: ExternalIntents
    @Inject lateinit var internalIntents: InternalIntents
    @Inject lateinit var timeUtil: LdsTimeUtil
    @Inject override lateinit var castManager: CastManager
    @Inject lateinit var downloadManager: LMLDownloadManager
    @Inject lateinit var ldsUiUtil: LdsUiUtil

    companion object {
        /**
         * Every parameter defaults to an empty string, which counts as blank. An instance built
         * with all defaults is therefore treated as the root collection, and no analytics screen
         * is posted for it.
         */
        fun newInstance(
            collectionId: String = "",
            title: String = "",
            presentationId: String = "",
            playlistId: String = "",
            seoPath: String = ""
        ): BrowseFragment {
            val browseFragment = BrowseFragment()
            browseFragment.arguments = BrowseFragmentArgs(collectionId, title, presentationId, playlistId, seoPath).toBundle()
            return browseFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so any setup method called before this line would throw.
        binding = DataBindingUtil.inflate(inflater, R.layout.browse_fragment, container, false)
        return binding.root
    }

    /**
     * These calls only configure views. Observers are attached later in onActivityCreated, so
     * nothing reaches the adapter before the grid is set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupBrowseToolbar()
        setupSwipeRefreshLayout()
        setupEmptyState()
        setupRecyclerView()
    }

    private fun setupBrowseToolbar() {
        // Pad the app bar so its content sits below the status bar
        setToolbar(binding.browseToolbar)
        binding.browseAppBar.setViewPadding(top = ldsUiUtil.getStatusBarHeight(binding.root.context))
    }

    private fun setupSwipeRefreshLayout() {
        binding.browseSwipeRefreshLayout.setColorSchemeResources(R.color.gm_pink_10)
        binding.browseSwipeRefreshLayout.setOnRefreshListener {
            // The spinner is turned on at once; the mediaLoadingLiveData observer turns it off
            // when the state is no longer Loading.
            binding.browseSwipeRefreshLayout.isRefreshing = true
            viewModel.refresh()
        }
    }

    private fun setupEmptyState() {
        binding.browseEmptyStateIndicator.setButtonTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
        binding.browseEmptyStateIndicator.setOnButtonClickListener {
            // The retry button on the empty-state view asks the view model to load again.
            viewModel.retry()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers and the event loop are set up before setIds, so the view model already has
        // listeners when it starts loading for these ids.
        setupViewModel()

        val collectionId = args.collectionId
        // A screen view is logged only for a non-blank collection id, so root and SEO-path screens
        // post no analytics here.
        if (!collectionId.isNullOrBlank()) {
            analytics.postScreen("View collection", mapOf(
                "collection id" to collectionId,
                "collection title" to args.title
            ))
        }
        collectionTitle = args.title

        viewModel.setIds(args.collectionId, args.presentationId, args.playlistId, args.seoPath)

        // With a blank title the whole app bar is hidden, toolbar and subtitle included.
        binding.browseAppBar.visibility = if (collectionTitle.isBlank()) View.GONE else View.VISIBLE
        setTitle(collectionTitle)
    }

    override fun onDestroyView() {
        // The adapter belongs to the fragment rather than the view, so a recreated view reuses it.
        // Clearing its list here drops the paged list tied to the destroyed view.
        adapter?.submitList(null)

        super.onDestroyView()
    }

    private fun setupViewModel() {
        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again with a new view. Null values are only logged.
        viewModel.mediaListLiveData.observe(viewLifecycleOwner) { mediaModelPagedList ->
            if (mediaModelPagedList != null) {
                adapter?.submitList(mediaModelPagedList)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        viewModel.mediaLoadingLiveData.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                // Any non-Loading state, whether success or error, hides the refresh spinner.
                binding.browseSwipeRefreshLayout.isRefreshing = state is PagingLoadingState.Loading
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        viewModel.subtitleLiveData.observe(viewLifecycleOwner) { subtitleRes ->
            if (subtitleRes != null) {
                Timber.d("Subtitle Id $subtitleRes")
                // A resource id of 0 means no subtitle and clears it; any other value is loaded as
                // a string resource.
                if (subtitleRes == 0) {
                    getToolbar()?.subtitle = null
                } else {
                    getToolbar()?.setSubtitle(subtitleRes)
                }
            }
        }

        viewModel.emptyStateModeLiveData.observe(viewLifecycleOwner) { mode ->
            if (mode != null) {
                // Only NO_CONTENT and NO_NETWORK show the indicator, each with its own subtitle;
                // every other mode hides it.
                when (mode) {
                    EmptyStateMode.NO_CONTENT -> {
                        binding.browseEmptyStateIndicator.setSubtitle(getString(R.string.no_content_subtitle))
                        binding.browseEmptyStateIndicator.visibility = View.VISIBLE
                    }
                    EmptyStateMode.NO_NETWORK -> {
                        binding.browseEmptyStateIndicator.setSubtitle(getString(R.string.network_unavailable_message))
                        binding.browseEmptyStateIndicator.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.browseEmptyStateIndicator.visibility = View.GONE
                    }
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        // The loop runs in the fragment's lifecycleScope, not the view's. It suspends while the
        // fragment is below STARTED and keeps reading events until the channel closes or the scope
        // is cancelled.
        lifecycleScope.launchWhenStarted {
            for (event in viewModel.eventChannel) {
                when (event) {
                    is BrowseViewModel.Event.AddDuplicateAsset ->
                        showConfirmAddDuplicateAssetToPlayList(event.mediaId, event.isPlaylist)
                    is BrowseViewModel.Event.ShowIncorrrectMedia ->
                        DialogUtil.showIncorrectMediaSelected(requireContext())
                    is BrowseViewModel.Event.ShowIncompleteMediaType ->
                        showIncompleteMediaTypeConfirmation(event.assetId)
                    is BrowseViewModel.Event.ShowUnknownMediaType ->
                        showUnknownMediaTypeConfirmation()
                    is BrowseViewModel.Event.ShowAsset -> {
                        // Navigation is skipped when the fragment has no context, such as after it
                        // is detached.
                        context?.let {
                            findNavController().navigate(MainNavGraphDirections.globalMediaDetailPagerFragment(event.mediaEvent.media.id, event.mediaEvent.collectionId))
                        }
                    }
                    is BrowseViewModel.Event.ShowContentUnavailable -> {
                        context?.toast(R.string.message_content_unavailable, Toast.LENGTH_LONG)
                    }
                    is BrowseViewModel.Event.ShowCollection -> {
                        context?.let {
                            val navController = findNavController()
                            val currentDestinationId = navController.currentDestination?.id
                            // From the main browse or add-pager destinations, the action comes
                            // from MainBrowseFragmentDirections; elsewhere the self action is
                            // used, so collections nest. In both cases the last argument, the SEO
                            // path, is null, so the next screen is never treated as root when the
                            // media id is not blank.
                            if (currentDestinationId == R.id.mainBrowseFragment || currentDestinationId == R.id.addBrowsePagerFragment) {
                                navController.navigate(MainBrowseFragmentDirections.actionToBrowseFragment(event.mediaEvent.media.id, event.mediaEvent.media.title, event.mediaEvent.presentationId, event.mediaEvent.playlistId, null))
                            } else {
                                navController.navigate(BrowseFragmentDirections.actionToBrowseFragmentSelf(event.mediaEvent.media.id, event.mediaEvent.media.title, event.mediaEvent.presentationId, event.mediaEvent.playlistId, null))
                            }
                        }
                    }
                    is BrowseViewModel.Event.DismissView -> {
                        // Finishes the whole host activity, not just this fragment.
                        activity?.finish()
                    }
                }
            }
        }
    }

    private fun showUnknownMediaTypeConfirmation() {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.unknown_media_type)
            setMessage(R.string.message_unknown_media_type)
            // The positive button opens the app's store listing through externalIntents.
            setPositiveButton(R.string.update) { _, _ ->
                externalIntents.showPlayStoreListing(context)
            }
            setNegativeButton(R.string.cancel, null)
            show()
        }
    }

    private fun showIncompleteMediaTypeConfirmation(assetId: String) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.incomplete_media_type)
            setMessage(R.string.message_incomplete_media_type)
            // Refresh asks the view model to reload only this asset.
            setPositiveButton(R.string.refresh) { _, _ ->
                viewModel.onRefreshAssetMedia(assetId)
            }
            setNegativeButton(R.string.cancel, null)
            show()
        }
    }

    private fun showConfirmAddDuplicateAssetToPlayList(mediaId: String, isPlaylist: Boolean) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.duplicate_media)
            // isPlaylist picks both the message and, on confirm, whether the media is added to the
            // playlist or to the presentation.
            setMessage(if (isPlaylist) R.string.re_add_asset_playlist else R.string.re_add_asset)
            setPositiveButton(R.string.add_anyway) { dialogInterface, _ ->
                if (isPlaylist) {
                    viewModel.addToPlaylist(mediaId)
                } else {
                    viewModel.addToPresentation(mediaId)
                }
                dialogInterface.dismiss()
            }
            setNegativeButton(R.string.cancel, null)
            show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow acts like a back press instead of using the navigation graph's up action.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupRecyclerView() {
        (binding.browseRecyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            BrowseSpanSizeLookup(binding.browseRecyclerView, binding.browseRecyclerView.layoutManager as GridLayoutManager)
        binding.browseRecyclerView.adapter = adapter

        val columnWidthRes =
            when {
                // RootCollection
                args.seoPath.isNullOrBlank() && args.collectionId.isNullOrBlank() -> R.dimen.min_root_column_width
                else -> R.dimen.min_browse_column_width
            }
        // The root grid uses its own minimum column width; other screens use the browse width.
        binding.browseRecyclerView.minColumnWidth = resources.getDimensionPixelSize(columnWidthRes)
    }

    /**
     * Shows the Up arrow in the toolbar on every browse screen, including the root.
     */
    override val displayHomeAsUp = true

    private class BrowseSpanSizeLookup(private val recyclerView: RecyclerView, private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

        /**
         * Maps the adapter's view type to a span width. Types 1 and 3 take one span, types 2 and 4
         * take the width from getAudioVideoSpanCount, and any other type takes the full row. A
         * missing adapter also gives the full row. For example, with spanCount 6, items of types 2
         * and 4 take 3 spans each, so two fit per row.
         */
        override fun getSpanSize(position: Int): Int {
            val maxSpanCount = layoutManager.spanCount

            return when (recyclerView.adapter?.getItemViewType(position)) {
                1 -> {
                    1
                }
                2,
                4 -> {
                    getAudioVideoSpanCount(maxSpanCount)
                }
                3 -> {
                    1
                }
                else -> {
                    maxSpanCount
                }
            }
        }

        /**
         * Uses 3 spans when the span count divides by 3, otherwise 2 when it divides by 2,
         * otherwise the whole row. For example, 6 gives 3, 4 gives 2 and 5 gives 5. Checking 3
         * first means 12 gives 3, four items per row.
         */
        private fun getAudioVideoSpanCount(maxSpanCount: Int): Int {
            return when {
                maxSpanCount % 3 == 0 -> 3
                maxSpanCount % 2 == 0 -> 2
                else -> maxSpanCount
            }
        }
    }
}
