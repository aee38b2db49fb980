/*
 * A base fragment that shows text slides in a player screen. It inflates a data-bound layout,
 * creates a new TextSlideMediaApi once the view exists, and sends taps on the document viewer and
 * the surrounding layout to an overridable hook. In landscape it pads the content sideways by the
 * navigation bar height, recomputing this after every configuration change. When the view is
 * destroyed it removes that API from the subclass's playlist manager and releases it.
 */
package org.valnoria.medialibrary.ux.player

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.TextSlidePlayerFragmentBinding
import org.valnoria.medialibrary.media.helper.TextSlideMediaApi
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.fragment.ToolbarFragment
import org.valnoria.medialibrary.ui.util.setMargins
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.mobile.ui.util.LdsUiUtil

abstract class BaseTextSlidePlayerFragment : ToolbarFragment() {

    lateinit var textSlideApi: TextSlideMediaApi
        protected set

    lateinit var binding: TextSlidePlayerFragmentBinding
        protected set

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    protected abstract var mediaPlaylistManager: MediaPlaylistManager

    abstract val uiUtil: LdsUiUtil

    abstract fun isFullscreen(): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.text_slide_player_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new instance is made for each view, so reading textSlideApi before onViewCreated
        // throws, and onDestroyView depends on this line having run.
        textSlideApi = TextSlideMediaApi()

        setToolbar(binding.textSlidePlayerToolbar)

        binding.documentViewer.singleClickListener = { onPlayerClicked() }
        binding.textSlidePlayerConstraintLayout.setOnClickListener { onPlayerClicked() }

        updateLayoutPadding(resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val constraintSet = ConstraintSet()
        // Rebuilding the constraints from the layout resource under the new configuration resets
        // the constraint layout before the padding is applied again.
        constraintSet.clone(context, R.layout.text_slide_player_fragment)
        constraintSet.applyTo(binding.textSlidePlayerConstraintLayout)
        updateLayoutPadding(newConfig)
    }

    private fun updateLayoutPadding(configuration: Configuration) {
        // When the fragment has no context, the padding is left unchanged.
        val context = context ?: return
        val (padding, toolbarMargin) = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape lets content lay out under the navigation bar, so each side is padded by
            // that bar's height.
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            Pair(uiUtil.getNavigationBarHeight(context.resources), uiUtil.getDimensionValue(context, R.dimen.slide_grid_space))
        } else {
            // In portrait every side padding and margin, and the bottom padding, is reset to zero.
            Pair(0, 0)
        }
        binding.textSlidePlayerToolbar.setViewPadding(left = padding, right = padding)
        binding.nestedScrollViewContainer.setMargins(left = padding, right = padding)
        binding.filledView.setMargins(left = padding, right = padding)
        binding.textSlidePlayerConstraintLayout.setViewPadding(bottom = toolbarMargin)
    }

    /**
     * Does nothing by default; subclasses override it to react to taps.
     */
    protected open fun onPlayerClicked() {
    }

    override fun onDestroyView() {
        // The API is detached from the manager before it is released.
        mediaPlaylistManager.removeMediaApi(textSlideApi)
        textSlideApi.release()
        super.onDestroyView()
    }

}
