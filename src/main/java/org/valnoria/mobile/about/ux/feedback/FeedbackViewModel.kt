/*
 * Holds the state of a feedback form: a live list of user-chosen attachments and a success event.
 * Construction starts a remote-config sync in the ViewModel scope. feedbackDetail must be assigned
 * before submitFeedback runs, because it supplies the detail passed to FeedbackUtil, the
 * FileProvider authority, and the package granted read access to its files.
 */
package org.valnoria.mobile.about.ux.feedback

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch
import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync
import org.valnoria.mobile.about.util.FeedbackDetail
import org.valnoria.mobile.about.util.FeedbackUtil

class FeedbackViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set by the owner after construction, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedbackDetail: FeedbackDetail

    private val feedbackRemoteConfig = FeedbackRemoteConfigSync(application)

    private val feedbackUtil = FeedbackUtil(application)

    val attachmentListLiveData: MutableLiveData<List<AttachmentItem>> =
        MutableLiveData<List<AttachmentItem>>()

    val onFeedbackSuccessEvent: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
            // finishes.
            feedbackRemoteConfig.syncFeedbackIfExpired()
        }
    }

    fun submitFeedback(
        senderName: String,
        senderEmail: String,
        category: String,
        description: String
    ) {
        // Passes the user-added attachments, which may be null, and the detail's own files turned
        // into content URIs. Each conversion can throw in the same way getFileUri does.
        feedbackUtil.sendFeedback(
            feedbackDetail,
            senderName,
            senderEmail,
            category,
            description,
            attachmentListLiveData.value,
            feedbackDetail.attachments?.map { file ->
                AttachmentItem(
                    file.name,
                    getFileUri(file)
                )
            }
        )
        // Raised as soon as sendFeedback returns without throwing.
        onFeedbackSuccessEvent.value = true
    }

    private fun getFileUri(file: File): Uri {
        val context = getApplication<Application>()
        val authority =
            feedbackDetail.authority ?: throw IllegalStateException("Missing authority")
        val uri: Uri = FileProvider.getUriForFile(context, authority, file)
        // grant the recipient app read access to the file
        context.grantUriPermission(
            feedbackDetail.applicationInformation.packageName,
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return uri
    }

    fun addAttachment(uri: Uri) {
        val imageName: String = feedbackUtil.getImageName(uri)
        val attachmentList = attachmentListLiveData.value?.toMutableList() ?: mutableListOf()

        // AttachmentItem is a data class, so this skips only an exact repeat of both name and URI.
        // The same name with another URI is still added.
        if (attachmentList.contains(AttachmentItem(imageName, uri))) {
            return
        }
        attachmentList.add(AttachmentItem(imageName, uri))
        attachmentListLiveData.value = attachmentList
    }

    fun removeAttachment(name: String) {
        val attachmentList = attachmentListLiveData.value?.toMutableList() ?: return

        attachmentList.iterator().also { iterator ->
            while (iterator.hasNext()) {
                // Every item with this name is removed, not only the first one.
                if (iterator.next().name == name) {
                    iterator.remove()
                }
            }
        }
        attachmentListLiveData.value = attachmentList
    }

    data class AttachmentItem(
        val name: String,
        val uri: Uri
    )
}
