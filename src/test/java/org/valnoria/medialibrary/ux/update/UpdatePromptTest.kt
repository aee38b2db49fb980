/*
 * Seeds the database with an offline item and a favorite of a media type the app does not know,
 * then starts as a new user, opens the Favorites tab and taps that item. The newest dialog must be
 * the update prompt; its positive button is pressed and the activity it starts is read. The
 * expected address comes from a RemoteConfig built in the test, so the check follows whatever
 * value the config holds.
 */
package org.valnoria.medialibrary.ux.update

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.idle
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.favoriteasset.FavoriteAsset
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ux.openFavorites
import org.valnoria.medialibrary.ux.settings.startAsNewUser
import org.valnoria.medialibrary.ux.settings.tap
import org.valnoria.medialibrary.waitFor
import org.valnoria.mobile.util.EncryptUtil

/**
 * The update prompt: an item of a media type this version does not know (a favorite kept from a newer
 * version), tapped on My Media's Favorites tab, offers an update that opens the remote config's store listing.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {

    @get:Rule val server = StandInServer()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        runBlocking {
            // Both rows use the same asset id and the Unknown type, and the title the list must
            // show is stored only on the offline row. runBlocking finishes the inserts before the
            // app starts.
            val database = MainDatabaseWrapper(app)
            val type = MediaType.Unknown("PODCAST")
            database.offlineAssetDao.insert(OfflineAsset("asset-podcast", type, title = "Evening Podcast"))
            database.favoriteAssetDao.insert(FavoriteAsset(FavoriteAsset.genFavoriteId(), "asset-podcast", type))
        }
    }

    @Test
    fun anItemOfUnknownTypeOffersTheStoreListing() {
        val main = startAsNewUser()
        val favorites = main.openFavorites()
        // The list fills in the background, so the title is awaited before it is tapped.
        waitFor("the item listed") { "Evening Podcast" in texts(favorites.requireView()) }
        tap(favorites.requireView(), "Evening Podcast")
        idle()

        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // Checking the positive button's label confirms that this dialog is the update prompt and
        // not some other dialog.
        assertEquals(main.getString(R.string.update), prompt.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // A RemoteConfig built here from the app's Prefs gives the URL to compare with, so the
        // test holds whatever listing the config carries.
        assertEquals(RemoteConfig(Prefs(app, HttpLoggingInterceptor()), EncryptUtil()).getPlayStoreListingUrl(), store.dataString)
    }
}
