/*
 * Hosts a WebView that shows an OAuth sign-in page and catches its final redirect. newInstance
 * packs the page URI, the redirect scheme and the failure flags into arguments, and onCreate
 * unpacks them. onViewCreated installs the intercepting client, and onActivityCreated clears
 * cookies, warns about a prior failure or lost connectivity, then loads the page. When the page
 * navigates to a URL using the redirect scheme, the client hands that URL to the activity
 * registered for it and finishes the host activity.
 */
package org.valnoria.ldsaccount.ux.oauth2.web

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import org.valnoria.ldsaccount.R

class OauthWebSignInFragment : Fragment() {

    companion object {
        private const val ARG_URI = "ARG_URI"
        private const val ARG_SCHEME = "ARG_SCHEME"
        private const val ARG_PREVIOUS_SIGN_IN_FAILED = "ARG_PREVIOUS_SIGN_IN_FAILED"
        private const val ARG_CUSTOM_SIGN_IN_FAILED_MESSAGE = "ARG_CUSTOM_SIGN_IN_FAILED_MESSAGE"

        /**
         * customSignInFailedMessage is a string resource ID, where 0 means none and the default
         * unable_to_signin text is shown instead; it only matters when previousSignInFailed is
         * true.
         */
        fun newInstance(
            uri: String,
            redirectScheme: String,
            previousSignInFailed: Boolean = false,
            customSignInFailedMessage: Int
        ): OauthWebSignInFragment =
            OauthWebSignInFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(ARG_URI, uri)
                        putString(ARG_SCHEME, redirectScheme)
                        putBoolean(ARG_PREVIOUS_SIGN_IN_FAILED, previousSignInFailed)
                        putInt(ARG_CUSTOM_SIGN_IN_FAILED_MESSAGE, customSignInFailedMessage)
                    }
                }
    }

    /**
     * Set from arguments in onCreate; if the fragment has no arguments these stay unset, and the
     * first read in onActivityCreated or the client throws.
     */
    private lateinit var uri: String
    private lateinit var scheme: String
    private var previousSignInFailed: Boolean = false
    private var customSignInFailedMessage: Int = 0
    private var connectivityManager: ConnectivityManager? = null

    /**
     * The lazy lookup needs the fragment's view, so it must not be touched before onCreateView
     * returns.
     */
    private val oauthWebView: WebView by lazy { requireView().findViewById<WebView>(R.id.oauthWebView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            uri = getString(ARG_URI) ?: throw IllegalStateException("Missing URL")
            scheme = getString(ARG_SCHEME) ?: throw IllegalStateException("Missing redirect scheme")
            previousSignInFailed = getBoolean(ARG_PREVIOUS_SIGN_IN_FAILED)
            customSignInFailedMessage = getInt(ARG_CUSTOM_SIGN_IN_FAILED_MESSAGE, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.ldsaccount_oauth_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The client must be in place before loadUrl in onActivityCreated so that the very first
        // redirect is already intercepted.
        oauthWebView.webViewClient = client
        oauthWebView.settings.also {
            it.javaScriptEnabled = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // Cookies are cleared and warnings shown only on first creation, so after a configuration
        // change the toasts are not repeated.
        if (savedInstanceState == null) {

            clearCookies(CookieManager.getInstance())

            // With a custom message ID of 0, takeIf yields null and the toast falls back to
            // unable_to_signin.
            if (previousSignInFailed) {
                Toast.makeText(
                    requireContext(),
                    customSignInFailedMessage.takeIf { it != 0 } ?: R.string.unable_to_signin,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // Tracing the cases: with no ConnectivityManager, the elvis shows no_internet;
                // with no active network, the inner let yields null and the elvis also shows it;
                // an active network that is not connected shows it inside the let; only a
                // connected network shows nothing.
                connectivityManager?.let {
                    it.activeNetworkInfo?.let { nwInfo ->
                        if (!nwInfo.isConnected) {
                            Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                } ?: Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_LONG).show()
            }
        }

        // Runs on every creation, including restores, so the page always starts again from the
        // initial URI.
        oauthWebView.loadUrl(uri)
    }

    // Hands URLs using the redirect scheme off to the redirect activity instead of loading them
    private val client: WebViewClient
        get() = object : WebViewClient() {
        @Suppress("DEPRECATION")
        @Deprecated(
            "Android SDK 24+ use shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest)",
            replaceWith = ReplaceWith("")
        )
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith(scheme)) {
                val uri = Uri.parse(url)
                startSignInRedirectActivity(uri)
                return true
            }
            return false
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Compares the parsed scheme exactly, unlike the prefix test in the older overload.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if(request.url.scheme == scheme) {
                    startSignInRedirectActivity(request.url)
                    return true
                }
            }
            return false
        }
    }

    /**
     * Sends the redirect URI as an ACTION_VIEW intent so the activity registered for that scheme
     * receives the result, then finishes the host activity.
     */
    private fun startSignInRedirectActivity(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
        activity?.finish()
    }

    private fun clearCookies(cookieManager: CookieManager?) {
        // Passing null skips the completion callback, so removal may still be in progress when
        // loadUrl runs.
        cookieManager?.removeAllCookies(null)
    }
}
