/*
 * Sends link taps in the acknowledgments WebView to an external app instead of loading them in
 * place, and shows a toast when no app can open the link.
 */
package org.valnoria.mobile.about.ux.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import org.valnoria.mobile.about.R
import timber.log.Timber

/**
 * This [android.webkit.WebViewClient] opens link taps within the WebView in an external app
 */
internal class NewAcknowledgmentsWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // A null request or URL leaves nothing to hand off, so the default WebView decision
        // applies.
        val urlString = request?.url?.toString() ?: return super.shouldOverrideUrlLoading(view, request)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        val context = view.context
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Failed to launch $intent")
            Toast.makeText(context, R.string.not_available, Toast.LENGTH_LONG).show()
        }
        // Returns true even after a failed launch, so the WebView itself never navigates to the
        // tapped URL.
        return true
    }
}
