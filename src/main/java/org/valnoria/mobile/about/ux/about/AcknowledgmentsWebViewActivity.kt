/*
 * Shows an acknowledgements HTML file from the app's assets in a WebView. Callers build the start
 * intent with getIntent, which puts the asset filename into an extra. onCreate reads that extra,
 * loads the whole file as text and passes it to loadData. Link taps go to a WebViewClient chosen
 * by API level. Any failure, such as a missing extra or asset, is logged and shown as an error
 * message in the WebView instead.
 */
package org.valnoria.mobile.about.ux.about

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import org.valnoria.mobile.about.R
import timber.log.Timber

class AcknowledgmentsWebViewActivity : AppCompatActivity() {

    companion object {
        private const val ACKNOWLEDGMENTS_HTML_ASSET_FILENAME = "ACKNOWLEDGMENTS_HTML"

        fun getIntent(context: Context, acknowledgementsHtml: String): Intent = Intent(context, AcknowledgmentsWebViewActivity::class.java).apply {
            putExtra(ACKNOWLEDGMENTS_HTML_ASSET_FILENAME, acknowledgementsHtml)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acknowledgments_webview_activity)

        val webView = findViewById<WebView>(R.id.acknowledgments_webview)

        // API N added the request-based shouldOverrideUrlLoading, so the client is picked by
        // platform version.
        webView.webViewClient = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NewAcknowledgmentsWebViewClient()
        } else {
            AcknowledgmentsWebViewClient()
        }

        try {
            // A missing extra throws IllegalStateException here, which the catch below handles.
            val htmlFileName = checkNotNull(intent.getStringExtra(ACKNOWLEDGMENTS_HTML_ASSET_FILENAME))
            val content = application.assets.open(htmlFileName).bufferedReader().use {
                it.readText()
            }
            webView.loadData(content, "text/html", "utf-8")
        } catch (e: Exception) {
            Timber.e(e, "Failed to render Acknowledgments html")
            webView.loadData("Failed to load licenses:\n [$e]", "text/html", "utf-8")
        }
    }
}
