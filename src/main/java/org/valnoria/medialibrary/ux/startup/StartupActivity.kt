/*
 * Startup screen that passes events from StartupViewModel to the UI. Progress events drive a
 * progress bar, and completion opens either the intro or the initial activity through
 * InternalIntents. Errors show a dialog that can't be dismissed. The view model decides when each
 * event is sent, and retries go back to it.
 */
package org.valnoria.medialibrary.ux.startup

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.intent.InternalIntents
import timber.log.Timber

@AndroidEntryPoint
class StartupActivity : Hilt_StartupActivity(), StartupContract.View {

    @Inject
    lateinit var internalIntents: InternalIntents

    private val viewModel: StartupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("========== STARTING LDS MEDIA LIBRARY ==========")

        setContentView(R.layout.startup)

        setupViewModel()
    }

    private fun setupViewModel() {
        // Events are taken only while the activity is at least STARTED. Events sent while it is
        // stopped wait in the channel, and the loop ends when the channel is closed.
        lifecycleScope.launchWhenStarted {
            for (event in viewModel.eventChannel) {
                when (event) {
                    is StartupViewModel.Event.ProgressUpdate -> updateProgress(event.progress.progress, event.progress.max)
                    is StartupViewModel.Event.StartupComplete -> onComplete(event.showIntro)
                    is StartupViewModel.Event.StartupError -> showError(event.error)
                }
            }
        }
    }

    override fun updateProgress(progress: Int, max: Int) {
        findViewById<ContentLoadingProgressBar>(R.id.startupProgressBar).show()
        findViewById<ContentLoadingProgressBar>(R.id.startupProgressBar).progress = progress
        findViewById<ContentLoadingProgressBar>(R.id.startupProgressBar).max = max
    }

    override fun onComplete(showIntro: Boolean) {
        if (showIntro) {
            internalIntents.startIntroActivity(this)
        } else {
            internalIntents.startInitialActivity(this)
        }
        // Finishing removes the startup screen from the back stack, so pressing Back on the next
        // screen doesn't return here.
        finish()
    }

    private fun showError(error: StartupViewModel.StartupError) {
        val builder = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.app_name)
            .setMessage(error.messageId)
            .setCancelable(false)

        // The dialog stays up until a button is pressed. Retry hands control back to the view
        // model, whose new events arrive through the same loop. Cancel or OK closes this activity
        // and those below it in the task with the same affinity.
        if (error.allowRetry) {
            builder.setPositiveButton(R.string.retry) { _, _ -> viewModel.retryStartup() }
            builder.setNegativeButton(R.string.cancel) { _, _ -> finishAffinity() }
        } else {
            builder.setPositiveButton(R.string.ok) { _, _ -> finishAffinity() }
        }

        builder.show()
    }
}
