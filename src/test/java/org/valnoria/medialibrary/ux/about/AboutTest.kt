package org.valnoria.medialibrary.ux.about

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.valnoria.medialibrary.App
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ux.settings.launchStarted
import org.valnoria.medialibrary.ux.settings.openSettings
import org.valnoria.medialibrary.ux.settings.scrollDownTo
import org.valnoria.medialibrary.ux.settings.tap

/**
 * About, opened from Settings: all its rows, title over date, with the legal dates, copyright and links
 * of the stand-in server's about and legal config.
 */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @get:Rule
    val server = StandInServer()

    @Test
    fun aboutShowsAllRowsWithTheConfigsLegalDatesAndLinks() {
        val settings = openSettings()
        // The row is scrolled into view by its preference key first, so it is present for tap to
        // find by its title.
        settings.scrollDownTo("KEY_ABOUT")
        assertTrue(tap(settings.window.decorView, "About"))
        val about = launchStarted<AboutActivity>()

        val rows = about.findViewById<RecyclerView>(R.id.aboutRecyclerView)
        // The titles and dates come out interleaved. Each legal document gives two entries and
        // Acknowledgements, which has no date, gives one, so there are five in all.
        assertEquals(
            listOf("Terms of use", "Updated 2023-11-01", "Privacy policy", "Updated 2024-01-15", "Acknowledgements"),
            texts(rows)
        )
        // Each row must have been laid out with a height above zero; a collapsed row would still
        // pass the text check above.
        assertTrue((0 until rows.childCount).all { rows.getChildAt(it).height > 0 })
        val copyright = about.findViewById<TextView>(R.id.aboutCopyright)
        assertEquals("Copyright © 2024", copyright.text.toString())
        assertTrue(copyright.top >= rows.bottom)

        assertTrue(tap(rows, "Privacy policy"))
        settle(about)
        // Robolectric records the started viewer on the application's shadow instead of launching
        // it, and nextStartedActivity takes that intent off the record.
        val link: Intent = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The expected link is built from server.url, so it follows the rule's address, followed
        // by the legal config's path and the eng language.
        assertEquals(server.url + "services/platform/v3/resources/privacy-policy?lang=eng", link.dataString)
    }
}
