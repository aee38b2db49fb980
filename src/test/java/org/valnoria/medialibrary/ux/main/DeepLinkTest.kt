package org.valnoria.medialibrary.ux.main

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.valnoria.medialibrary.App
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ui.widget.BrowseAutoFitRecyclerView
import org.valnoria.medialibrary.ux.browse.BrowseAdapter

/**
 * Web deep link: links to a collection and to an asset, handed to the app while it is on another tab, open them;
 * a link with too short a path is ignored. The tabs follow the screen after the activity is recreated.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @get:Rule val server = StandInServer()
    private val app: App = ApplicationProvider.getApplicationContext()

    private lateinit var running: ActivityController<MainActivity>

    /**
     * The link as a browser hands it on: resolved by the package manager against the manifest and started as
     * Android would, in a new activity under the standard launch mode, else handed to the running one.
     */
    private fun open(link: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        intent.setClassName(target.packageName, target.name)
        val activity = if (target.launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
            Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity::class.java), intent).setup().get()
        } else {
            running.newIntent(intent).get()
        }
        return activity.also { settle(it) }
    }

    @Test
    fun webLinksOpenTheCollectionAndTheAsset() {
        startProviders(app)
        running = Robolectric.buildActivity(MainActivity::class.java)
        val onMyMedia = running.setup().get()
        onMyMedia.findViewById<BottomNavigationView>(R.id.mainBottomNavBar).selectedItemId = R.id.myMediaNavGraph
        settle(onMyMedia)

        val collection = open("https://www.mediasite.example/media/collection/nature-scenes")
        assertTrue(texts(collection.window.decorView).contains("Nature Scenes"))
        val items = collection.findViewById<BrowseAutoFitRecyclerView>(R.id.browseRecyclerView).adapter as BrowseAdapter
        assertEquals(listOf("Sunrise Over the Lake", "Red Circle", "Blue Square"), items.currentList!!.map { it.item.title })

        val asset = open("https://www.mediasite.example/media/video/sunrise-over-the-lake")
        assertTrue(texts(asset.window.decorView).containsAll(listOf("Sunrise Over the Lake", "A one-second sunrise with a gentle tone.")))

        // a link without the first segment, which parseDeepLink needs, does not reach the app
        val empty = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mediasite.example//collection/music")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertNull(app.packageManager.resolveActivity(empty, PackageManager.MATCH_DEFAULT_ONLY))
        // one with three slashes reaches it with two segments, and is ignored
        assertFalse(open("https://www.mediasite.example///collection/music").isFinishing)

        // the first activity, turned on My Media: back leads to Browse, and its tab follows
        val turned = running.recreate().get()
        turned.onBackPressedDispatcher.onBackPressed()
        settle(turned)
        assertEquals(R.id.mainBrowseFragment, turned.findViewById<BottomNavigationView>(R.id.mainBottomNavBar).selectedItemId)
    }
}
