/*
 * Sets up the add-to screen from its navigation arguments and closes at once if they cannot be
 * read. Then it starts the addToNav graph with the asset ids and collection type and listens for
 * view model events. ShowCreatePlaylist and ShowCreatePresentation open a title dialog, and the
 * entered title is passed back to createPlaylist or createPresentation. The menu offers a new-list
 * item, and Up closes the whole activity.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.updatePaddingRelative
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.ActivityAddPresentationBinding
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.mobile.ext.collectWhenStarted
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil
import timber.log.Timber

/**
 * Picks the playlist or presentation that the given assets are added to, or creates a new one for
 * them; the pickers run in the addToNav graph.
 */
@AndroidEntryPoint
class AddToCollectionActivity : Hilt_AddToCollectionActivity() {

    /**
     * Filled by the Hilt base class before onCreate runs, so it is ready when the app bar is
     * padded.
     */
    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    /**
     * Built lazily from the intent extras; reading it throws when a required extra is missing,
     * which validateIntentExtras catches.
     */
    private val args: AddToCollectionActivityArgs by navArgs()
    private val viewModel: AddToCollectionViewModel by viewModels()

    lateinit var binding: ActivityAddPresentationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_presentation)

        // Without valid extras there is nothing to add, so the screen closes.
        val args = validateIntentExtras() ?: return finish()

        // The app bar draws under the status bar, so it is padded down by the bar's height.
        binding.addPresentationAppbar.apply {
            // Adds the status bar height to the padding the layout already gives, e.g. 8 px plus a
            // 24 px bar gives 32 px.
            updatePaddingRelative(top = paddingTop + ldsUiUtil.getStatusBarHeight(this@AddToCollectionActivity))
        }
        setSupportActionBar(binding.addPresentationToolbar)
        supportActionBar?.apply {
            // PLAYLIST gets the playlist title; every other type gets the presentation title.
            setTitle(if (args.collectionType == CollectionType.PLAYLIST) R.string.add_to_playlist else R.string.add_to_presentation)
            subtitle = args.assetTitle
            setDisplayHomeAsUpEnabled(true)
            // The up arrow is replaced by a gray close icon because Up ends the activity.
            setHomeAsUpIndicator(LdsDrawableUtil.tintDrawable(this@AddToCollectionActivity, R.drawable.ic_clear_24, R.color.gray_40))
        }

        // Set on every creation; after a restore the controller brings back its own back stack.
        (supportFragmentManager.findFragmentById(R.id.add_to_presentation_container) as NavHostFragment).navController
            .setGraph(R.navigation.add_to_nav, AddToCollectionFragmentArgs(args.assetIdArray, args.collectionType).toBundle())

        viewModel.eventChannel.collectWhenStarted(this) { event ->
            when (event) {
                // The title typed into either dialog is turned into a string and passed to the
                // matching create method on the view model.
                AddToCollectionViewModel.Event.ShowCreatePlaylist ->
                    DialogUtil.showCreatePlaylistDialog(this, lifecycle) { title -> viewModel.createPlaylist(title.toString()) }
                AddToCollectionViewModel.Event.ShowCreatePresentation ->
                    DialogUtil.showCreatePresentationDialog(this, lifecycle) { title -> viewModel.createPresentation(title.toString()) }
            }
        }
    }

    /**
     * fromBundle throws when a required extra is missing; that is logged and gives null.
     */
    private fun validateIntentExtras(): AddToCollectionActivityArgs? = try {
        // With no extras the result is null without touching args; otherwise reading args parses
        // the extras and may throw.
        intent.extras?.let { args }
    } catch (e: Exception) {
        Timber.e(e, "Unable to show AddToCollectionActivity. Missing required args")
        null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_to_collection, menu)
        // The label follows the view model's collection type: PLAYLIST shows the new playlist
        // label, anything else the new presentation label.
        menu.findItem(R.id.menuNewList)?.setTitle(
            if (viewModel.collectionType == CollectionType.PLAYLIST) R.string.new_playlist else R.string.new_presentation
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuNewList -> {
                viewModel.createNewList()
                true
            }
            android.R.id.home -> {
                // Home closes the activity instead of stepping back inside the picker graph.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
