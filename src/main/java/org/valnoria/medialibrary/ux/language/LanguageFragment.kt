/*
 * Shows the language preference list and an empty-state indicator whose button asks the view model
 * to retry. The binding is inflated in onCreateView and the RecyclerView is wired in
 * onViewCreated. Observers are attached in onActivityCreated, after both of those steps. Language
 * lists go to the adapter, which diffs them. The empty-state flag toggles the indicator's
 * visibility.
 */
package org.valnoria.medialibrary.ux.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.LanguagePrefsFragmentBinding
import timber.log.Timber

@AndroidEntryPoint
class LanguageFragment : Hilt_LanguageFragment() {

    private val viewModel: LanguageViewModel by viewModels()
    private lateinit var binding: LanguagePrefsFragmentBinding
    /**
     * Lazy, so the adapter is built on first use in setupRecyclerView. It then stays with this
     * fragment instance when the view is recreated.
     */
    private val adapter by lazy { LanguageAdapter(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.language_prefs_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyStateIndicator.setButtonTextColor(ContextCompat.getColor(view.context, R.color.white))
        // Retry only asks the view model to refresh. The list updates through the observers below.
        binding.emptyStateIndicator.setOnButtonClickListener { viewModel.retry() }
        setupRecyclerView()
    }

    companion object {
        const val TAG = "lml.LanguageFragment"
        fun newInstance() = LanguageFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so the binding and adapter are ready before any value
        // arrives.
        setupViewModelObservers()
    }

    private fun setupViewModelObservers() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // stale binding is never touched.
        viewModel.languagesLiveData.observe(viewLifecycleOwner, Observer { languagesWrapper ->
            if (languagesWrapper != null) {
                // submitList diffs against the current list, so only changed rows rebind.
                adapter.submitList(languagesWrapper.items)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        viewModel.showEmptyState.observe(viewLifecycleOwner, Observer { showEmptyState ->
            if (showEmptyState != null) {
                // Null values are ignored and leave the indicator as it is.
                binding.emptyStateIndicator.visibility = if (showEmptyState) View.VISIBLE else View.GONE
            }
        })

    }

    private fun setupRecyclerView() {
        binding.languagePrefsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.languagePrefsRecyclerView.adapter = adapter
    }


}
