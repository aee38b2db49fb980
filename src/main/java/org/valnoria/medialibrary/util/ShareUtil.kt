/*
 * Shares an asset as plain text through the system chooser and reports each share to analytics. It
 * also wraps FileProvider to produce shareable URIs for files.
 */
package org.valnoria.medialibrary.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.ext.stripHtml
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.mobile.coroutine.processScope

@Singleton
class ShareUtil @Inject constructor(
    private val favoriteRepository: FavoriteRepository,
    private val analytics: Analytics
) {

    /**
     * Starts a chooser with a plain-text share intent, then records the event. The event is posted
     * once the chooser is started, whatever the user picks.
     */
    fun startAssetShareChooser(activity: Activity, asset: Asset) {
        ShareCompat.IntentBuilder.from(activity)
            .setSubject(activity.getString(R.string.share_subject))
            .setText(getText(listOf(asset)))
            .setType("text/plain")
            .startChooser()

        logAnalytics(asset)
    }

    /**
     * The authority must match a FileProvider declared by the app, and the file must lie under one
     * of its configured paths, or FileProvider throws IllegalArgumentException.
     */
    fun getShareUri(context: Context, authority: String, file: File): Uri {
        return FileProvider.getUriForFile(context, authority, file)
    }

    /**
     * Launched on processScope with Dispatchers.IO, so the event is posted off the calling thread.
     * The returned Job is ignored by startAssetShareChooser.
     */
    private fun logAnalytics(asset: Asset): Job = processScope.launch(Dispatchers.IO) {
        analytics.postEvent(
            "Share", mapOf(
                "asset id" to asset.assetId,
                "title" to asset.title,
                "type" to asset.assetType.filter,
                "save type" to "asset"
            )
        )
    }

    /**
     * Text assets contribute their slide HTML with the tags stripped; other assets contribute the
     * title and download URL followed by a blank line.
     */
    private fun getText(assets: List<Asset>): String {
        val stringBuilder = StringBuilder()
        assets.filterNotNull().forEach { asset ->
            stringBuilder.append(
                when (asset.assetType) {
                    is MediaType.Text -> asset.textSlideHtml.stripHtml() + "\n"
                    else -> asset.title + "\n" + asset.downloadUrl + "\n\n"
                }
            )
        }
        return stringBuilder.toString()
    }
}
