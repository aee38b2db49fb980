/*
 * Runs a first-launch walkthrough. onCreate styles the inherited intro screen with a white
 * background and a pink tint, then queues six IntroFragment slides. Pressing done or skip both
 * lead to closeIntro. closeIntro clears the showIntro preference, launches the initial activity
 * through the injected InternalIntents, and finishes this activity.
 */
package org.valnoria.medialibrary.ux.intro

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.prefs.Prefs

@AndroidEntryPoint
class IntroActivity : Hilt_IntroActivity() {

    @Inject
    lateinit var internalIntents: InternalIntents
    @Inject
    lateinit var prefs: Prefs

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The white background is reused for the bar and the separator. The pink tint goes to the
        // done text, the skip button, the arrow and the first indicator color, with black as the
        // second indicator color.
        val backgroundColor = ContextCompat.getColor(this, R.color.white)
        val tintColor = ContextCompat.getColor(this, R.color.gm_pink_10)
        showSkipButton(true)
        setDoneText(getString(R.string.get_started))
        setColorDoneText(tintColor)
        setColorSkipButton(tintColor)
        setNextArrowColor(tintColor)
        setVibrate(false)
        setBarColor(backgroundColor)
        setSeparatorColor(backgroundColor)
        setIndicatorColor(tintColor, ContextCompat.getColor(this, R.color.gm_black))

        // Calls the private no-argument overload below rather than the inherited
        // addSlide(Fragment). That overload adds all six slides.
        addSlide()
    }

    public override fun onDonePressed(currentFragment: Fragment) {
        super.onDonePressed(currentFragment)
        closeIntro()
    }

    /**
     * Skipping ends the intro exactly as done does, so a skipped intro is also marked as seen.
     */
    override fun onSkipPressed(currentFragment: Fragment) {
        super.onSkipPressed(currentFragment)
        closeIntro()
    }

    private fun addSlide() {
        addSlide(IntroFragment.newInstance(R.string.welcome, R.string.welcome_content, R.drawable.app_intro_welcome))
        addSlide(IntroFragment.newInstance(R.string.browse_and_search, R.string.browse_content, R.drawable.app_intro_browse))
        addSlide(IntroFragment.newInstance(R.string.download_and_organize, R.string.download_and_organize_content, R.drawable.app_intro_download))
        addSlide(IntroFragment.newInstance(R.string.trim_video, R.string.trim_content, R.drawable.app_intro_trim_video))
        addSlide(IntroFragment.newInstance(R.string.present_offline, R.string.present_offline_content, R.drawable.app_intro_present_offline))
        addSlide(IntroFragment.newInstance(R.string.text_slides, R.string.text_slides_intro_message, R.drawable.text_slide_walk_through))
    }

    /**
     * Shared end path for done and skip. The preference is written before the next activity
     * starts, and finish() removes the intro from the back stack, so Back does not return to it.
     */
    private fun closeIntro() {
        prefs.showIntro = false
        internalIntents.startInitialActivity(this)
        finish()
    }

}
