/*
 * Shows one text slide entry as HTML in a document viewer and ties it to shared view models. The
 * slide's content and colours come from the entry detail view model. Pager selection together with
 * the activity-wide fullscreen state decides whether this slide's media API is registered with the
 * playlist manager. Playlist events switch the screen to fullscreen, and fullscreen changes show
 * or hide the toolbar. Menu actions go to the entry detail view model or start the slide editor.
 */
package org.valnoria.medialibrary.ux.entry.player

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.media.TextSlideStyle
import org.valnoria.medialibrary.ux.add.CollectionTypeSelectorBottomSheetFragment
import org.valnoria.medialibrary.ux.add.observeCollectionTypeSelection
import org.valnoria.medialibrary.ux.add.showAddToCollectionSelector
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerViewModel
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.medialibrary.ux.textslide.SlideDocumentUi
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsDrawableUtil

import timber.log.Timber

@AndroidEntryPoint
class EntryTextSlidePlayerFragment : Hilt_EntryTextSlidePlayerFragment(), SlideDocumentUi {

    @Inject
    override lateinit var castManager: CastManager

    @Inject
    lateinit var internalIntents: InternalIntents

    @Inject
    override protected lateinit var mediaPlaylistManager: MediaPlaylistManager

    protected override val menuResId: Int = R.menu.menu_entry_text_slide
    protected override val menuTintRes: Int = R.color.white
    protected override val displayHomeAsUp: Boolean = true

    internal val args: EntryTextSlidePlayerFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so every fragment in the pager sees the same selected entry id.
     */
    private val entryDetailPagerViewModel: EntryPagerViewModel by activityViewModels()

    /**
     * Scoped to the parent fragment, so this state is shared with anything else using that owner;
     * requireParentFragment throws if the fragment has no parent.
     */
    internal val entryDetailViewModel: EntryDetailViewModel by viewModels({ requireParentFragment() })

    internal val globalMediaStateViewModel: GlobalMediaStateViewModel by activityViewModels()

    /**
     * Lazy so that requireContext runs only when the icon is first needed, after the fragment is
     * attached; both icons are tinted white to match menuTintRes.
     */
    private val favoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_filled_24dp, R.color.white) }
    private val unfavoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_24dp, R.color.white) }
    /**
     * Stays null until prepareOptionsMenu runs, so favorite emissions that arrive earlier leave
     * the icon unchanged through the safe call.
     */
    private var favoriteMenuItem: MenuItem? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Dark defaults are applied first, and the entry's own style may replace them once entry
        // info arrives.
        setupDocumentViewer()
        setupViewModel()
    }

    private fun setupDocumentViewer() {
        binding.documentViewer?.apply {
            hideTitle()
            setBaseFontSizeCssValue(TextSlideStyle.DARK.documentFontSize)
            setBackgroundColor(ContextCompat.getColor(requireContext(), TextSlideStyle.DARK.documentBackgroundColorId))
            setBaseThemeCssValue(TextSlideStyle.DARK.documentFontColorSchemeTheme)
        }
    }

    private fun setupViewModel() {
        // Entry Detail ViewModels
        observeCollectionTypeSelection { entryDetailViewModel.addToCollection(it) }
        // The subscriptions below are grouped on the view lifecycle owner, so they follow the view
        // rather than the fragment instance.
        with(LifecycleGroup(viewLifecycleOwner)) {
            entryDetailViewModel.entryInfoFlow.collectLatestWhen(Lifecycle.State.STARTED) { entryInfo ->
                entryInfo.asset.textSlideHtml?.let { slideHtml -> binding.documentViewer.setContent(slideHtml) }
                // If the asset has no style, the dark background and theme set in
                // setupDocumentViewer remain.
                entryInfo.asset.textSlideStyle?.let { style ->
                    changeTheme(style)
                }
                // filledView gets the same background colour as the viewer, so the area around the
                // document matches the slide style.
                entryInfo.asset.textSlideStyle?.let { style ->
                    binding.filledView.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            style.documentBackgroundColorId
                        )
                    )
                }

            }
            // A null value is only logged, and the menu icon keeps its last state.
            entryDetailViewModel.favoriteLiveData.observe(viewLifecycleOwner, Observer { isFavorite ->
                if (isFavorite != null) {
                    favoriteMenuItem?.icon = if (isFavorite) favoriteDrawable else unfavoriteDrawable
                } else {
                    Timber.i("Cannot post null value to a non-null LiveData")
                }
            })
            entryDetailViewModel.eventChannel.receiveWhen(Lifecycle.State.STARTED) { event ->
                when (event) {
                    EntryDetailViewModel.Event.ExitMediaPlayer -> exitPlayer()
                }
            }

            // Global Media State ViewModels
            globalMediaStateViewModel.fullscreenFlow.collectLatestWhen(Lifecycle.State.RESUMED) { fullscreen ->
                showToolbar(!fullscreen)
            }

            // Media Service ViewModels
            entryDetailPagerViewModel.selectedEntryIdFlow.collectLatestWhen(Lifecycle.State.STARTED) { selectedEntryId ->
                entryDetailViewModel.setSelectedId(selectedEntryId)

                // Activate the textSlideApi for the current play item
                if (selectedEntryId == args.entryId && isFullscreen()) {
                    // Reached only when the selected entry is this fragment's entry and the screen
                    // is already fullscreen. For example, with args.entryId "a", selecting "a" in
                    // fullscreen adds the API and plays, while selecting "b" removes it. A later
                    // change in fullscreen state alone does not rerun this check.
                    mediaPlaylistManager.addMediaApi(textSlideApi)
                    entryDetailViewModel.play(true)
                } else {
                    mediaPlaylistManager.removeMediaApi(textSlideApi)
                }
            }
            mediaPlaylistManager.eventChannel.receiveWhen(Lifecycle.State.RESUMED) { event ->
                when (event) {
                    is MediaPlaylistManager.Event.MediaPlaybackRequested -> {
                        // Entering fullscreen hides the toolbar through the fullscreenFlow
                        // collector above.
                        globalMediaStateViewModel.setFullscreen(true)
                    }
                    // The metered warning is deliberately ignored here.
                    MediaPlaylistManager.Event.ShowMeteredWarning -> {}
                    is MediaPlaylistManager.Event.ShowNoNetwork -> context?.let { DialogUtil.showNoNetworkDialog(it) { } }
                }
            }
        }

    }

    override fun prepareOptionsMenu(menu: Menu) {
        super.prepareOptionsMenu(menu)

        // Keeps the item so that later favorite emissions can swap its icon.
        favoriteMenuItem = menu.findItem(R.id.menuFavorite)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            // The editor is opened by asset id, not by entry id.
            R.id.menuEdit -> internalIntents.startTextSlideActivityIntent(requireContext(), assetId = args.assetId)
            R.id.menuFavorite -> entryDetailViewModel.toggleFavorite()
            R.id.menuAddToPlaylist -> showAddToCollectionSelector(CollectionTypeSelectorBottomSheetFragment.CollectionTypeOptions.ADD_SINGLE_PRESENTATION_ONLY)
            R.id.share -> entryDetailViewModel.share()
            else -> return super.onOptionsItemSelected(item)
        }
        // Every id handled above returns true, and ids not listed fall through to super.
        return true
    }

    override fun onDestroy() {
        // The viewer is torn down before super.onDestroy runs.
        binding.documentViewer?.destroy()

        super.onDestroy()
    }

    override val uiUtil get() = ldsUiUtil

    /**
     * This changes only the background and font colour scheme; the base font size set in
     * setupDocumentViewer stays unchanged.
     */
    override fun changeTheme(textSlideStyle: TextSlideStyle) {
        binding.documentViewer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                textSlideStyle.documentBackgroundColorId,
            )
        )
        binding.documentViewer.setBaseThemeCssValue(textSlideStyle.documentFontColorSchemeTheme)
    }

    override fun isFullscreen(): Boolean {
        // The activity-wide flag is read at call time, so the answer reflects the current global
        // state.
        return globalMediaStateViewModel.isFullscreen
    }

    override fun onPlayerClicked() {
        // A click exits while in fullscreen; otherwise it asks the view model to start playback
        // with false.
        if (isFullscreen()) exitPlayer() else entryDetailViewModel.onPlayClick(false)
    }

    fun exitPlayer() {
        // The exit goes through the activity-scoped state so that every observer of fullscreen
        // reacts. It is also triggered by the ExitMediaPlayer event.
        globalMediaStateViewModel.exitPlayer()
    }

    companion object {
        /**
         * @param entryId - compared against the selected entry id to decide whether this fragment's slide is played.
         */
        fun newInstance(entryId: String, assetId: String): EntryTextSlidePlayerFragment {
            // Stores the values as a navArgs-compatible bundle, so the args property can read
            // entryId and assetId.
            return EntryTextSlidePlayerFragment().apply {
                arguments = EntryTextSlidePlayerFragmentArgs(entryId, assetId).toBundle()
            }
        }
    }
}
