/*
 * Sets up a screen for adding content to either a presentation or a playlist, with browse pages
 * shown in a tabbed pager. The two target ids arrive as navigation arguments, which args reads
 * lazily. onCreateView inflates the data-binding layout, and onViewCreated then uses that binding
 * to set the toolbar and its title, pad the app bar and build the pager. The adapter receives both
 * ids and supplies the pages and each tab's title to the mediator. newInstance writes the same
 * argument bundle that args later reads back.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.FragmentAddBrowsePagerBinding
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsUiUtil

@AndroidEntryPoint
class AddBrowsePagerFragment : Hilt_AddBrowsePagerFragment() {

    /**
     * Assigned in onCreateView, so any access before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAddBrowsePagerBinding

    @Inject
    override lateinit var castManager: CastManager
    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    private val args: AddBrowsePagerFragmentArgs by navArgs()

    /**
     * Set in setUpTabLayout; the mediator's title callback reads it, so it must be assigned before
     * attach runs.
     */
    lateinit var adapter: AddBrowsePagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_add_browse_pager, container, false)
        return binding.root
    }

    override val displayHomeAsUp = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.addBrowseToolbar)
        binding.addBrowseToolbar.setTitle(getAddToTitle())

        // Adds top padding equal to the status bar height so the toolbar sits below the status
        // bar.
        binding.addBrowseAppBar.setViewPadding(top = ldsUiUtil.getStatusBarHeight(view.context))

        setUpTabLayout()

    }

    private fun setUpTabLayout() {
        adapter = AddBrowsePagerAdapter(
            requireContext(),
            args.presentationId,
            args.playlistId,
            requireActivity()
        )
        binding.addBrowseViewPager.adapter = adapter
        // Swiping is turned off, so pages change only when a tab is selected through the mediator.
        binding.addBrowseViewPager.isUserInputEnabled = false

        TabLayoutMediator(binding.addBrowseTabLayout, binding.addBrowseViewPager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.attach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up finishes the whole host activity instead of popping back within it, then reports
            // the item as not handled.
            android.R.id.home -> {
                activity?.finish()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun getAddToTitle(): Int {
        // Example: presentationId "" with playlistId "p1" gives add_to_playlist; if both are
        // empty, the first branch still wins.
        return when {
            args.presentationId.isNullOrEmpty() -> R.string.add_to_playlist
            args.playlistId.isNullOrEmpty() -> R.string.add_to_presentation
            else -> 0
        }
    }

    companion object {
        fun newInstance(
            presentationId: String = "",
            playlistId: String = ""
        ): AddBrowsePagerFragment {
            return AddBrowsePagerFragment().apply {
                // The empty-string defaults keep both keys in the bundle, so fromBundle finds them
                // and does not throw.
                arguments = AddBrowsePagerFragmentArgs(presentationId, playlistId).toBundle()
            }
        }
    }

}
