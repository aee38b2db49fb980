/*
 * Hosts a nested navigation graph inside a data-bound layout. The graph is set up from the intent
 * extras, and the activity closes itself if those extras are absent or incomplete. A click on the
 * root layout also closes it, and back presses move up the graph before falling through to the
 * default handling.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import dagger.hilt.android.AndroidEntryPoint
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.ActivityAddBrowseBinding
import timber.log.Timber

@AndroidEntryPoint
class AddBrowseActivity : Hilt_AddBrowseActivity() {

    private val args: AddBrowseActivityArgs by navArgs()
    /**
     * The controller is looked up again on each access, so it is only usable once setContentView
     * has inflated the container.
     */
    private val navController get() = findNavController(R.id.add_browse_container)

    lateinit var binding: ActivityAddBrowseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initNavGraph, because that call looks up the
        // container view by id.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_browse)

        initNavGraph()
        setupBindings()
    }

    private fun setupBindings() {
        binding.addBrowseConstraintLayout.setOnClickListener { finish() }
    }

    private fun initNavGraph() {
        // The args are parsed by hand here so that missing extras are logged and lead to finish
        // instead of a crash.
        val args = validateIntentExtras()
        if (args != null) {
            navController.setGraph(R.navigation.add_nav_graph, args.toBundle())
        } else {
            finish()
        }
    }

    /**
     * Returns null in two cases: when the intent carries no extras at all, or when fromBundle
     * throws because a required key is absent.
     */
    private fun validateIntentExtras(): AddBrowseActivityArgs? = try {
        intent.extras?.let { AddBrowseActivityArgs.fromBundle(it) }
    } catch (e: Exception) {
        Timber.e(e, "Unable to show AddBrowseActivity. Missing required args")
        null
    }

    /**
     * Back navigates up within the nested graph. At the graph's start destination navigateUp
     * returns false and super handles back instead.
     */
    override fun onBackPressed() {
        if (!findNavController(R.id.add_browse_container).navigateUp()) {
            super.onBackPressed()
        }
    }
}
