/*
 * Backs a screen that creates, edits or deletes one text slide asset in a presentation. The
 * presentation id, asset id and chosen style are read from the SavedStateHandle. The asset id is
 * turned into assetInfo through the repository, and that loaded asset decides whether a save
 * creates a new asset or overwrites the existing one. It also decides whether a delete asks to
 * discard or to delete. Each user action ends by sending an Event through BaseViewModel for the
 * view to act on.
 */
package org.valnoria.medialibrary.ux.textslide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import javax.inject.Inject
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.TextSlideStyle
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.livedata.AbsentLiveData
import org.valnoria.mobile.livedata.mutableLiveData
import org.valnoria.mobile.livedata.updateIfChanged

class TextSlideViewModel @Inject constructor(
    private val presentationRepository: PresentationRepository,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel<TextSlideViewModel.Event>() {

    private val presentationIdLiveData: MutableLiveData<String> = savedStateHandle.getLiveData(ARG_PRESENTATION_ID, "")
    private val assetIdLiveData: MutableLiveData<String> = savedStateHandle.getLiveData(ARG_ASSET_ID, "")

    /**
     * The style starts from the saved value, or DARK if none was saved; setTextSlideStyle writes
     * it back so it survives a recreated process.
     */
    val textSlideStyle: MutableLiveData<TextSlideStyle> = mutableLiveData(savedStateHandle.get<TextSlideStyle>(ARG_TEXT_SLIDE_STYLE_ID) ?: TextSlideStyle.DARK)

    /**
     * Each new asset id switches to the repository lookup for that id. The .value reads below stay
     * null until this is observed and the lookup has emitted.
     */
    val assetInfo: LiveData<Asset?> = assetIdLiveData.switchMap { assetId ->
        if (assetId == null) AbsentLiveData.create() else presentationRepository.findAssetInfo(assetId)
    }

    fun createOrEditTextSlide(textSlideHtml: String, isDocumentDirty: Boolean) {
        val presentationId = presentationIdLiveData.value

        // When nothing changed, nothing is written, but the view is still dismissed.
        if (isDocumentDirty) {
            val asset = Asset(
                assetId = assetInfo.value?.assetId ?: Asset.genAssetId(),
                assetType = MediaType.Text,
                mime = "textslide",
                textSlideHtml = textSlideHtml,
                textSlideStyle = textSlideStyle.value,
            )

            presentationRepository.addTextSlideToPresentation(
                presentationId = presentationId,
                asset = asset,
                isNewAsset = assetInfo.value?.assetId.isNullOrBlank(),
            )
        }

        sendEvent(Event.DismissView)
    }

    fun setTextSlideStyle(style: TextSlideStyle) {
        textSlideStyle.updateIfChanged(style)
        // Stores the LiveData's value after the update, not the raw argument.
        savedStateHandle[ARG_TEXT_SLIDE_STYLE_ID] = textSlideStyle.value
    }

    fun deleteTextSlide() {
        assetInfo.value?.assetId?.let {
            presentationRepository.removeTextSlideFromPresentation(it)
        }

        sendEvent(Event.DismissView)
    }

    fun onDeleteTextSlideClickEvent() {
        val assetId = assetInfo.value?.assetId
        // A null id means this slide was never saved, so the user is only asked to discard it.
        if (assetId == null) {
            sendEvent(Event.ShowDiscardTextSlidePrompt)
        } else {
            sendEvent(Event.ShowDeleteTextSlidePrompt)
        }
    }

    fun onCheckIconClicked() {
        sendEvent(Event.CreateTextSlide)
    }

    /**
     * A change counts only with non-blank content. For example, content "  " with isContentDirty
     * true gives false. Content "Hi" with only the style changed gives true.
     */
    fun isDocumentDirty(content: String, isContentDirty: Boolean): Boolean {
        return (isContentDirty || isTextSlideStyleDirty()) && content.isNotBlank()
    }

    private fun isTextSlideStyleDirty(): Boolean {
        // Only a loaded asset with a non-null stored style can be style-dirty. For a new slide, a
        // style change alone returns false.
        return assetInfo.value?.textSlideStyle.let { it != null && it != textSlideStyle.value }
    }

    sealed class Event {
        object DismissView : Event()
        object CreateTextSlide : Event()
        object ShowDeleteTextSlidePrompt : Event()
        object ShowDiscardTextSlidePrompt : Event()
    }

    companion object {
        private const val ARG_PRESENTATION_ID = "presentationId"
        private const val ARG_ASSET_ID = "assetId"
        private const val ARG_TEXT_SLIDE_STYLE_ID = "textSlideStyleId"
    }
}
