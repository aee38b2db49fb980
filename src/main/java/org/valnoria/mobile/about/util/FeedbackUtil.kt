/*
 * Builds a user feedback report and queues it for delivery in the background. sendFeedback
 * collects attachment names and URIs and renders the same report twice through createFeedback,
 * once as HTML and once as plain text. It passes both, with decrypted credentials and a base URL
 * from remote config, to a FeedbackWorker request that WorkManager runs once a network is
 * connected. createFeedback calls its helpers in a fixed order (description, system info, app
 * info, additional details, then custom HTML), and all of them write into one shared
 * StringBuilder. Each helper switches its line breaks and bold markers on the isHtmlFormat flag.
 */
package org.valnoria.mobile.about.util

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.text.HtmlCompat
import androidx.webkit.WebViewCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Locale
import java.util.regex.Pattern
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs
import org.valnoria.mobile.about.ux.feedback.FeedbackViewModel
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.util.EncryptUtil
import org.valnoria.mobile.util.LdsDeviceUtil
import org.valnoria.mobile.util.LdsStorageUtil

class FeedbackUtil(private val application: Application) {

    /**
     * These helpers are built once per instance; deviceUtil feeds both the system-info section and
     * the install source in the app-info section.
     */
    private val deviceUtil: LdsDeviceUtil = LdsDeviceUtil(application)
    private val ldsStorageUtil = LdsStorageUtil()
    private val aboutRemoteConfigPrefs: AboutRemoteConfigPrefs = AboutRemoteConfigPrefs(application)
    private val encryptUtil: EncryptUtil = EncryptUtil()

    /**
     * Blank input is rejected before the regex runs, and matches() requires the whole string to
     * fit the pattern, so at least one dot-separated label must follow the part after the @.
     */
    fun isEmailValid(email: String): Boolean =
        email.isNotBlank() && EMAIL_ADDRESS_PATTERN.matcher(email).matches()

    /**
     * Queries the content resolver for the image's file-path and display-name columns and returns
     * one of them, or an empty string when the query yields no cursor.
     */
    fun getImageName(selectedImageUri: Uri): String {
        var image = selectedImageUri
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)
        val cursor: Cursor? = application.contentResolver.query(selectedImageUri, projection, null, null, null)
        val path = cursor?.use { imageCursor ->
            if (selectedImageUri.toString().startsWith("content://com.android.gallery3d.provider")) {
                // The rewritten URI only decides which column is read below; the cursor was
                // already queried with the original URI.
                image = Uri.parse(selectedImageUri.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"))
            }
            imageCursor.moveToFirst()
            val columnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA)
            imageCursor.getString(if (image.toString().startsWith("content://")) imageCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME) else columnIndex)
        }
        return path ?: ""
    }

    /**
     * Returns true as soon as the work is enqueued; whether the feedback is actually delivered is
     * decided later by the worker and is not reported back here.
     */
    fun sendFeedback(
        feedbackDetail: FeedbackDetail,
        senderName: String,
        senderEmail: String,
        category: String,
        description: String,
        attachments: List<FeedbackViewModel.AttachmentItem>? = null,
        appAttachments: List<FeedbackViewModel.AttachmentItem>? = null,
    ): Boolean {
        // Picker attachments come first, then app attachments, and each is reduced to its name and
        // URI string for the worker's input.
        val workRequestAttachments = mutableListOf<Attachment>()
        attachments?.forEach { workRequestAttachments.add(Attachment(it.name, it.uri.toString())) }
        appAttachments?.forEach { workRequestAttachments.add(Attachment(it.name, it.uri.toString())) }

        // The HTML and plain-text bodies are built from the same inputs, so both carry identical
        // sections.
        val feedbackBody = createFeedback(application, description, feedbackDetail, true)
        val feedbackBodyPlainText = createFeedback(application, description, feedbackDetail, false)
        // For example, name "App", version "1.2" and category "Bug" give the subject "App:
        // Android: 1.2: Bug".
        val feedbackSubject: String = feedbackDetail.applicationInformation.name + ": Android: " + feedbackDetail.applicationInformation.versionName + ": " + category

        // NetworkType.CONNECTED keeps the work pending until a network is available, and a stored
        // credential that decrypts to null is sent as an empty string.
        val workRequest = OneTimeWorkRequest.Builder(FeedbackWorker::class.java)
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build())
            .setInputData(
                FeedbackWorker.createInputData(
                    encryptUtil.decrypt(aboutRemoteConfigPrefs.getFeedbackUsername()) ?: "",
                    encryptUtil.decrypt(aboutRemoteConfigPrefs.getFeedbackPassword()) ?: "",
                    aboutRemoteConfigPrefs.getFeedbackBaseUrl(),
                    getRecipientAddress(description, feedbackDetail.feedbackEmail),
                    senderEmail,
                    feedbackDetail.feedbackEmail,
                    feedbackSubject,
                    feedbackBody,
                    feedbackBodyPlainText,
                    senderName,
                    workRequestAttachments
                )
            )
            .build()

        WorkManager
            .getInstance(application)
            .enqueue(workRequest)

        return true
    }

    // In debuggable builds, a valid "sendto:<address>" in the description replaces the default recipient
    fun getRecipientAddress(description: String, default: String): String {
        // Starts empty, so when no override is extracted the email check fails and the default is
        // returned.
        var recipientAddress = ""

        // Lowercasing before the search means a mixed-case marker such as "SendTo:" also matches,
        // and the extracted address comes out in lowercase.
        val description = description.lowercase(Locale.getDefault()).trim()
        var index = description.indexOf(DEBUG_SENDTO_START)
        // The override is read only when the running app carries the debuggable flag; otherwise
        // the address stays empty.
        if (index > -1 && (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            index += DEBUG_SENDTO_START.length
            // Copies the characters after the marker until a space, a newline or the end of the
            // text, so the address must be followed by whitespace or end the description.
            while (index < description.length && description[index] != ' ' && description[index] != '\n') {
                recipientAddress += description[index]
                index++
            }
        }

        // An empty or malformed extracted address falls back to the caller's default.
        if (!isEmailValid(recipientAddress)) {
            recipientAddress = default
        }

        return recipientAddress
    }

    /**
     * A null description skips the description section, and every other section is always written.
     */
    private fun createFeedback(application: Context, description: String?, feedbackDetail: FeedbackDetail, isHtmlFormat: Boolean): String {
        val sb = StringBuilder()

        if (isHtmlFormat) {
            sb.append("<html>")
            sb.append("<body>")
        }

        description?.run { getDescription(sb, this, isHtmlFormat) }

        addSystemInfo(application, sb, isHtmlFormat)

        addAppInfo(sb,
            feedbackDetail.applicationInformation.versionName,
            feedbackDetail.applicationInformation.versionCode,
            feedbackDetail.applicationInformation.buildTime,
            feedbackDetail.applicationInformation.packageName,
            isHtmlFormat)

        addAdditionalDetails(sb,
            feedbackDetail,
            isHtmlFormat)

        if (isHtmlFormat) {
            // HTML output keeps the custom details as markup, while plain text runs them through
            // fromHtml so that the tags are stripped.
            sb.append(feedbackDetail.customAdditionalDetailsHtml)
        } else {
            sb.append(feedbackDetail.customAdditionalDetailsHtml?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) })
        }

        if (isHtmlFormat) {
            // The closing tags are each preceded by a line-break tag.
            sb.append(DETAIL_LINE_START)
            sb.append("</body>")
            sb.append(DETAIL_LINE_START)
            sb.append("</html>")
        }

        return sb.toString()
    }

    companion object {
        private const val DEBUG_SENDTO_START = "sendto:"

        /**
         * 1048576 is 2^20, so byte counts are shown in units of 2^20 bytes.
         */
        private const val ONE_MB: Long = 1048576
        private const val FORMAT_MB = "%.2fM"
        /**
         * Positional arguments put the total first and the free space second; for example,
         * 2147483648 total and 536870912 free give "2048.00M (512.00M free)".
         */
        private const val FORMAT_STORAGE_TOTAL_AVAILABLE = "%1\$s (%2\$s free)"

        private const val DETAIL_LINE_START = "<br/>"

        private val EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

        fun formatStorage(totalByteSize: Long, availableByteSize: Long): String =
            String.format(FORMAT_STORAGE_TOTAL_AVAILABLE, formatMemorySize(totalByteSize), formatMemorySize(availableByteSize))

        /**
         * String.format uses the default locale, so the decimal separator can be a comma on some
         * devices.
         */
        fun formatMemorySize(byteSize: Long): String = String.format(FORMAT_MB, byteSize.toFloat() / ONE_MB)

        /**
         * When WebViewCompat reports no current WebView package, the version is looked up for a
         * fixed package name through deviceUtil instead.
         */
        fun getCurrentWebViewInfo(context: Context, deviceUtil: LdsDeviceUtil): String {
            val currentWebViewPackage = WebViewCompat.getCurrentWebViewPackage(context)

            return if (currentWebViewPackage != null) {
                "Package: [${currentWebViewPackage.packageName}]  Version: [${currentWebViewPackage.versionName}]"
            } else {
                "Package: [Bundled Webview] Version: [${deviceUtil.getPackageVersionName("com.google.android.webview")}]"
            }
        }
    }

    /**
     * Writes OS, device, display, locale, storage and network lines, then ends with two line
     * breaks that separate this section from the app info.
     */
    private fun addSystemInfo(application: Context, sb: StringBuilder, isHtmlFormat: Boolean) {
        val newlineChar = getNewlineChar(isHtmlFormat)

        sb.append(formatHeader("System Info", isHtmlFormat))
            .append(newlineChar)
            .append("Android version: " + Build.VERSION.RELEASE + " (SDK: " + Build.VERSION.SDK_INT + ")")
            .append(newlineChar)
            .append("Kernel: " + System.getProperty("os.version"))
            .append(newlineChar)
            .append("WebView implementation: " + getCurrentWebViewInfo(application, deviceUtil))
            .append(newlineChar)
            .append("Device name: " + Build.DEVICE)
            .append(newlineChar)
            .append("Device manufacturer: " + Build.MANUFACTURER)
            .append(newlineChar)
            .append("Device brand: " + Build.BRAND)
            .append(newlineChar)
            .append("Device model: " + Build.MODEL)
            .append(newlineChar)
            .append("Device display: " + deviceUtil.getDisplaySizeText(application))
            .append(newlineChar)
            .append("Screen density: " + application.resources.displayMetrics.density)
            .append(newlineChar)
            .append("Device locale: ")
            .append(Locale.getDefault().displayLanguage)
            .append(newlineChar)
            .append("Internal Storage: ")
            .append(formatStorage(ldsStorageUtil.getTotalInternalStorageSize(), ldsStorageUtil.getAvailableInternalStorageSize()))
            .append(newlineChar)
            .append("External Storage: ")
            .append(formatStorage(ldsStorageUtil.getTotalExternalStorageSize(), ldsStorageUtil.getAvailableExternalStorageSize()))
            .append(newlineChar)
            .append("Network: " + deviceUtil.networkInfoText)

        // The active network details come from NetworkUtil wrapping the system
        // ConnectivityManager.
        val connManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkUtil = NetworkUtil(connManager)

        sb.append(newlineChar)
            .append("Network details: " + networkUtil.activeNetworkInfo)
            .append(newlineChar)
            .append(newlineChar)
    }

    /**
     * The install source comes from deviceUtil, and every other field comes from the caller's
     * application information.
     */
    private fun addAppInfo(sb: StringBuilder, versionName: String, versionCode: Int, buildTime: String, packageName: String, isHtmlFormat: Boolean) {
        val newlineChar = getNewlineChar(isHtmlFormat)

        sb.append(formatHeader("Application Information", isHtmlFormat))
            .append(newlineChar)
            .append("Version: " + versionName)
            .append(newlineChar)
            .append("Version Code: " + versionCode)
            .append(newlineChar)
            .append("Build Time: " + buildTime)
            .append(newlineChar)
            .append("Package: " + packageName)
            .append(newlineChar)
            .append("Install Source: " + deviceUtil.installSource)
            .append("<br/><br/>")
    }

    /**
     * The early return on an empty list exits the whole method, so a null or empty
     * additionalDetails writes nothing at all; otherwise each pair is written as "first: second".
     */
    private fun addAdditionalDetails(sb: StringBuilder, feedbackDetail: FeedbackDetail, isHtmlFormat: Boolean) {
        val newlineChar = getNewlineChar(isHtmlFormat)

        feedbackDetail.additionalDetails?.let {
            if (it.isEmpty()) {
                return
            }

            sb.append(formatHeader("Additional Details", isHtmlFormat))

            it.forEach { pair ->
                sb.append("<br/>").append(pair.first)
                    .append(": ").append(pair.second)
            }

            sb.append(newlineChar)
                .append(newlineChar)
        }
    }

    private fun getDescription(
        sb: StringBuilder,
        description: String,
        isHtmlFormat: Boolean,
    ) {
        if (isHtmlFormat) {
            // Turns the user's newlines into break tags so that the typed line breaks survive when
            // the HTML is rendered.
            val descText = description.replace("\n", "<br/>")
            sb.append("<b>Description</b><br/>")
                .append("$descText<br/><br/>")
                .append("<br/><br/>")
        } else {
            sb.append(formatHeader("Description", isHtmlFormat))
                .append("\n")
                .append(description)
                .append("\n\n")
        }
    }

    /**
     * Returns a break tag for HTML and a newline character for plain text.
     */
    private fun getNewlineChar(isHtmlFormat: Boolean): String {
        return if (isHtmlFormat) "<br/>" else "\n"
    }

    private fun getBoldStartChar(isHtmlFormat: Boolean): String {
        return if (isHtmlFormat) {
            "<b>"
        } else {
            ""
        }
    }

    private fun getBoldEndChar(isHtmlFormat: Boolean): String {
        return if (isHtmlFormat) {
            "</b>"
        } else {
            ""
        }
    }

    /**
     * Wraps the title in bold tags for HTML and leaves it bare for plain text.
     */
    private fun formatHeader(title: String, isHtmlFormat: Boolean): String {
        return getBoldStartChar(isHtmlFormat) + title + getBoldEndChar(isHtmlFormat)
    }
}
