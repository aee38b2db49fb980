/*
 * Shows the detail screen for one media asset: a hero image with title and description, a toolbar
 * menu for favorite, download, share and add-to-collection, and a child player fragment picked by
 * asset type. onViewCreated wires the hero clicks, starts collecting view-model flows tied to the
 * view lifecycle, and sets up title auto-sizing. loadDetails fills the views from an Asset and
 * swaps in the matching player. Player visibility is held in playerContainer's visibility and
 * mirrored into the child player's userVisibleHint, found by PLAYER_TAG, while fullscreen layout
 * is applied by setFullscreen.
 */
package org.valnoria.medialibrary.ux.media

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import coil.load
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.DownloadActionBinding
import org.valnoria.medialibrary.databinding.MediaDetailFragmentBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.ui.util.setFullscreenWidth
import org.valnoria.medialibrary.ui.util.setFullscreenWidthAndHeight
import org.valnoria.medialibrary.ui.util.setHeight
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.medialibrary.util.ShareUtil
import org.valnoria.medialibrary.ux.add.observeCollectionTypeSelection
import org.valnoria.medialibrary.ux.add.showAddToCollectionSelector
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.medialibrary.ux.media.player.AudioPlayerFragment
import org.valnoria.medialibrary.ux.media.player.ImagePlayerFragment
import org.valnoria.medialibrary.ux.media.player.TextSlidePlayerFragment
import org.valnoria.medialibrary.ux.media.player.VideoPlayerFragment
import org.valnoria.medialibrary.ux.player.BaseVideoPlayerFragment
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.ui.util.LdsUiUtil.NavBarPosition
import org.valnoria.mobile.uikit.AspectRatio
import org.valnoria.mobile.util.LdsTimeUtil
import timber.log.Timber

@AndroidEntryPoint
class MediaDetailFragment : Hilt_MediaDetailFragment() {

    @Inject
    lateinit var timeUtil: LdsTimeUtil

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    @Inject
    lateinit var internalIntents: InternalIntents

    @Inject
    lateinit var shareUtil: ShareUtil

    /**
     * Overrides a castManager declared by the base class, so the base class sees the injected
     * instance.
     */
    @Inject
    override lateinit var castManager: CastManager

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MediaDetailFragmentBinding
    /**
     * Nullable because it is bound only when the options menu is prepared; LiveData updates that
     * arrive earlier are skipped by the ?.run calls in setupViewModel.
     */
    private var downloadActionBinding: DownloadActionBinding? = null

    override val displayHomeAsUp = true
    override val menuResId = R.menu.menu_media_detail
    override val menuTintRes = R.color.white

    internal val mediaDetailViewModel: MediaDetailViewModel by viewModels()
    /**
     * Scoped to the host activity, so fullscreen, playback and visible-asset state are shared
     * beyond this fragment, unlike mediaDetailViewModel.
     */
    internal val globalMediaStateViewModel: GlobalMediaStateViewModel by activityViewModels()

    private val args: MediaDetailFragmentArgs by navArgs()

    private val assetId: String
        get() = args.assetId

    /**
     * Stays null until prepareOptionsMenu runs.
     */
    internal var favoriteMenuItem: MenuItem? = null
    /**
     * Lazy because requireContext() throws while detached, so the first read must happen while
     * attached; both heart icons are tinted white to match menuTintRes.
     */
    internal val favoriteDrawable: Drawable by lazy {
        LdsDrawableUtil.tintDrawable(
            requireContext(),
            R.drawable.ic_lds_heart_filled_24dp,
            R.color.white
        )
    }

    internal val unfavoriteDrawable: Drawable by lazy {
        LdsDrawableUtil.tintDrawable(
            requireContext(),
            R.drawable.ic_lds_heart_24dp,
            R.color.white
        )
    }

    override fun onResume() {
        super.onResume()
        // Mark this asset as the currently visible one
        mediaDetailViewModel.asset?.assetId?.let {
            globalMediaStateViewModel.setCurrentlyVisibleAssetId(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.media_detail_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the toolbar are configured before setupViewModel starts collections that may
        // write to them.
        setupBindings(view)
        setupViewModel()
        initEntryDetailTitle()
    }

    private fun setupBindings(rootView: View) {
        setToolbar(binding.mediaHero.toolbar)
        // Set up hero view controls
        binding.mediaHero.setOnPlayButtonClickListener {
            setPlayerVisible(true)
            mediaDetailViewModel.onPlayClick(true)
        }
        binding.mediaHero.setOnClickListener {
            setPlayerVisible(true)
            mediaDetailViewModel.onPlayClick(false)
        }
        binding.mediaHero.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // Hidden until loadDetails finds a video or audio asset.
        binding.mediaHero.playButtonVisible = false

        //Alter position of player based on the height of the status bar
        binding.playerStatusBarView.setHeight(
            ldsUiUtil.getStatusBarHeight(rootView.context)
        )
        // Draws the player container above any overlapping siblings in the layout.
        binding.playerContainer.bringToFront()
    }

    /**
     * Sizes are integer resources read as sp; with a max of 24, min of 14 and step of 2, the title
     * would try 24, 22 and so on down to 14 sp until it fits.
     */
    private fun initEntryDetailTitle() {
        val maxSizeSp = resources.getInteger(R.integer.media_detail_title_max_text_size)
        val minSizeSp = resources.getInteger(R.integer.media_detail_title_min_text_size)
        val granularitySp = resources.getInteger(R.integer.media_detail_title_step_size)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.mediaDetailInfo.mediaTitleTextView,
            minSizeSp,
            maxSizeSp,
            granularitySp,
            TypedValue.COMPLEX_UNIT_SP,
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Read before the ConstraintSet is applied, because applyTo also resets each view's
        // visibility to the layout's value; setPlayerVisible restores it afterwards.
        val playerVisible = binding.playerContainer.isVisible
        val isFullscreen = globalMediaStateViewModel.isFullscreen
        // Re-apply the layout's constraints for the new configuration
        ConstraintSet().apply {
            // Cloning from the layout resource picks up the variant for the new configuration.
            clone(context, R.layout.media_detail_fragment)
            applyTo(binding.mediaDetailConstraintLayout)
        }
        // The status bar height can differ after rotation, so the spacer is measured again.
        binding.playerStatusBarView.setHeight(ldsUiUtil.getStatusBarHeight(binding.playerStatusBarView.context))

        setPlayerVisible(playerVisible)
        // Fullscreen is cleared on every configuration change.
        globalMediaStateViewModel.setFullscreen(false)
    }

    /**
     * Each menu item looked up here must exist in menu_media_detail; a missing download item makes
     * findItem return null and the actionView access throws.
     */
    override fun prepareOptionsMenu(menu: Menu) {
        super.prepareOptionsMenu(menu)
        val downloadMenuItem = menu.findItem(R.id.menuDownload)
        val downloadMenuItemView = downloadMenuItem.actionView
        setupDownloadMenuItem(downloadMenuItemView)

        favoriteMenuItem = menu.findItem(R.id.menuFavorite)
    }

    private fun setupDownloadMenuItem(downloadMenuItemView: View) {
        // Replaces the stored binding each time the menu is prepared, so the download observers
        // update whichever action view was bound last.
        downloadActionBinding = DataBindingUtil.bind(downloadMenuItemView)
        downloadActionBinding?.run {
            root.setOnClickListener {
                mediaDetailViewModel.toggleDownload()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            R.id.menuAddToPlaylist -> showAddToCollectionSelector()
            R.id.menuFavorite -> mediaDetailViewModel.toggleFavorite()
            R.id.share -> mediaDetailViewModel.share()
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the handled ids as consumed; any other id goes to the superclass.
        return true
    }

    private fun setupViewModel() {
        observeCollectionTypeSelection {
            mediaDetailViewModel.addToCollection(it)
        }

        // Each collection below runs only while the view lifecycle is at least at the
        // Lifecycle.State passed with it.
        val lifecycleGroup = LifecycleGroup(viewLifecycleOwner)

        lifecycleGroup.collectInLifecycle(mediaDetailViewModel.assetFlow, Lifecycle.State.STARTED, this::collectAssetDetails)
        // assetFlow is collected twice: at STARTED for display and at RESUMED for the
        // visible-asset id, so the id updates only while this screen is resumed.
        lifecycleGroup.collectInLifecycle(mediaDetailViewModel.assetFlow, Lifecycle.State.RESUMED, this::collectVisibleAssetIds)

        lifecycleGroup.collectInLifecycle(mediaDetailViewModel.favoriteFlow, Lifecycle.State.STARTED, this::collectFavorites)

        // combine waits until all five flows have emitted once, then re-emits on any change with
        // the latest value of each.
        val mediaStateFlow = combine(
            globalMediaStateViewModel.fullscreenFlow,
            globalMediaStateViewModel.playbackStateFlow,
            globalMediaStateViewModel.currentItemFlow,
            mediaDetailViewModel.assetFlow,
            globalMediaStateViewModel.currentlyVisibleAssetIdFlow,
            transform = transformMediaState()
        )
        lifecycleGroup.collectInLifecycle(mediaStateFlow, Lifecycle.State.STARTED, this::collectMediaState)

        lifecycleGroup.collectInLifecycle(mediaDetailViewModel.eventChannel, Lifecycle.State.STARTED, this::collectEvents)

        mediaDetailViewModel.downloadedLiveData.observe(viewLifecycleOwner) { downloaded ->
            if (downloaded == null) {
                Timber.i("Cannot post null value to a non-null LiveData")
                return@observe
            }
            downloadActionBinding?.run {
                // The action icon switches between downloaded and download drawables;
                // downloadIconView may be null, in which case nothing changes.
                val downloadIconResId = if (downloaded) R.drawable.ic_downloaded_24 else R.drawable.ic_download_24
                downloadIconView?.setImageResource(downloadIconResId)
            }
        }

        mediaDetailViewModel.downloadProgressLiveData.observe(viewLifecycleOwner) { progress ->
            if (progress == null) {
                Timber.i("Cannot post null value to a non-null LiveData")
                return@observe
            }
            downloadActionBinding?.run {
                downloadProgressView?.run {
                    DownloadUiUtil.showInstallProgress(progress, this)
                }
            }
        }

    }

    /**
     * In fullscreen the player fills width and height, the scroll view fills the viewport and is
     * locked, the status bar spacer and fullscreenExcludesGroup are hidden, and nav-bar padding
     * drops to zero.
     */
    internal fun setFullscreen(isFullscreen: Boolean) {
        binding.playerContainer.setFullscreenWidthAndHeight(isFullscreen)
        binding.mediaDetailScrollView.setFullscreenWidth(isFullscreen)

        binding.mediaDetailScrollView.isFillViewport = isFullscreen
        binding.mediaDetailScrollView.locked = isFullscreen

        binding.playerStatusBarView.isGone = isFullscreen
        updateViewMargins(isFullscreen)
        if (isFullscreen) {
            // Scrolling to the top keeps the player in view once the scroll view is locked.
            binding.mediaDetailScrollView.scrollTo(0, 0)
        }

        binding.fullscreenExcludesGroup.isGone = isFullscreen
    }

    internal fun loadDetails(asset: Asset) {
        val imageRenditions = ImageRenditions(asset.thumbnail)
        binding.mediaHero.imageView.load(imageRenditions) {
            crossfade(true)
        }
        binding.mediaDetailInfo.setTitle(asset.title)
        binding.mediaDetailInfo.setSubTitle(asset.description)

        // Video and audio show a duration and the play button; text opens its player at once with
        // a fixed ratio and no hero controls; other types show only the hero.
        when (asset.assetType) {
            is MediaType.Video, MediaType.Audio -> {
                // A null duration is formatted as 0L.
                binding.mediaHero.setDuration(timeUtil.formatMediaInterval(asset.duration ?: 0L))
                binding.mediaHero.playButtonVisible = true
                binding.fullscreenExcludesGroup.isVisible = true
            }
            is MediaType.Text -> {
                binding.mediaHero.setDuration(null)
                binding.mediaHero.playButtonVisible = false
                binding.fullscreenExcludesGroup.isGone = true
                setPlayerVisible(true)
                updateTextSlideAspectRatio()

                asset.textSlideStyle?.run {
                    // The player background takes the slide style's document color; without a
                    // style it is left unchanged.
                    binding.playerContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), documentBackgroundColorId))
                }
            }
            else -> {
                binding.mediaHero.setDuration(null)
                binding.mediaHero.playButtonVisible = false
                binding.fullscreenExcludesGroup.isVisible = true
            }
        }

        // Runs for every asset type, so a player fragment always replaces the previous one.
        loadPlayerFragment(asset)
    }

    private fun loadPlayerFragment(asset: Asset) {
        // Any type other than these four throws IllegalStateException from error().
        val playerFragment = when (asset.assetType) {
            is MediaType.Video -> VideoPlayerFragment.newInstance(assetId)
            is MediaType.Audio -> AudioPlayerFragment.newInstance(assetId)
            is MediaType.Image -> ImagePlayerFragment.newInstance(assetId)
            is MediaType.Text -> TextSlidePlayerFragment.newInstance(assetId)
            else -> error("Invalid asset type: ${asset.assetType}")
        }
        // Set before the commit so the new player starts with the container's current visibility.
        playerFragment.userVisibleHint = binding.playerContainer.isVisible
        childFragmentManager
            .beginTransaction()
            .replace(binding.playerContainer.id, playerFragment, PLAYER_TAG)
            .commit()
    }

    private fun updateTextSlideAspectRatio() {
        // Landscape uses AspectRatio.H_6_5 and portrait H_5_6.
        val aspectRatio = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AspectRatio.H_6_5.dimensionRatio
        } else {
            AspectRatio.H_5_6.dimensionRatio
        }
        ConstraintSet().apply {
            // Cloned from the live content layout, so only the player's ratio changes and other
            // constraints stay as they are.
            clone(binding.mediaDetailContent)
            setDimensionRatio(binding.playerContainer.id, aspectRatio)
            applyTo(binding.mediaDetailContent)
        }
    }

    internal fun setPlayerVisible(show: Boolean) {
        binding.playerContainer.isVisible = show
        // Does nothing to a player if none has been added yet; the container visibility still
        // changes.
        childFragmentManager.findFragmentByTag(PLAYER_TAG)?.run {
            userVisibleHint = show
            if (show && this is BaseVideoPlayerFragment) {
                setManagerApiToFull()
            }
        }
    }

    private fun updateViewMargins(isFullscreen: Boolean) {
        // Returns without changes when the fragment is detached.
        val c = context ?: return
        val navBarSize = ldsUiUtil.getNavigationBarHeight(c.resources)
        when (ldsUiUtil.getNavigationBarPosition(c.resources)) {
            // Padding goes on the side the navigation bar occupies; with a 48px bottom bar it is
            // 48 normally and 0 in fullscreen.
            NavBarPosition.BOTTOM -> binding.mediaDetailScrollView.setViewPadding(bottom = if (isFullscreen) 0 else navBarSize)
            NavBarPosition.RIGHT -> binding.mediaDetailScrollView.setViewPadding(right = if (isFullscreen) 0 else navBarSize)
            // The left padding is the first positional argument of setViewPadding.
            NavBarPosition.LEFT -> binding.mediaDetailScrollView.setViewPadding(if (isFullscreen) 0 else navBarSize)
            NavBarPosition.HARDWARE -> binding.mediaDetailScrollView.setViewPadding()
        }
    }

    companion object {
        /**
         * Shared by loadPlayerFragment and setPlayerVisible to find the same child player.
         */
        private const val PLAYER_TAG = "PLAYER_TAG"

        /**
         * Builds the same argument bundle that navArgs reads, so assetId resolves when the
         * fragment is created outside navigation.
         */
        fun newInstance(assetId: String, collectionId: String): MediaDetailFragment =
            MediaDetailFragment().apply {
                arguments = MediaDetailFragmentArgs(
                    assetId, collectionId
                ).toBundle()
            }
    }
}
