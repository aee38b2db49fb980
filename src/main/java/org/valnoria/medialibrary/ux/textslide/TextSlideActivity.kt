/*
 * Sets up the text slide editor's screen. The layout comes through data binding and its toolbar
 * becomes the action bar. A CheckmarkOnNavigatedListener is given the edit destination's id and
 * watches the nav host's controller. The home button is then sent to the activity's
 * TextSlideViewModel instead of navigating up.
 */
package org.valnoria.medialibrary.ux.textslide

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.TextSlideActivityBinding
import org.valnoria.medialibrary.ui.util.CheckmarkOnNavigatedListener

/**
 * Hosts the text slide editor; the presentation and slide ids of the intent are the editor's
 * navigation arguments. The checkmark in place of the up arrow saves the slide.
 */
@AndroidEntryPoint
class TextSlideActivity : Hilt_TextSlideActivity() {

    private val textSlideViewModel: TextSlideViewModel by viewModels()

    lateinit var binding: TextSlideActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.text_slide_activity)

        setSupportActionBar(binding.textSlideAppbar.mainToolbar)

        (supportFragmentManager.findFragmentById(R.id.textSlideNavHostFragment) as NavHostFragment).navController
            .addOnDestinationChangedListener(CheckmarkOnNavigatedListener(this, R.id.editTextSlideFragment))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Here the home id stands for the checkmark, so it saves instead of navigating up.
            // Returning true keeps the default up handling from also running.
            textSlideViewModel.onCheckIconClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
