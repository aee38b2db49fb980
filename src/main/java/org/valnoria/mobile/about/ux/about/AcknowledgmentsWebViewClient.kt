/*
 * Sends every link the page tries to load to an external ACTION_VIEW activity. If no app can open
 * it, a toast is shown instead.
 */
package org.valnoria.mobile.about.ux.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import org.valnoria.mobile.about.R
import timber.log.Timber

@Suppress("DEPRECATION")
internal class AcknowledgmentsWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val context = view.context
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Failed to launch $intent")
            Toast.makeText(context, R.string.not_available, Toast.LENGTH_LONG).show()
        }
        // Returning true keeps the WebView from loading the URL itself, even when launching
        // failed.
        return true
    }
}
