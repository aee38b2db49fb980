/*
 * Runs the search screen: it inflates a data-bound layout, wires up the toolbar text field, swipe
 * refresh and grid list, then observes SearchViewModel so it can swap among three adapters
 * (suggestions, overview, filtered results) and show the matching empty state. Queries reach the
 * view model by three routes: debounced typing, an explicit keyboard submit, and the first
 * voice-recognition result. One-shot events from the view model's event channel drive navigation,
 * dialogs, toasts and the voice activity. Views are set up in onViewCreated before
 * onActivityCreated attaches the observers. The adapters and icons are lazy, so each is built once
 * per fragment instance.
 */
package org.valnoria.medialibrary.ux.search

import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH
import android.speech.RecognizerIntent.EXTRA_CALLING_PACKAGE
import android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL
import android.speech.RecognizerIntent.EXTRA_MAX_RESULTS
import android.speech.RecognizerIntent.EXTRA_RESULTS
import android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.databinding.SearchFragmentBinding
import org.valnoria.medialibrary.intent.ExternalIntents
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.data.EmptyStateMode
import org.valnoria.medialibrary.ui.fragment.ToolbarFragment
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.medialibrary.ux.main.BackPressedHandlerFragment
import org.valnoria.medialibrary.ux.search.adapter.SearchOverviewAdapter
import org.valnoria.medialibrary.ux.search.adapter.SearchResultAdapter
import org.valnoria.medialibrary.ux.search.adapter.SearchSuggestionAdapter
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.ui.ext.textWatcherFlowDebounced
import org.valnoria.mobile.ui.ext.tintDrawable
import org.valnoria.mobile.ui.ext.toast
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.uikit.recyclerview.SpaceItemDecoration
import org.valnoria.mobile.util.LdsTimeUtil
import timber.log.Timber

/**
 * Request code passed with the RECORD_AUDIO permission request in
 * requestVoicePermissionWithRationale.
 */
private const val VOICE_PERMISSION_REQUEST = 20202
/**
 * Request code for the speech recognizer activity; onActivityResult reads results only when the
 * returned code matches this one.
 */
private const val VOICE_REQUEST_CODE = 10101

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(), BackPressedHandlerFragment {

    /**
     * Assigned in onCreateView. Every setup function, observer and event handler reads it, so none
     * of them may run before the view is created.
     */
    private lateinit var binding: SearchFragmentBinding

    @Inject override lateinit var castManager: CastManager
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var externalIntents: ExternalIntents
    @Inject lateinit var internalIntents: InternalIntents
    @Inject lateinit var networkUtil: NetworkUtil
    @Inject lateinit var ldsUiUtil: LdsUiUtil
    @Inject lateinit var timeUtil: LdsTimeUtil

    /**
     * viewModels() scopes the view model to this fragment, so query, mode and results survive a
     * configuration change while the view and binding are rebuilt.
     */
    internal val searchViewModel: SearchViewModel by viewModels()

    /**
     * The show*Mode functions compare the RecyclerView's current adapter by identity against these
     * three instances, so each one has to stay the same object for the fragment's lifetime.
     */
    private val overviewAdapter: SearchOverviewAdapter by lazy { SearchOverviewAdapter(timeUtil, this, searchViewModel) }
    private val resultAdapter: SearchResultAdapter by lazy { SearchResultAdapter(timeUtil, this, searchViewModel) }
    private val suggestionAdapter: SearchSuggestionAdapter by lazy { SearchSuggestionAdapter(searchViewModel) }

    /**
     * Lazy because requireContext() throws until the fragment is attached; each icon is tinted
     * once on first use and then reused.
     */
    private val searchIcon: Drawable by lazy { requireContext().tintDrawable(R.drawable.ic_search_24, R.color.gray_20) }
    private val backIcon: Drawable by lazy { requireContext().tintDrawable(R.drawable.ic_arrow_back_24, R.color.gray_20) }
    private val noNetworkIcon: Drawable by lazy { requireContext().tintDrawable(R.drawable.ic_lds_content_80dp, R.color.gray_20) }
    private val noSearchIcon: Drawable by lazy { requireContext().tintDrawable(R.drawable.ic_search_80, R.color.gray_20) }

    /**
     * Read from a resource boolean and passed to every search call made by this fragment.
     */
    internal val isPhone: Boolean by lazy { requireContext().resources.getBoolean(R.bool.phone) }

    /**
     * True when at least one installed activity can handle ACTION_RECOGNIZE_SPEECH; it only
     * decides whether the mic icon is shown in suggestions mode.
     */
    private val microphoneAvailable: Boolean by lazy {
        Intent(ACTION_RECOGNIZE_SPEECH).let { i ->
            requireContext().packageManager.queryIntentActivities(i, 0).size > 0
        }
    }

    /**
     * Posts the screen analytics event each time the view is created, so navigating back to this
     * screen posts it again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.search_fragment, container, false)

        // Track analytics
        analytics.postScreen("View search")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolve the microphone availability while the context is attached
        microphoneAvailable

        // Toolbar, refresh and list setup only touch views; the observers that feed them are
        // attached afterwards in onActivityCreated.
        setupSearchToolbar()
        setupSwipeRefresh()
        setupRecyclerView()
    }

    private fun setupSearchToolbar() {
        // Account for status bar space
        binding.searchAppBar.run {
            // The top padding equals the status bar height, so the toolbar contents start below
            // the status bar.
            setViewPadding(top = ldsUiUtil.getStatusBarHeight(binding.root.context))
        }
        binding.searchToolbar.setNavigationOnClickListener { navigationClickListener(it) }
        // The listener's return value tells the TextView whether the action was consumed. It
        // returns true only when a non-blank query was submitted, so a blank submit falls through
        // to the default handling.
        binding.searchEditText.setOnEditorActionListener { _, actionId, event ->
            var shouldHideKeyboard = false

            val query = binding.searchEditText.text.toString()

            val isSearchAction = (actionId == EditorInfo.IME_ACTION_SEARCH)

            // IME actions can arrive with a null event. A hardware Enter counts only on
            // ACTION_DOWN, so the matching ACTION_UP returns false and one key press starts one
            // search.
            val isEnterKey = !isSearchAction && (event != null) && (event.action == KeyEvent.ACTION_DOWN) &&
                    (event.keyCode == KeyEvent.KEYCODE_ENTER)

            // Blank queries are ignored here, and fromIme = true marks an explicit submit, whose
            // query is saved to the search history.
            if ((isSearchAction || isEnterKey) && query.isNotBlank()) {
                searchViewModel.search(searchText = query, mediaType = searchViewModel.getMediaType(), isPhone = isPhone, fromIme = true)
                shouldHideKeyboard = true
            }

            // Hide the soft keyboard since the user already selected a query
            if (shouldHideKeyboard) hideKeyboard()

            // Example: pressing Search with "  " gives a blank query, so the keyboard stays open
            // and false is returned.
            return@setOnEditorActionListener shouldHideKeyboard
        }

        // Setup click listeners for the clear and mic Views
        binding.searchClearImageView.setOnClickListener { searchViewModel.clearQuery() }
        // The mic click only notifies the view model. The recognizer is launched when a
        // ShowVoiceRecognition event arrives on the event channel.
        binding.searchMicImageView.setOnClickListener { searchViewModel.onMicClicked() }
    }

    private fun setupSwipeRefresh() {
        binding.searchSwipeRefreshLayout.setColorSchemeResources(R.color.gm_pink_10)
        binding.searchSwipeRefreshLayout.setOnRefreshListener {
            // The spinner is turned on here and turned off by the loadingStateLiveData observer
            // when the view model reports that loading has stopped.
            binding.searchSwipeRefreshLayout.isRefreshing = true
            searchViewModel.forceRefresh()
        }
    }

    private fun setupRecyclerView() {
        // Setup the grid layout
        val manager = binding.searchRecyclerView.layoutManager as GridLayoutManager
        // Span sizes for each position come from SearchSpanSizeLookup, which is given both the
        // list and its GridLayoutManager.
        manager.spanSizeLookup = SearchSpanSizeLookup(binding.searchRecyclerView, manager)

        // Add the item/row space
        val spaceDp = resources.getDimensionPixelSize(R.dimen.search_grid_space)
        // The spacing is in pixels, because getDimensionPixelSize converts the dimension resource.
        binding.searchRecyclerView.addItemDecoration(SpaceItemDecoration(spaceDp))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Observers are attached here because viewLifecycleOwner exists by now; binding them to it
        // removes them when the view is destroyed.
        super.onActivityCreated(savedInstanceState)

        // Setup the LiveData and Observers
        setupViewModel()
    }

    private fun setupViewModel() {
        // distinctUntilChanged stops a repeated mode value from re-running the adapter swap and
        // icon updates.
        searchViewModel.searchModeLiveData.distinctUntilChanged().observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                when (data) {
                    SearchMode.OVERVIEW -> showOverviewSearchMode()
                    SearchMode.FILTERED -> showFilteredMediaTypeSearchMode()
                    SearchMode.SUGGESTIONS -> showSuggestionsSearchMode()
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })
        // A new results list clears the overview adapter first, so a later switch back does not
        // briefly show a stale overview.
        searchViewModel.searchResultsPagedListLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                // Clear the overview list
                overviewAdapter.submitList(null)

                // Handle the results paged list
                resultAdapter.submitList(data)

            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })
        // This is the mirror of the results observer: a new overview clears the paged results
        // before the overview data is submitted.
        searchViewModel.searchOverviewLiveData.distinctUntilChanged().observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                // Clear the result list
                resultAdapter.submitList(null)

                // Handle the overview model
                overviewAdapter.submitList(data.data)

            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })
        searchViewModel.searchSuggestionsLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                // The commit callback runs after the diff is applied, so itemCount already
                // reflects the new suggestions when the empty state is decided.
                suggestionAdapter.submitList(data) { updateSuggestionsEmptyState() }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })
        searchViewModel.emptyStateLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                showResultEmptyState(data)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })
        searchViewModel.loadingStateLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                // Drives the pull-to-refresh spinner, including stopping the one started in
                // setupSwipeRefresh.
                binding.searchSwipeRefreshLayout.isRefreshing = data
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        // Setup nav direction callback
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends this loop while the fragment is below STARTED, so events
            // are handled only while the screen is visible. The loop ends when the channel closes
            // or lifecycleScope is cancelled.
            for (event in searchViewModel.eventChannel) {
                when (event) {
                    is SearchViewModel.Event.UpdateEditText -> {
                        binding.searchEditText.setText(event.query)
                        // Moves the cursor to the end of the new text; query.length is always a
                        // valid index for the text just set.
                        binding.searchEditText.setSelection(event.query.length)
                    }
                    is SearchViewModel.Event.ClearResults -> {
                        // Clear the old results
                        resultAdapter.clear()
                    }
                    is SearchViewModel.Event.ClearQuery -> {
                        // Clear the search query
                        binding.searchEditText.setText("")
                    }
                    is SearchViewModel.Event.ShowAsset -> {
                        // The null check skips navigation when the fragment is no longer attached
                        // to a context.
                        if (context != null) {
                            findNavController().navigate(MainNavGraphDirections.globalMediaDetailPagerFragment(event.media.id))
                        }
                    }
                    is SearchViewModel.Event.ShowUnknownMediaType -> {
                        // Opens a dialog whose positive button leads to the store listing.
                        showUnknownMediaTypeConfirmation()
                    }
                    is SearchViewModel.Event.ShowIncompleteMediaType -> {
                        // The asset id is captured so the dialog's refresh button can ask the view
                        // model to reload that asset.
                        showIncompleteMediaTypeConfirmation(event.assetId)
                    }
                    is SearchViewModel.Event.ShowContentUnavailable -> {
                        // The toast is skipped when the fragment is detached, because context is
                        // then null.
                        context?.let { ctx ->
                            ctx.toast(R.string.message_content_unavailable, Toast.LENGTH_LONG)
                        }
                    }
                    is SearchViewModel.Event.ShowVoiceRecognition -> {
                        // The recognizer is started only when RECORD_AUDIO is already granted;
                        // otherwise the permission is requested.
                        showVoiceRecognitionActivity()
                    }
                }
            }
        }

        // Setup search debounce
        with(LifecycleGroup(viewLifecycleOwner)) {
            // Search after the user stops typing for x millis
            binding.searchEditText.textWatcherFlowDebounced().collectLatestWhen(Lifecycle.State.STARTED) { newValue ->
                searchViewModel.search(searchText = newValue.toString(), mediaType = searchViewModel.getMediaType(), isPhone = isPhone)
            }
        }
    }

    /**
     * In suggestions mode the mic shows only if a recognizer exists, the clear icon is hidden, and
     * the leading icon is the search glyph.
     */
    private fun showSuggestionsSearchMode() {
        // Handle the mic icon
        binding.searchMicImageView.visibility = if (microphoneAvailable) View.VISIBLE else View.GONE

        // Handle the clear icon
        binding.searchClearImageView.visibility = View.GONE

        // Swap back to the suggestions adapter
        if (binding.searchRecyclerView.adapter != suggestionAdapter) {
            // The adapter is replaced only when it differs, because setting the same adapter again
            // would make the list rebind all of its views.
            binding.searchRecyclerView.adapter = suggestionAdapter
        }

        // Update the suggestions empty state
        updateSuggestionsEmptyState()

        // Update the leading search icon
        binding.searchToolbar.navigationIcon = searchIcon
    }

    /**
     * In overview mode the mic is hidden and the clear icon is shown. updateSuggestionsEmptyState
     * then does nothing, since the suggestions adapter is no longer attached.
     */
    private fun showOverviewSearchMode() {
        // Handle the mic icon
        binding.searchMicImageView.visibility = View.GONE

        // Handle the clear icon whenever we show the overview screen
        binding.searchClearImageView.visibility = View.VISIBLE

        // Swap back to the overview adapter
        if (binding.searchRecyclerView.adapter != overviewAdapter) {
            binding.searchRecyclerView.adapter = overviewAdapter
        }

        // Update the suggestions empty state
        updateSuggestionsEmptyState()

        // Update the leading search icon
        binding.searchToolbar.navigationIcon = searchIcon
    }

    /**
     * The filtered mode shows the back icon because onBackPressed, while a media type is set,
     * returns to the overview rather than leaving the screen.
     */
    private fun showFilteredMediaTypeSearchMode() {
        // Handle the mic icon
        binding.searchMicImageView.visibility = View.GONE

        // Handle the clear icon
        binding.searchClearImageView.visibility = View.VISIBLE

        // Swap back to the results adapter
        if (binding.searchRecyclerView.adapter != resultAdapter) {
            binding.searchRecyclerView.adapter = resultAdapter
        }

        // Update the suggestions empty state
        updateSuggestionsEmptyState()

        // Update the leading back icon
        binding.searchToolbar.navigationIcon = backIcon
    }

    private fun showResultEmptyState(emptyStateMode: EmptyStateMode) {
        // Only show the empty state if we're in the result or overview mode
        // OR there is a search query
        val searchAdapter = binding.searchRecyclerView.adapter
        // This returns early only when neither results nor overview is attached and the query is
        // blank. Example: suggestions showing with "abc" typed still reach the empty-state update
        // below.
        if ((searchAdapter != resultAdapter) && (searchAdapter != overviewAdapter) && binding.searchEditText.text.isBlank()) return

        val query = searchViewModel.getQuery()
        when (emptyStateMode) {
            EmptyStateMode.NO_CONTENT -> {
                binding.searchEmptyStateIndicator.run {
                    setImage(noSearchIcon)
                    // The current query from the view model is formatted into the no-results
                    // title.
                    setTitle(this@SearchFragment.resources.getString(R.string.no_search_results, query))
                    // The subtitle is cleared so the network message from a previous NO_NETWORK
                    // state does not remain.
                    setSubtitle("")
                    visibility = View.VISIBLE
                }
            }
            EmptyStateMode.NO_NETWORK -> {
                binding.searchEmptyStateIndicator.run {
                    setImage(noNetworkIcon)
                    setTitle(this@SearchFragment.resources.getString(R.string.network_unavailable_title))
                    setSubtitle(getString(R.string.network_unavailable_message))
                    visibility = View.VISIBLE
                }
            }
            else -> {
                binding.searchEmptyStateIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * This acts only while the suggestions adapter is attached. It is called on every mode switch
     * and after each suggestions list commit, so the empty state follows both the mode and the
     * data.
     */
    internal fun updateSuggestionsEmptyState() {
        if (binding.searchRecyclerView.adapter == suggestionAdapter) {
            binding.searchEmptyStateIndicator.run {
                // Update the empty state title and description
                setTitle(this@SearchFragment.resources.getString(R.string.no_recent_searches))
                setSubtitle("")

                // Show the empty state
                visibility = if (suggestionAdapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Cancel passes a null listener, so it only dismisses the dialog.
     */
    private fun showUnknownMediaTypeConfirmation() {
        // Build the alert dialog
        MaterialAlertDialogBuilder(requireContext()).also { builder ->
            builder.setTitle(R.string.unknown_media_type)
            builder.setMessage(R.string.message_unknown_media_type)
            builder.setPositiveButton(R.string.update) { _, _ ->
                externalIntents.showPlayStoreListing(builder.context)
            }
            builder.setNegativeButton(R.string.cancel, null)
            builder.show()
        }
    }

    /**
     * Same dialog pattern as above, but the positive button asks the view model to refresh the
     * given asset.
     */
    private fun showIncompleteMediaTypeConfirmation(assetId: String) {
        // Build the alert dialog
        MaterialAlertDialogBuilder(requireContext()).also { builder ->
            builder.setTitle(R.string.incomplete_media_type)
            builder.setMessage(R.string.message_incomplete_media_type)
            builder.setPositiveButton(R.string.refresh) { _, _ ->
                searchViewModel.onRefreshAssetMedia(assetId)
            }
            builder.setNegativeButton(R.string.cancel, null)
            builder.show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's navigation click reaches this branch through ToolbarFragment.HomeMenuItem.
        if (item.itemId == android.R.id.home) {
            // The Boolean from onBackPressed is ignored; a home click is always reported as
            // handled.
            onBackPressed()
            // Return true to indicate this is handled
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        // Handle the search root back navigation
        return when {
            // A non-null media type means the filtered results are showing, so back leaves the
            // filter instead of leaving the screen.
            searchViewModel.getMediaType() != null -> {
                // Show the search overview
                searchViewModel.resumeOverviewMode()

                // Return true to indicate we've consumed the back press
                true
            }
            // Everything else
            else -> super<BackPressedHandlerFragment>.onBackPressed()
        }
    }

    //
    // Voice
    //

    private fun showVoiceRecognitionActivity() {
        // Does nothing when the fragment is detached.
        context?.let { ctx ->
            if (hasVoicePermission(ctx)) {
                // Launch the Voice Recognition activity
                val voiceIntent = Intent(ACTION_RECOGNIZE_SPEECH).apply {
                    // Only one transcription is requested, and onActivityResult uses the first
                    // entry in the list.
                    putExtra(EXTRA_MAX_RESULTS, 1)
                    putExtra(EXTRA_CALLING_PACKAGE, ctx.packageName)
                    putExtra(EXTRA_LANGUAGE_MODEL, LANGUAGE_MODEL_FREE_FORM)
                }
                // The result comes back to onActivityResult, which matches it by
                // VOICE_REQUEST_CODE.
                startActivityForResult(voiceIntent, VOICE_REQUEST_CODE)
            } else {
                // Request the permission
                requestVoicePermissionWithRationale()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results, a missing intent and other request codes are ignored once super has
        // handled them.
        if ((data != null) && (requestCode == VOICE_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            data.getStringArrayListExtra(EXTRA_RESULTS)?.let { results ->
                if (results.isNotEmpty()) {
                    // fromMic = true tells the view model that this query came from voice input
                    // and not from typing.
                    searchViewModel.search(searchText = results.first(), mediaType = searchViewModel.getMediaType(), isPhone = isPhone, fromMic = true)
                }
            }
        }
    }

    /**
     * Checked every time voice input is requested, because the permission can be revoked between
     * uses.
     */
    private fun hasVoicePermission(context: Context): Boolean =
        (ContextCompat.checkSelfPermission(context, RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)

    private fun requestVoicePermissionWithRationale() {
        // Only asks for RECORD_AUDIO under VOICE_PERMISSION_REQUEST; this function does not launch
        // the recognizer.
        requestPermissions(arrayOf(RECORD_AUDIO), VOICE_PERMISSION_REQUEST)
    }

    //
    // Misc
    //

    private val navigationClickListener: (View) -> Unit = {
        onOptionsItemSelected(ToolbarFragment.HomeMenuItem)
        hideKeyboard()
    }

    /**
     * Returns without doing anything when the activity has no focused view, because hiding the
     * keyboard needs that view's window token.
     */
    private fun hideKeyboard() {
        activity?.let { activity ->
            val view = activity.currentFocus ?: return@let
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            // Clearing focus removes the cursor, so the text field does not keep focus after a
            // submit or a navigation click.
            binding.searchEditText.clearFocus()
        }
    }
}
