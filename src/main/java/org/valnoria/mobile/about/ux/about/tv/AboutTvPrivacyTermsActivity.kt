/*
 * Shows privacy or terms text on TV, fetched by a loader from the URL passed in the start intent.
 * getIntent builds that intent. onCreate sets up a scrollable text view and starts the loader. The
 * loader callbacks then write either the result or a fallback message into that view.
 */
package org.valnoria.mobile.about.ux.about.tv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import org.valnoria.mobile.about.R
import org.valnoria.mobile.about.loader.AboutTvPrivacyTermsLoader
import timber.log.Timber

/**
 * Implementation of Privacy and Terms for TV
 */
class AboutTvPrivacyTermsActivity : AppCompatActivity() {

    private val loaderCallbacks: LoaderCallbacks = LoaderCallbacks()
    private lateinit var textView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("Starting Tv Privacy and Terms Activity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_tv_terms_privacy_activity)
        textView = findViewById(R.id.about_text_view)
        textView.movementMethod = ScrollingMovementMethod()
        // textView is assigned first because the loader callbacks write to it. A loader already
        // kept under LOADER_ID is reused rather than created again.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, loaderCallbacks)
    }

    private inner class LoaderCallbacks : LoaderManager.LoaderCallbacks<String> {
        /**
         * The URL comes from EXTRA_URL on the start intent, and it is null if the activity was
         * started without getIntent.
         */
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<String> =
            AboutTvPrivacyTermsLoader(
                applicationContext,
                intent.getStringExtra(EXTRA_URL)
            )

        override fun onLoadFinished(loader: Loader<String>, data: String?) {
            // Null or blank data shows the unable_to_fetch_policy message centred horizontally,
            // while real text is aligned to the top start.
            val needsToReloadText = data.isNullOrBlank()
            textView.text = if (needsToReloadText) getString(R.string.unable_to_fetch_policy) else data
            textView.gravity = if (needsToReloadText) Gravity.CENTER_HORIZONTAL else Gravity.START or Gravity.TOP
        }

        override fun onLoaderReset(loader: Loader<String>) {}
    }

    companion object {
        private const val LOADER_ID = 0
        private const val EXTRA_URL = "EXTRA_URL"

        fun getIntent(context: Context, url: String): Intent {
            val intent = Intent(context, AboutTvPrivacyTermsActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            return intent
        }
    }
}
