/*
 * Hosts the entry pager screen: it inflates a data-bound layout drawn edge to edge, then reads the
 * view model's event channel and closes the activity when a dismiss event arrives.
 */
package org.valnoria.medialibrary.ux.entry.pager

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.ActivityEntryPagerBinding
import kotlin.coroutines.CoroutineContext

@AndroidEntryPoint
class EntryPagerActivity: Hilt_EntryPagerActivity(), CoroutineScope {

    private lateinit var binding : ActivityEntryPagerBinding
    private val viewModel: EntryPagerViewModel by viewModels()

    /**
     * Parent job for coroutines started through this activity's own main-thread scope; the
     * observer below uses lifecycleScope instead.
     */
    private val activityJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + activityJob

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off system-window fitting, so the layout is drawn behind the status and navigation
        // bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_entry_pager)

        setupViewModelObservers()
    }

    private fun setupViewModelObservers() {
        val eventChannel = viewModel.eventChannel
        // The loop runs only while the activity is at least started, and it ends when the channel
        // closes or the lifecycle is destroyed; only DismissView is acted on, and any other event
        // is read and dropped.
        lifecycleScope.launchWhenStarted {
            for (event in eventChannel) {
                if (event is EntryPagerViewModel.Event.DismissView) {
                    finish()
                }
            }
        }
    }

}
