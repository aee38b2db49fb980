/*
 * Opens a featured item's detail page as a new user, presses Share, and reads the chooser intent
 * the app started to check the text it offers.
 */
package org.valnoria.medialibrary.ux.share

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.ux.openFeatured
import org.valnoria.medialibrary.ux.pressMenu
import org.valnoria.medialibrary.ux.settings.startAsNewUser

/**
 * Sharing an item: Share on an item's detail page offers the item's title and link to the apps that send
 * text.
 */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @get:Rule val server = StandInServer()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun shareOffersTheTitleAndLinkOfTheItem() {
        val main = startAsNewUser()
        main.openFeatured("Sunrise Over the Lake").pressMenu(R.id.share)

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT; !! fails the test if it is
        // absent.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // trimEnd drops the server URL's trailing slash, so exactly one slash precedes
        // media/sunrise.mp4. The text is the title, a newline, the link, then two newlines.
        assertEquals("Sunrise Over the Lake\n${server.url.trimEnd('/')}/media/sunrise.mp4\n\n", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
