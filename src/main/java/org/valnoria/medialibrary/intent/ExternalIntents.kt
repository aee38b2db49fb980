/*
 * Starts activities outside the app: a store listing view, an email chooser carrying an exported
 * file, and Custom Tabs pages for help and FAQ. Every target URL comes from RemoteConfig. The help
 * and FAQ methods read the language id from the database on the IO dispatcher and then switch to
 * Main to launch. They return a GlobalScope Job, so the work is not cancelled with the caller.
 */
package org.valnoria.medialibrary.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.medialibrary.util.ShareUtil

@Singleton
class ExternalIntents @Inject constructor(
        private val shareUtil: ShareUtil,
        internal val mainDatabaseWrapper: MainDatabaseWrapper,
        private val remoteConfig: RemoteConfig
) {

    /**
     * A null context skips the launch, though the URL is still read from RemoteConfig.
     */
    fun showPlayStoreListing(context: Context?) {
        val playStoreListingUrl: String = remoteConfig.getPlayStoreListingUrl()
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreListingUrl)))
    }

    fun startEmailPlaylistChooser(context: Context, file: File, isPlaylist: Boolean) {
        // The content URI comes from the FileProvider authority named in resources, so the file
        // must lie in a path that provider exposes.
        val shareUri = shareUtil.getShareUri(context, context.getString(R.string.file_provider), file)

        // SEND_MULTIPLE is used even though only one URI is attached.
        val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        emailIntent.type = EMAIL_MIME_TYPE
        // The receiving app gets read access to the content URI.
        emailIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, if (isPlaylist) context.getString(R.string.export_playlist_subject) else context.getString(R.string.export_presentation_subject))

        val zipUris = listOf(shareUri)
        // SEND_MULTIPLE expects EXTRA_STREAM to hold an ArrayList of Uri.
        emailIntent.putExtra(Intent.EXTRA_STREAM, ArrayList(zipUris) as ArrayList<Uri>)

        val chooser = Intent.createChooser(emailIntent, if (isPlaylist) context.getString(R.string.export_playlist_title) else context.getString(R.string.export_presentation_title))

        // The check runs on emailIntent, not the chooser; if no app can send mail, nothing is
        // started and the call returns quietly.
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooser)
        }
    }

    /**
     * The context is held until the coroutine finishes.
     */
    fun showHelp(context: Context) = GlobalScope.launch(Main) {
        val lang = withContext(IO) {
            // The DAO runs off the main thread; a null result falls back to "eng".
            mainDatabaseWrapper.languageDao.findLanguageIdFromLocale() ?: "eng"
        }
        // For example, a config URL ".../help" with lang "eng" becomes ".../help?lang=eng".
        val helpUrl = remoteConfig.getHelpUrl() + "?lang=$lang"

        val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.gm_gray_10))
                .setShowTitle(true)
                .build()
        customTabsIntent.launchUrl(context, Uri.parse(helpUrl))
    }

    fun showFaq(context: Context) = GlobalScope.launch(Main) {
        val lang = withContext(IO) {
            mainDatabaseWrapper.languageDao.findLanguageIdFromLocale() ?: "eng"
        }

        val faqUrl = remoteConfig.getFaqUrl() + "?lang=$lang"

        val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.gm_gray_10))
                .setShowTitle(true)
                .build()
        // Built the same way as showHelp, but with the FAQ URL from RemoteConfig.
        customTabsIntent.launchUrl(context, Uri.parse(faqUrl))
    }

    companion object {
        /**
         * This MIME type is what narrows the chooser to apps that handle email messages.
         */
        private const val EMAIL_MIME_TYPE = "message/rfc822"
    }
}
