/*
 * Bridges JavaScript callbacks from the editor page into DocumentEditorWebView. Each exposed
 * method logs its argument and forwards it. Format-state updates arrive as one comma-separated
 * string, which is parsed into DocumentFormatType values before the listener receives them.
 */
package org.valnoria.documentedit.widget

import android.webkit.JavascriptInterface
import java.util.Locale
import timber.log.Timber

class DocumentEditorJsInterface(
    private val documentEditorWebView: DocumentEditorWebView,
) {

    @JavascriptInterface
    fun onTitleChanged(title: String) {
        Timber.d("==== JSContent onTitleChanged(%s) ====", title)
        documentEditorWebView.onTitleChanged(title)
    }

    @JavascriptInterface
    fun onContentChanged(html: String) {
        Timber.d("==== JSContent onContentChanged(%s) ====", html)
        documentEditorWebView.onContentChanged(html)
    }

    @JavascriptInterface
    fun onFieldFocusChanged(fieldName: String) {
        Timber.d("==== JSContent onFieldFocusChanged(%s) ====", fieldName)
        documentEditorWebView.onFieldFocusChanged(fieldName)
    }

    @JavascriptInterface
    fun onFormatStateChanged(csvTypeTextList: String) {
        Timber.d("==== JS onFormatStateChanged(%s) ====", csvTypeTextList)

        // Each entry is uppercased with the English locale and matched by constant name. Unmatched
        // entries are dropped rather than failing the whole list, so an empty input string yields
        // an empty list.
        val typeList = csvTypeTextList.split(",")
            .mapNotNull { typeText ->
                enumValueOfOrNull<DocumentFormatType>(typeText.uppercase(Locale.ENGLISH))
            }

        documentEditorWebView.formatStateListener.invoke(typeList)
    }

    /**
     * Returns null instead of throwing when the name matches no constant or when type is null.
     */
    private inline fun <reified T : Enum<T>> enumValueOfOrNull(type: String?): T? =
        try {
            type?.let { enumValueOf<T>(it) }
        } catch (e: Exception) {
            null
        }
}
