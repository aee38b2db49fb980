/*
 * Shows the entries of one presentation, whose ID comes from the navigation arguments, in a list
 * inside a sliding pane. onViewCreated wires the toolbar and list, then onActivityCreated attaches
 * the observers and passes the ID to the list view model. Entries go to the adapter, while title
 * and details set the action bar. A tapped entry goes to the activity-scoped pager view model, and
 * its selected ID comes back to the list view model.
 */
package org.valnoria.medialibrary.ux.cast

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.CastEntryListFragmentBinding
import org.valnoria.medialibrary.ui.util.TimeUtil
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.uikit.recyclerview.SpaceItemDecoration
import timber.log.Timber

@AndroidEntryPoint
class CastEntryListFragment : Hilt_CastEntryListFragment(), CastEntryAdapter.CastEntryCallbacks {
    @Inject
    lateinit var ldsUiUtil: LdsUiUtil
    /**
     * Scoped to the activity, so other fragments there share this instance, along with its pane
     * and selection state.
     */
    private val pagerViewModel: CastDashboardPagerViewModel by activityViewModels()
    private val entryListViewModel: CastEntryListViewModel by viewModels()
    /**
     * Lazy, so one adapter serves the fragment even if its view is recreated; this fragment
     * receives its selection callbacks.
     */
    private val adapter by lazy { CastEntryAdapter(this) }

    /**
     * Read from the arguments bundle, which newInstance fills with the same args class.
     */
    private val args: CastEntryListFragmentArgs by navArgs()

    private val presentationId: String
        get() = args.presentationId

    private lateinit var binding: CastEntryListFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.cast_entry_list_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the app bar by the status bar height so the toolbar sits below it.
        binding.appBar.setViewPadding(top = ldsUiUtil.getStatusBarHeight(view.context))
        binding.toolbar.navigationIcon =
            LdsDrawableUtil.tintDrawable(view.context, R.drawable.ic_clear_24, R.color.white)
        binding.toolbar.setNavigationOnClickListener {
            pagerViewModel.hideSlidingPane()
        }

        binding.recyclerView.apply {
            addItemDecoration(SpaceItemDecoration(this@CastEntryListFragment.resources.getDimensionPixelSize(R.dimen.playlist_grid_space)))
            adapter = this@CastEntryListFragment.adapter
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers go in first, so emissions that follow setPresentationId reach them.
        // viewLifecycleOwner exists here because the view is already created.
        setupViewModel()
        entryListViewModel.setPresentationId(presentationId)
    }

    private fun setupViewModel() {
        entryListViewModel.entriesLiveData.observe(viewLifecycleOwner) {
            it?.let {
                adapter.submitList(it.items)
            } ?: Timber.i("Cannot post null value to a non-null LiveData")
        }
        entryListViewModel.presentationDetails.observe(viewLifecycleOwner) {
            // Destructures the value into count and duration. A count of 3 picks the plural form
            // and is also its format argument.
            it?.let { (count, duration) ->
                val text = resources.getQuantityString(R.plurals.item, count, count)
                val subtitle = "$text | ${TimeUtil.formatMediaInterval(duration.toLong())}"
                (activity as? AppCompatActivity)?.supportActionBar?.subtitle = subtitle
            }
        }
        entryListViewModel.titleLiveData.observe(viewLifecycleOwner) {
            it?.let {
                (activity as? AppCompatActivity)?.supportActionBar?.title = it
            } ?: Timber.i("Cannot post null value to a non-null LiveData")
        }
        pagerViewModel.selectedIdLiveData.observe(viewLifecycleOwner) {
            // Only the first component, the entry ID, is used.
            it?.let { (entryId) ->
                entryListViewModel.setSelectedId(entryId)
            }
        }
    }

    override fun onEntrySelected(entryId: String) {
        pagerViewModel.onEntrySelected(entryId)
    }

    companion object {
        fun newInstance(context: Context, presentationId: String): CastEntryListFragment {
            return CastEntryListFragment().apply {
                arguments = CastEntryListFragmentArgs(presentationId).toBundle()
            }
        }
    }
}
