/*
 * Downloads a document over HTTP in the background and reduces it to plain text for display.
 * loadInBackground appends "&format=xml" to the URL, reads the response and passes it to
 * processXml, which keeps the block element and strips its markup. The last result is cached in
 * data through deliverResult. onStartLoading replays that cached text and only forces a new fetch
 * when it is blank or the content changed. onReset and onCanceled clear the cache, so the next
 * start fetches again.
 */
package org.valnoria.mobile.about.loader

import android.content.Context
import android.net.ConnectivityManager

import androidx.loader.content.AsyncTaskLoader

import java.io.IOException
import java.net.URL

import org.valnoria.mobile.network.NetworkUtil

import timber.log.Timber

class AboutTvPrivacyTermsLoader(context: Context, private val url: String?) :
    AsyncTaskLoader<String>(context) {
    private val connectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
    private val networkUtil = NetworkUtil(connectivityManager)

    // Keeps the first <block> section and turns its markup into plain text
    private fun processXml(xml: String): String {
        var tmp = xml
        // The pattern is greedy and DOT_MATCHES_ALL, so it spans from the first opening block tag
        // to the last closing one. For "<block><p>A</p><p>B</p></block>" the steps give
        // "A\n\nB\n\n": each "</p>" becomes a blank line, all tags are dropped, and any run of
        // three or more newlines shrinks to two. With no match the result is the empty string.
        val blockMatchResult = BLOCK_REGEX.find(tmp)
        tmp = if (blockMatchResult != null && blockMatchResult.groupValues.isNotEmpty())
            blockMatchResult.groupValues[0] else ""
        tmp = END_P_TAG_REGEX.replace(tmp, "\n\n")
        tmp = TAG_REGEX.replace(tmp, "")
        tmp = NEWLINE_REGEX.replace(tmp, "\n\n")
        return tmp
    }

    override fun onCanceled(data: String?) {
        this.data = null
    }

    override fun onStartLoading() {
        if (!data.isNullOrBlank()) {
            deliverResult(data)
        }
        // A blank cached string counts as missing, so an empty previous result is re-fetched
        // rather than kept.
        if (takeContentChanged() || data.isNullOrBlank()) {
            forceLoad()
        }
    }

    override fun onStopLoading() {
        cancelLoad()
    }

    /**
     * Returns null in three cases: no connectivity, a null or blank url, or an IOException while
     * reading. The caller sees the same null for all three.
     */
    override fun loadInBackground(): String? {
        if (!networkUtil.isConnected()) {
            return null
        }
        Timber.d("Loading $url")
        if (url.isNullOrBlank()) {
            return null
        }
        return try {
            val uri = URL("$url&format=xml")
            processXml(uri.readText())
        } catch (e: IOException) {
            Timber.e(e, "Failed to get policy")
            null
        }
    }

    override fun onReset() {
        super.onReset()
        onStopLoading()
        data = null
    }

    private var data: String? = null
    /**
     * Results arriving after reset are dropped. Otherwise they are cached even while stopped, so
     * the next onStartLoading can replay them.
     */
    override fun deliverResult(data: String?) {
        if (isReset) {
            return
        }
        this.data = data
        if (isStarted) {
            super.deliverResult(data)
        }
    }

    companion object {
        private val BLOCK_REGEX =
            Regex(pattern = "<block[^>]*>.*</block>", option = RegexOption.DOT_MATCHES_ALL)
        private val END_P_TAG_REGEX = Regex("</p>")
        private val TAG_REGEX = Regex("<[^>]+>")
        private val NEWLINE_REGEX = Regex("\\n{3,}")
    }
}
