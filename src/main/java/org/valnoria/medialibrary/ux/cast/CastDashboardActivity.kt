/*
 * Drives the cast remote. Navigation args carry the presentation id and demo mode, the view model
 * streams entry ids and commands, and the activity applies them to a view pager and to a sliding
 * panel holding the entry list; swipes flow back to the view model through onPageSelected. Every
 * exit runs finishPresentation, which posts the stop analytics, clears the playing intent and
 * finishes. Back and the home button first stop the presentation through the view model.
 */
package org.valnoria.medialibrary.ux.cast

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.updatePaddingRelative
import androidx.databinding.DataBindingUtil
import androidx.navigation.navArgs
import androidx.viewpager.widget.ViewPager
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.AnalyticData
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.analytics.AssetsData
import org.valnoria.medialibrary.databinding.CastDashboardActivityBinding
import org.valnoria.mobile.ext.collectWhenStarted
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil

/**
 * Remote for a presentation playing on a cast device: one dashboard page per entry, previous and
 * next, and a sliding list of the entries to jump to.
 */
@AndroidEntryPoint
class CastDashboardActivity : Hilt_CastDashboardActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    @Inject
    lateinit var castManager: CastManager

    /**
     * Read from the intent extras; toBundle puts the same arguments into the intent the playlist
     * manager reopens.
     */
    private val args: CastDashboardActivityArgs by navArgs()
    private val viewModel: CastDashboardPagerViewModel by viewModels()

    /**
     * Set first thing in onCreate; the back callback and the observers that read it are added only
     * afterwards.
     */
    lateinit var binding: CastDashboardActivityBinding
    private lateinit var adapter: CastDashboardPagerAdapter

    /**
     * Back first closes the entry list; otherwise it ends the presentation.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.slidingLayout.panelState == PanelState.EXPANDED) {
                viewModel.hideSlidingPane()
            } else {
                endPresentation()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.cast_dashboard_activity)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // The app bar draws under the status bar, so it is padded down by the bar's height.
        binding.appBar.apply { updatePaddingRelative(top = paddingTop + ldsUiUtil.getStatusBarHeight(this@CastDashboardActivity)) }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(LdsDrawableUtil.tintDrawable(this@CastDashboardActivity, R.drawable.ic_clear_24, R.color.white))
        }

        adapter = CastDashboardPagerAdapter(this, supportFragmentManager, args.demoMode)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageSelected(position)
            }
        })

        // Only on first creation; after recreation the fragment manager restores the entry list,
        // and replacing it again would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.slidingPanel, CastEntryListFragment.newInstance(this, args.presentationId))
                .commit()
        }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        setupViewModelObservers()
    }

    private fun setupViewModelObservers() {
        viewModel.entryIdsFlow.collectWhenStarted(this) { entryIds ->
            adapter.entryIds = entryIds.entryIds
            // NO_POSITION leaves currentItem untouched, so an emission without a start page keeps
            // whatever page the pager is on.
            if (entryIds.initialPosition != CastDashboardPagerViewModel.NO_POSITION) {
                binding.viewPager.currentItem = entryIds.initialPosition
            }
            // Reported by hand because the page listener isn't called when the page stays the
            // same, e.g. initialPosition 0 on a pager already at 0.
            viewModel.onPageSelected(binding.viewPager.currentItem)
        }

        // The playlist manager plays this presentation, so its notification and controls lead back
        // here while it does.
        viewModel.selectedIdLiveData.observe(this) { selectedId ->
            selectedId?.mediaPlaylistManager?.playingActivityIntent = Intent(this, CastDashboardActivity::class.java).putExtras(args.toBundle())
        }

        viewModel.eventChannel.collectWhenStarted(this) { event ->
            when (event) {
                // The pager clamps out-of-range pages, so Previous on page 0 asks for -1 and stays
                // at 0, and Next on the last page stays put.
                CastDashboardPagerViewModel.Event.PreviousEntry -> binding.viewPager.currentItem = binding.viewPager.currentItem - 1
                CastDashboardPagerViewModel.Event.NextEntry -> binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                is CastDashboardPagerViewModel.Event.SelectPage -> if (event.page >= 0) binding.viewPager.currentItem = event.page
                is CastDashboardPagerViewModel.Event.ShowSlideList ->
                    binding.slidingLayout.panelState = if (event.expand) PanelState.EXPANDED else PanelState.COLLAPSED
                // Unlike back and the home button, this leaves without calling
                // viewModel.endPresentation.
                CastDashboardPagerViewModel.Event.DismissView -> finishPresentation()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cast, menu)
        // The cast button is hooked to menuCast in the menu inflated just above, so it needs that
        // inflate first.
        castManager.setupCastButton(this, menu, R.id.menuCast)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            endPresentation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stops the presentation on the cast device and leaves.
     */
    private fun endPresentation() {
        viewModel.endPresentation()
        finishPresentation()
    }

    /**
     * Reports how much of the presentation was shown, as the entry player does when it exits, and
     * closes the dashboard.
     */
    private fun finishPresentation() {
        (analytics.analyticData as? AssetsData)?.toMap()?.let {
            // Posted only when the current analytic data is asset data; the reset that follows
            // means a second call posts nothing and later screens start from empty data.
            analytics.postEvent("Content stop", it)
        }
        analytics.analyticData = AnalyticData()
        // Undoes the intent set by the selectedIdLiveData observer, so the playlist notification
        // stops leading back to a closed dashboard.
        viewModel.selectedIdLiveData.value?.mediaPlaylistManager?.playingActivityIntent = null
        finish()
    }
}
