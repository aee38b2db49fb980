/*
 * Reaches the feedback form through its Settings row and checks that its four input layouts are
 * visible and carry the right hints. The row opens AboutActivity, the same host as the About
 * screen. The layout ids come from the org.valnoria.mobile.about R class, not from the app's own
 * R.
 */
package org.valnoria.medialibrary.ux.about

import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.ux.settings.launchStarted
import org.valnoria.medialibrary.ux.settings.openSettings
import org.valnoria.medialibrary.ux.settings.scrollDownTo
import org.valnoria.medialibrary.ux.settings.tap
import org.valnoria.mobile.about.R

/**
 * Feedback, opened from Settings: each field of the form says what it is for.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @get:Rule
    val server = StandInServer()

    @Test
    fun feedbackFieldsSayWhatEachIsFor() {
        val settings = openSettings()
        // The row is scrolled into view by its key so that tap can find it by its title.
        settings.scrollDownTo("PREF_FEEDBACK")
        assertTrue(tap(settings.window.decorView, "Feedback"))
        val feedback = launchStarted<AboutActivity>()

        val fields = listOf(R.id.feedbackCategoryDropdown, R.id.feedbackNameTextInputLayout, R.id.feedbackEmailTextInputLayout, R.id.feedbackDescriptionTextInputLayout)
            .map { feedback.findViewById<TextInputLayout>(it) }
        // isShown is true only when the view and every ancestor are visible, so a field inside a
        // hidden section fails here.
        assertTrue(fields.all { it.isShown })
        // The hints are read in the order of the id list above, so the two lists must keep the
        // same order.
        assertEquals(listOf("Category", "Name", "Email", "Description"), fields.map { it.hint.toString() })
    }
}
