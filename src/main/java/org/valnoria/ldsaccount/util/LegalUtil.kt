/*
 * Fetches the terms and privacy update dates from a remote JSON file and builds a localized legal
 * notice containing two HTML links. readLegalDates makes a blocking network call, so callers need
 * to keep it off the main thread. It returns empty LegalData on any handled failure.
 * createLegalDatesText then adds an updated-date phrase to each link label only when that date is
 * non-blank.
 */
package org.valnoria.ldsaccount.util

import android.content.Context
import java.io.IOException
import java.util.Locale
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.valnoria.ldsaccount.R
import timber.log.Timber

object LegalUtil {

    @OptIn(ExperimentalSerializationApi::class)
    private val JSON = Json {
        // Extra fields in the remote file are ignored, so only terms and privacy are read.
        ignoreUnknownKeys = true
        allowSpecialFloatingPointValues = true
        useArrayPolymorphism = true
    }

    fun readLegalDates(): LegalData {
        val urlPath = "https://static.example/mobile/config/legal/dates.json"
        val request = Request.Builder().url(urlPath).build()
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        // A new client with basic request logging is built on every call.
        val httpClient = OkHttpClient.Builder().addInterceptor(logging).build()
        try {
            val response = httpClient.newCall(request).execute()
            // A non-success status falls through to the empty default at the end.
            if (response.isSuccessful) {
                // A missing body also yields empty LegalData. A malformed body throws a
                // serialization exception, which is caught below and also yields empty LegalData.
                return response.body?.string()?.let { JSON.decodeFromString<LegalData>(it) } ?: LegalData()
            }
        } catch (e: IOException) {
            Timber.e(e, "Failed to get legal dates")
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Failed to parse legal dates")
        }
        return LegalData()
    }

    fun createLegalDatesText(context: Context, legalData: LegalData): String {
        // The language is the default locale's three-letter ISO 639-2 code, for example "eng" for
        // English.
        val tosUrl = "https://portal.example/services/platform/v3/resources/terms-of-use?lang=${Locale.getDefault().isO3Language}"
        val tosUpdateDate = if (legalData.terms.isNotBlank()) {
            context.getString(R.string.signin_legal_notice_updated, legalData.terms)
        } else {
            ""
        }
        // When a date exists, the label joins the terms-of-use name with the updated phrase;
        // otherwise it is the bare terms-of-use name.
        val tosBuilder = if (tosUpdateDate.isNotBlank()) {
            context.getString(
                R.string.signin_update_with_date,
                context.getString(R.string.terms_of_use),
                tosUpdateDate
            )
        } else {
            context.getString(R.string.terms_of_use)
        }
        val tosFullRef = """<a href="$tosUrl">$tosBuilder</a>"""

        val ppUrl = "https://portal.example/services/platform/v3/resources/privacy-policy?lang=${Locale.getDefault().isO3Language}"
        val privacyUpdateDate = if (legalData.privacy.isNotBlank()) {
            context.getString(R.string.signin_legal_notice_updated, legalData.privacy)
        } else {
            ""
        }
        // The privacy link follows the same rule as the terms link, using its own date and string
        // resources.
        val tosPpBuilder = if (privacyUpdateDate.isNotBlank()) {
            context.getString(
                R.string.signin_update_with_date,
                context.getString(R.string.privacy_policy),
                privacyUpdateDate
            )
        } else {
            context.getString(R.string.privacy_policy)
        }
        val privacyFullRef = """<a href="$ppUrl">$tosPpBuilder</a>"""

        // The result is HTML text, so it has to be rendered as markup for the anchors to work as
        // links.
        return context.getString(R.string.signin_legal_notice, tosFullRef, privacyFullRef)
    }

}
