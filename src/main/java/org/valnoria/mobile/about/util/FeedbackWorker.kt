/*
 * Sends feedback through WorkManager. createInputData packs the message into the work's Data;
 * doWork unpacks it, builds a DtoFeedbackRequest and posts it as JSON in one blocking call.
 * Attachments travel as a JSON list of names and URIs and only become Base64 content inside
 * doWork, through readAttachment. The HTTP outcome becomes the work result, which tells
 * WorkManager whether to run the work again.
 */
package org.valnoria.mobile.about.util

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.io.IOException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Sends one feedback message to the feedback mail service: a JSON request with basic
 * authentication, the attachments read from their URIs and sent Base64-encoded by name. A network
 * failure is retried later; a refusal by the service ends the work as failed.
 */
class FeedbackWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val input = inputData
        // A missing list reads as empty. Any change to the list format must be made in both
        // places, because it uses the same serializer as createInputData.
        val attachments = Json.decodeFromString(ListSerializer(Attachment.serializer()), input.getString(KEY_ATTACHMENTS) ?: "[]")

        // Missing keys become empty strings. The bounce-back address reads the same key as the
        // from-address. Unreadable attachments drop out through mapNotNull, and toMap keeps the
        // last of two attachments with the same name. For example, a.png→uri1 and a.png→uri2 send
        // one a.png holding uri2's bytes.
        val feedbackRequest = DtoFeedbackRequest(
            email = input.getString(KEY_RECIPIENT).orEmpty(),
            fromAddress = input.getString(KEY_FROM_ADDRESS).orEmpty(),
            bounceBack = input.getString(KEY_FROM_ADDRESS).orEmpty(),
            replyTo = input.getString(KEY_REPLY_TO).orEmpty(),
            subject = input.getString(KEY_SUBJECT).orEmpty(),
            html = input.getString(KEY_HTML).orEmpty(),
            text = input.getString(KEY_TEXT).orEmpty(),
            fromPersonal = input.getString(KEY_FROM_PERSONAL).orEmpty(),
            attachments = attachments.mapNotNull { attachment -> readAttachment(attachment)?.let { attachment.name to it } }.toMap(),
        )

        // url() throws IllegalArgumentException for an empty or malformed address, and the
        // IOException catch below does not cover that. The password travels only in the basic
        // Authorization header.
        val request = Request.Builder()
            .url(input.getString(KEY_BASE_URL).orEmpty())
            .header("Authorization", Credentials.basic(input.getString(KEY_USERNAME).orEmpty(), input.getString(KEY_PASSWORD).orEmpty()))
            .post(Json.encodeToString(DtoFeedbackRequest.serializer(), feedbackRequest).toRequestBody(JSON_MEDIA_TYPE))
            .build()

        return try {
            // Any non-2xx status ends the work for good. Only I/O errors reach the catch and get
            // retried. use closes the response either way.
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    Result.success()
                } else {
                    Timber.e("Feedback was refused: HTTP ${response.code}")
                    Result.failure()
                }
            }
        } catch (e: IOException) {
            Timber.w(e, "Feedback could not be sent, will retry")
            Result.retry()
        }
    }

    /**
     * An attachment that can no longer be read is left out rather than failing the message.
     */
    private fun readAttachment(attachment: Attachment): String? = try {
        // openInputStream can return null, and this then returns null too, leaving the attachment
        // out. NO_WRAP keeps the Base64 text on one line inside the JSON value.
        applicationContext.contentResolver.openInputStream(Uri.parse(attachment.value))?.use { stream ->
            Base64.encodeToString(stream.readBytes(), Base64.NO_WRAP)
        }
    } catch (e: Exception) {
        Timber.e(e, "Unable to read feedback attachment ${attachment.name}")
        null
    }

    companion object {
        private const val KEY_USERNAME = "username"
        private const val KEY_PASSWORD = "password"
        private const val KEY_BASE_URL = "baseUrl"
        private const val KEY_RECIPIENT = "recipient"
        private const val KEY_REPLY_TO = "replyTo"
        private const val KEY_FROM_ADDRESS = "fromAddress"
        private const val KEY_SUBJECT = "subject"
        private const val KEY_HTML = "html"
        private const val KEY_TEXT = "text"
        private const val KEY_FROM_PERSONAL = "fromPersonal"
        private const val KEY_ATTACHMENTS = "attachments"

        /**
         * The string body is encoded with this charset by toRequestBody, so the declared UTF-8
         * matches the bytes sent.
         */
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        /**
         * One client for all runs, so OkHttp's connection pool and threads are reused across
         * feedback sends.
         */
        private val httpClient = OkHttpClient()

        /**
         * The message travels as the work's input: the service's address and credentials, the
         * recipient, the sender's reply address, the app's own from-address, the subject, the
         * HTML and plain-text bodies, the sender's name and the attachments (name and URI).
         */
        fun createInputData(
            username: String,
            password: String,
            baseUrl: String,
            recipient: String,
            replyTo: String,
            fromAddress: String,
            subject: String,
            html: String,
            text: String,
            fromPersonal: String,
            attachments: List<Attachment>,
        ): Data = workDataOf(
            KEY_USERNAME to username,
            KEY_PASSWORD to password,
            KEY_BASE_URL to baseUrl,
            KEY_RECIPIENT to recipient,
            KEY_REPLY_TO to replyTo,
            KEY_FROM_ADDRESS to fromAddress,
            KEY_SUBJECT to subject,
            KEY_HTML to html,
            KEY_TEXT to text,
            KEY_FROM_PERSONAL to fromPersonal,
            KEY_ATTACHMENTS to Json.encodeToString(ListSerializer(Attachment.serializer()), attachments),
        )
    }
}
