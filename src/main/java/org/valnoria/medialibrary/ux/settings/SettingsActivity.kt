/*
 * Hosts the settings screen in a single-fragment container, with a toolbar whose padding is pushed
 * down by the status bar height. It records the language id from Prefs on first launch and keeps
 * it across recreation through the saved state bundle. Back presses, including the toolbar home
 * button, go first to SettingsFragment. If the stored language no longer matches the recorded one,
 * back restarts the app through InternalIntents instead of finishing normally. showLanguages swaps
 * the container to the language list on the back stack.
 */
package org.valnoria.medialibrary.ux.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.databinding.ActivitySingleFragmentNoDrawerBinding
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ux.language.LanguageFragment
import org.valnoria.mobile.ui.util.LdsDrawableUtil

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var internalIntents: InternalIntents

    @Inject
    lateinit var prefs: Prefs

    lateinit var binding: ActivitySingleFragmentNoDrawerBinding

    private var settingsFragment: SettingsFragment? = null

    /**
     * Holds the language in effect when the screen opened; onBackPressed compares it with Prefs to
     * detect a change.
     */
    var languageId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize activity binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single_fragment_no_drawer)

        // Setup states per configuration
        if (savedInstanceState == null) {
            languageId = prefs.languageId
        } else {
            // After recreation, the saved value wins, so a language change made earlier in this
            // session is still detected. It falls back to the empty default if the key is absent.
            languageId = savedInstanceState.getString(LANGUAGE_ID_KEY) ?: languageId
        }

        // Adjust padding for status bar
        with(binding.appBarContainer.appbar) {
            // The top padding keeps its layout value plus the status bar height, for example 8 px
            // + 63 px = 71 px, so the toolbar sits below the status bar.
            setPaddingRelative(
                paddingStart,
                paddingTop + statusBarHeight,
                paddingEnd,
                paddingBottom
            )
        }

        // Setup app bar
        setSupportActionBar(binding.appBarContainer.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(LdsDrawableUtil.tintDrawable(this@SettingsActivity, R.drawable.ic_arrow_back_24, R.color.gray_40))
        }
        setTitle(R.string.settings)

        // Show settings fragment
        if (savedInstanceState == null) {
            settingsFragment = SettingsFragment().also {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, it, SettingsFragment.TAG)
                    .commit()
            }
        } else {
            (supportFragmentManager.findFragmentByTag(SettingsFragment.TAG) as? SettingsFragment)?.let {
                settingsFragment = it
            }
        }

        // Setup dev prefs
        prefs.setMobileDevPrefs("org.valnoria.medialibrary")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(LANGUAGE_ID_KEY, languageId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up button takes the same path as system back, including the
            // language-change restart.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The fragment gets the first chance to consume back. If it does, no language check or
        // default handling runs.
        if (settingsFragment?.onBackPressed() == true) return
        // This check runs before super, so a changed language restarts through the startup
        // activity even while the language list is still on the back stack.
        if (languageId != prefs.languageId) {
            internalIntents.startStartupActivity(this)
            return
        }
        super.onBackPressed()
    }

    fun showLanguages() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, LanguageFragment.newInstance())
            .addToBackStack("lml.LanguageFragment")
            .commit()
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. It yields 0 when the resource
     * id is not found, which leaves the app bar padding unchanged.
     */
    private val statusBarHeight: Int
        get() {
            var result = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

    companion object {

        const val LANGUAGE_ID_KEY = "languageId"
    }
}
