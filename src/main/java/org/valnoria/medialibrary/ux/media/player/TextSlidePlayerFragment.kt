/*
 * Shows one text-slide document as a page of the media detail pager and keeps it in step with
 * shared view model state. The document viewer first gets the DARK style. Each asset emission then
 * sets the HTML and the asset's own style. Collectors tied to the view lifecycle update the
 * favorite icon and the toolbar, and register the slide with the playlist manager only while this
 * page is selected and fullscreen. Only the selected page, while resumed, reads playlist events.
 */
package org.valnoria.medialibrary.ux.media.player

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.media.TextSlideStyle
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ux.add.CollectionTypeSelectorBottomSheetFragment
import org.valnoria.medialibrary.ux.add.observeCollectionTypeSelection
import org.valnoria.medialibrary.ux.add.showAddToCollectionSelector
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.medialibrary.ux.media.MediaDetailPagerViewModel
import org.valnoria.medialibrary.ux.media.MediaDetailViewModel
import org.valnoria.medialibrary.ux.textslide.SlideDocumentUi
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil

@AndroidEntryPoint
class TextSlidePlayerFragment : Hilt_TextSlidePlayerFragment(), SlideDocumentUi {

    /**
     * Scoped to the pager's navigation graph, so every page sees the same selected id.
     */
    private val mediaDetailPagerViewModel: MediaDetailPagerViewModel by navGraphViewModels(R.id.mediaDetailPagerNavGraph) { defaultViewModelProviderFactory }
    /**
     * Owned by the parent fragment, so this instance lives as long as the parent rather than this
     * page.
     */
    private val mediaDetailViewModel: MediaDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Activity-scoped, so fullscreen state is shared across fragments.
     */
    private val globalMediaStateViewModel: GlobalMediaStateViewModel by activityViewModels()

    override fun isFullscreen(): Boolean = globalMediaStateViewModel.isFullscreen
    override val uiUtil: LdsUiUtil
        get() = ldsUiUtil
    override val displayHomeAsUp: Boolean = true
    override val menuTintRes: Int = R.color.white
    override val menuResId: Int = R.menu.menu_entry_text_slide

    @Inject
    override lateinit var mediaPlaylistManager: MediaPlaylistManager

    @Inject
    lateinit var internalIntents: InternalIntents

    @Inject
    override lateinit var castManager: CastManager

    /**
     * Styling runs before the collectors start, so the DARK defaults show until the asset emits
     * its own values.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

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
        // Forwards the collection type picked in the selector sheet to the view model.
        observeCollectionTypeSelection { mediaDetailViewModel.addToCollection(it) }

        // Collectors are tied to the view lifecycle so they end when the view is destroyed, not
        // the fragment.
        val lifecycleGroup = LifecycleGroup(viewLifecycleOwner)

        lifecycleGroup.lifecycleOwner.lifecycleScope.launch {
            // Collection stops on STOPPED and restarts on STARTED. collectLatest cancels
            // unfinished handling when a newer value arrives.
            lifecycleGroup.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mediaDetailViewModel.assetFlow.collectLatest {
                    // HTML and style are each optional; a null leaves what is already shown. The
                    // surrounding filledView is painted to match the document background.
                    it.textSlideHtml?.let { binding.documentViewer.setContent(it) }
                    it.textSlideStyle?.let { changeTheme(it) }
                    it.textSlideStyle?.let {
                        binding.filledView.setBackgroundColor(ContextCompat.getColor(requireContext(), it.documentBackgroundColorId))
                    }
                }
            }
        }

        lifecycleGroup.lifecycleOwner.lifecycleScope.launch {
            lifecycleGroup.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mediaDetailViewModel.favoriteFlow.collectLatest {
                    // Until prepareOptionsMenu has run, favoriteMenuItem is null and the icon
                    // update is skipped.
                    favoriteMenuItem?.icon = if (it) favoriteDrawable else unfavoriteDrawable
                }
            }
        }

        lifecycleGroup.lifecycleOwner.lifecycleScope.launch {
            lifecycleGroup.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                globalMediaStateViewModel.fullscreenFlow.collectLatest {
                    // The toolbar is hidden whenever fullscreen is on.
                    showToolbar(!it)
                }
            }
        }

        lifecycleGroup.lifecycleOwner.lifecycleScope.launch {
            lifecycleGroup.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Say this page's assetId is "A". If the pager selects "A" while fullscreen,
                // playback starts and textSlideApi is registered. Selecting "B" unregisters it, so
                // a page that is not selected is not left registered.
                mediaDetailPagerViewModel.selectedIdFlow.collectLatest {
                    mediaDetailViewModel.setSelectedId(it)
                    if (it == args.assetId && isFullscreen()) {
                        mediaDetailViewModel.play(true)
                        mediaPlaylistManager.addMediaApi(textSlideApi)
                    } else {
                        mediaPlaylistManager.removeMediaApi(textSlideApi)
                    }
                }
            }
        }

        lifecycleGroup.lifecycleOwner.lifecycleScope.launch {
            // RESUMED is narrower than STARTED, so events are read only while the page is fully in
            // front.
            lifecycleGroup.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // only the page matching the pager's current selection receives events
                mediaDetailPagerViewModel.selectedIdFlow.collectLatest { selectedItemId ->
                if (selectedItemId != args.assetId) return@collectLatest
                // The loop suspends until the next event. A new selection cancels it through
                // collectLatest. Because each channel element goes to a single receiver, only the
                // selected page reads these events.
                for (event in mediaPlaylistManager.eventChannel) {
                    when (event) {
                        MediaPlaylistManager.Event.ShowMeteredWarning -> {
                        }
                        MediaPlaylistManager.Event.ShowNoNetwork -> context?.let { context ->
                            DialogUtil.showNoNetworkDialog(context) {}
                        }
                        // Turning fullscreen on also hides the toolbar through the fullscreenFlow
                        // collector.
                        MediaPlaylistManager.Event.MediaPlaybackRequested -> {
                            globalMediaStateViewModel.setFullscreen(true)
                        }
                        else -> {
                        }
                    }
                }
                }
            }
        }
    }

    /**
     * Set when the menu is prepared; read by the favorite collector.
     */
    private var favoriteMenuItem: MenuItem? = null
    override fun prepareOptionsMenu(menu: Menu) {
        super.prepareOptionsMenu(menu)
        favoriteMenuItem = menu.findItem(R.id.menuFavorite)
    }

    /**
     * Handled ids return true; any other id falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            R.id.menuAddToPlaylist -> showAddToCollectionSelector(CollectionTypeSelectorBottomSheetFragment.CollectionTypeOptions.ADD_SINGLE_PRESENTATION_ONLY)
            R.id.menuEdit -> internalIntents.startTextSlideActivityIntent(requireContext(), assetId = args.assetId)
            R.id.menuFavorite -> mediaDetailViewModel.toggleFavorite()
            R.id.share -> mediaDetailViewModel.share()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * The document viewer is released before the superclass teardown.
     */
    override fun onDestroy() {
        binding.documentViewer.destroy()
        super.onDestroy()
    }

    /**
     * Built lazily on first use, so requireContext() needs the fragment to be attached at that
     * point.
     */
    private val favoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_filled_24dp, R.color.white) }
    private val unfavoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_24dp, R.color.white) }

    /**
     * Only the background and color theme change here; the base font size set during setup stays.
     */
    override fun changeTheme(textSlideStyle: TextSlideStyle) {
        with(binding.documentViewer) {
            setBackgroundColor(ContextCompat.getColor(requireContext(), textSlideStyle.documentBackgroundColorId))
            setBaseThemeCssValue(textSlideStyle.documentFontColorSchemeTheme)
        }
    }

    /**
     * A tap toggles the player: in fullscreen it exits, otherwise the view model is asked to start
     * playback with false.
     */
    override fun onPlayerClicked() {
        if (isFullscreen()) {
            exitPlayer()
        } else {
            mediaDetailViewModel.onPlayClick(false)
        }
    }

    private fun exitPlayer() {
        globalMediaStateViewModel.exitPlayer()
    }

    /**
     * Read lazily from the fragment arguments, which newInstance or navigation must supply.
     */
    private val args by navArgs<TextSlidePlayerFragmentArgs>()

    companion object {
        // Stores the asset id in the arguments bundle so that navArgs can read it even without
        // navigation.
        fun newInstance(assetId: String): TextSlidePlayerFragment {
            return TextSlidePlayerFragment().apply { arguments = TextSlidePlayerFragmentArgs(assetId).toBundle() }
        }
    }
}
