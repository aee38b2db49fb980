/*
 * Wraps a WebView that loads a local HTML editor or viewer page and drives it from Kotlin by
 * evaluating DocumentEditor.* JavaScript calls. Every command passes through executeJavascript,
 * which holds it back and retries until onPageFinished marks the expected page as ready. The view
 * caches the current title and content, fed by its setters and by internal change callbacks, and
 * compares their hashes with stored baseline hashes to report dirty state. Subclasses switch
 * between editing and viewing by overriding htmlPage and isEditing, which also decide focus, touch
 * and gesture handling. It also offers a link dialog, printing, sharing and Bundle state save and
 * restore.
 */
package org.valnoria.documentedit.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.Base64
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.text.HtmlCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import org.valnoria.documenteditor.R
import org.valnoria.documenteditor.databinding.InsertLinkDialogBinding

import timber.log.Timber

open class DocumentEditorWebView : WebView {

    /**
     * Listens only in viewer mode, not in the editor
     */
    var singleClickListener: () -> Unit = {}

    /**
     * Listens only in viewer mode, not in the editor
     */
    var doubleClickListener: () -> Unit = {}

    /**
     * Invoked from onPageFinished after isReady is updated, so commands issued inside it run at
     * once when the expected page has loaded; print relies on this.
     */
    var onRenderComplete: () -> Unit = { }

    /**
     * Receives false when the page reports focus in the title field and true for any other
     * element; see onFieldFocusChanged.
     */
    var onChangeControlsVisibility: (Boolean) -> Unit = { }

    /**
     * Property initializers run before any secondary constructor body, so this object already
     * exists when configureWebView registers it with the page.
     */
    private val documentEditorJsInterface = DocumentEditorJsInterface(this)

    /**
     * Gate for executeJavascript; set only in onPageFinished, and true only when the finished URL
     * equals htmlPage, ignoring case.
     */
    private var isReady = false

    private var title = ""
    /**
     * Baseline hash that isTitleDirty compares against; set by resetDirty, by the setters in
     * editing mode and by restoreDocumentState.
     */
    private var originalTitleTextHash = ""
    private var content = ""
    private var originalContentTextHash = ""

    /**
     * Lets a caller record the hashes of text it has just saved, so later dirty checks compare
     * against that saved state instead of the text first loaded.
     */
    fun resetDirty(titleHash: String, contentHash: String) {
        originalTitleTextHash = titleHash
        originalContentTextHash = contentHash
    }

    /**
     * In editing mode the given text becomes the clean baseline, hashed before it is sent to the
     * page; in viewing mode the baseline is left alone.
     */
    fun setTitleAndContent(title: String, content: String) {
        if (isEditing) {
            originalTitleTextHash = DocumentHashUtil.createUniqueHash(title)
            originalContentTextHash = DocumentHashUtil.createUniqueHash(content)
        }
        setTitleAndContentInternal(title, content)
    }

    /**
     * Updates the cached fields and pushes the text to the page without touching the dirty
     * baseline, which is why restoreDocumentState uses it. URLEncoder produces form encoding, so
     * spaces reach the page as '+'.
     */
    private fun setTitleAndContentInternal(title: String, content: String) {
        this.title = title
        this.content = content
        executeJavascript("javascript:DocumentEditor.setTitleAndContent('${URLEncoder.encode(title, "UTF-8")}', '${URLEncoder.encode(content, "UTF-8")}');")
        executeJavascript("javascript:DocumentEditor.setTitleAndContent(${toJsString(if (!isEditing) URLEncoder.encode(title, "UTF-8") else title)}, '${URLEncoder.encode(content, "UTF-8")}');")
    }

    /**
     * In editing mode the title is sent as a JSON-escaped literal; in viewing mode it is
     * URL-encoded first and then wrapped, the same form setTitleAndContentInternal sends for a
     * viewer title.
     */
    @Throws(UnsupportedEncodingException::class)
    fun setTitle(title: String) {
        if (isEditing) originalTitleTextHash = DocumentHashUtil.createUniqueHash(title)
        this.title = title
        executeJavascript("javascript:DocumentEditor.setTitleText(${toJsString(if (isEditing) this.title else URLEncoder.encode(this.title, "UTF-8"))});")
    }

    /**
     * Only updates the cache, with no JS round trip; getTitle and getTitleAndContentData read what
     * these callbacks last stored.
     */
    internal fun onTitleChanged(title: String) {
        this@DocumentEditorWebView.title = title
    }

    internal fun onContentChanged(content: String) {
        this@DocumentEditorWebView.content = content
    }

    /**
     * The work is posted to the main dispatcher so the listener can touch views whatever thread
     * reports the focus change.
     */
    internal fun onFieldFocusChanged(element: String) {
        GlobalScope.launch(Dispatchers.Main) {
            if (element == "title") {
                onChangeControlsVisibility(false)
            } else {
                onChangeControlsVisibility(true)
            }
        }
    }

    /**
     * Overrides WebView.getTitle, which normally returns the loaded page's title, to return the
     * cached document title instead.
     */
    override fun getTitle(): String {
        return title
    }

    /**
     * Same baseline rule as setTitleAndContent: editing mode treats the new content as clean. An
     * encoding failure is logged and swallowed, but the cache and baseline are already updated by
     * then.
     */
    fun setContent(content: String) {
        try {
            if (isEditing) originalContentTextHash = DocumentHashUtil.createUniqueHash(content)
            this.content = content
            executeJavascript("javascript:DocumentEditor.setContent('${URLEncoder.encode(this.content, "UTF-8")}');")
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e, "Failed for encode html in setContent(...)")
        }
    }

    fun getContent(): String {
        return content
    }

    /**
     * Returns null both for a null name and for any name that is not a constant of T, instead of
     * letting enumValueOf throw.
     */
    private inline fun <reified T : Enum<T>> enumValueOfOrNull(type: String?): T? {
        if (type == null) return null
        return try {
            enumValueOf<T>(type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Alpha is dropped, because convertHexColorString keeps only the low 24 bits.
     */
    internal fun setEditorFontColor(color: Int) {
        executeJavascript("javascript:DocumentEditor.setBaseTextColor('${convertHexColorString(color)}');")
    }

    internal fun setEditorFontSize(pixels: Int) {
        executeJavascript("javascript:DocumentEditor.setBaseFontSize('${pixels}px');")
    }

    fun setBaseFontSizeCssValue(value: String) {
        executeJavascript("javascript:DocumentEditor.setBaseFontSizeCss('$value');")
    }

    /**
     * Keeps the native padding and mirrors the same pixel values into the page as CSS padding.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        executeJavascript("javascript:DocumentEditor.setPadding('${left}px', '${top}px', '${right}px', '${bottom}px');")
    }

    /**
     * Start and end are passed straight through as left and right, so in a right-to-left layout
     * start still lands on the left.
     */
    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {

        setPadding(start, top, end, bottom)
    }

    /**
     * Uses View.setBackgroundColor, which this class does not override, so the colour goes to the
     * native view rather than into the page.
     */
    internal fun setEditorBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    /**
     * Instead of setting a native background, the resource is decoded, embedded as a PNG data URL
     * and applied as the page's background image.
     */
    override fun setBackgroundResource(resId: Int) {
        val bitmap = BitmapFactory.decodeResource(context.resources, resId)
        val base64 = bitmap.toBase64()
        bitmap.recycle()
        executeJavascript("javascript:DocumentEditor.setBackgroundImage('url(data:image/png;base64,${base64})');")
    }

    override fun setBackground(background: Drawable) {
        val bitmap = background.toBitmap()
        val base64 = bitmap.toBase64()
        bitmap.recycle()
        executeJavascript("javascript:DocumentEditor.setBackgroundImage('url(data:image/png;base64,${base64})');")
    }

    /**
     * PNG is lossless, so the quality argument has no effect; NO_WRAP keeps the Base64 text on one
     * line so it can sit inside the single-quoted JS string.
     */
    private fun Bitmap.toBase64(): String {
        val outputStream = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val array = outputStream.toByteArray()
        return Base64.encodeToString(array, Base64.NO_WRAP)
    }

    /**
     * Non-bitmap drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic size; a size
     * of zero or below, as colour drawables report, becomes 1 px so createBitmap gets valid
     * dimensions.
     */
    private fun Drawable.toBitmap(): Bitmap {
        return if (this is BitmapDrawable) {
            this.bitmap
        } else {
            val bitmap: Bitmap = Bitmap.createBitmap(
                if (intrinsicWidth > 0) (intrinsicWidth) else 1,
                if (intrinsicHeight > 0) intrinsicHeight else 1,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            bitmap
        }
    }

    /**
     * The string is inserted verbatim into the CSS url(...) expression.
     */
    fun setBackground(url: String) {
        executeJavascript("javascript:DocumentEditor.setBackgroundImage('url($url)');")
    }

    fun setEditorWidth(px: Int) {
        executeJavascript("javascript:DocumentEditor.setWidth('${px}px');")
    }

    fun setEditorHeight(px: Int) {
        executeJavascript("javascript:DocumentEditor.setHeight('${px}px');")
    }

    /**
     * All three constructors run the same setup in this order: configure settings, pick the
     * URL-loading client by API level, start loading htmlPage, build the gesture detector, and
     * request focus only in editing mode.
     */
    constructor(context: Context) : super(context) {
        configureWebView()
        webChromeClient = WebChromeClient()
        // API 24 and above get the WebResourceRequest overload of shouldOverrideUrlLoading; older
        // versions use the String overload.
        webViewClient = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NewEditorWebViewClient() else EditorWebViewClient()
        loadUrl(htmlPage)

        gestureDetector = GestureDetector(getContext(), DocumentEditorGestureListener())
        if (isEditing) {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus(View.FOCUS_DOWN)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configureWebView()
        webChromeClient = WebChromeClient()
        webViewClient = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NewEditorWebViewClient() else EditorWebViewClient()
        loadUrl(htmlPage)
        gestureDetector = GestureDetector(getContext(), DocumentEditorGestureListener())
        if (isEditing) {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus(View.FOCUS_DOWN)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        configureWebView()
        webChromeClient = WebChromeClient()
        webViewClient = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NewEditorWebViewClient() else EditorWebViewClient()
        loadUrl(htmlPage)
        gestureDetector = GestureDetector(getContext(), DocumentEditorGestureListener())
        if (isEditing) {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus(View.FOCUS_DOWN)
        }
    }


    /**
     * In editing mode super always sees focused = true, so the WebView keeps behaving as focused
     * even when the framework reports a loss of focus.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (isEditing) {
            super.onFocusChanged(true, direction, previouslyFocusedRect)
        } else {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    /**
     * Tells the input method framework that this view accepts text input only when editing.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return isEditing
    }

    private fun configureWebView() {
        val settings = settings
        // JavaScript must be enabled both for evaluateJavascript and for the page to call the
        // registered interface.
        settings.javaScriptEnabled = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        setBackgroundColor(Color.TRANSPARENT)
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        // The page reaches documentEditorJsInterface under the global name
        // documentEditorInterface.
        addJavascriptInterface(documentEditorJsInterface, "documentEditorInterface")
    }

    private var titleHint: String? = null
    /**
     * The hint is sent as a JSON string literal, so quotes and backslashes in it are escaped.
     */
    fun setTitleHint(hint: String) {
        titleHint = hint
        executeJavascript("javascript:DocumentEditor.setTitlePlaceholderText(${toJsString(hint)});")
    }

    private var contentHint: String? = null
    fun setHint(hint: String) {
        this.contentHint = hint
        executeJavascript("javascript:DocumentEditor.setContentPlaceholderText(${toJsString(hint)});")
    }

    /**
     * Injects a stylesheet link into the page's head; cssFile goes into a double-quoted href
     * unescaped, so it must not contain double quotes.
     */
    fun loadCSS(cssFile: String) {
        executeJavascript("javascript:" +
            "(function() {" +
            "    var head  = document.getElementsByTagName(\"head\")[0];" +
            "    var link  = document.createElement(\"link\");" +
            "    link.rel  = \"stylesheet\";" +
            "    link.type = \"text/css\";" +
            "    link.href = \"$cssFile\";" +
            "    link.media = \"all\";" +
            "    head.appendChild(link);" +
            "}) ();")
    }

    fun undo() {
        executeJavascript("javascript:DocumentEditor.undo();")
    }

    fun redo() {
        executeJavascript("javascript:DocumentEditor.redo();")
    }

    fun bold() {
        executeJavascript("javascript:DocumentEditor.bold();")
    }

    fun italic() {
        executeJavascript("javascript:DocumentEditor.italic();")
    }

    fun subscript() {
        executeJavascript("javascript:DocumentEditor.subscript();")
    }

    fun superscript() {
        executeJavascript("javascript:DocumentEditor.superscript();")
    }

    fun strikeThrough() {
        executeJavascript("javascript:DocumentEditor.strikeThrough();")
    }

    fun underline() {
        executeJavascript("javascript:DocumentEditor.underline();")
    }

    fun setTextColor(color: Int) {
        executeJavascript("javascript:DocumentEditor.setTextColor('${convertHexColorString(color)}');")
    }

    fun setTextBackgroundColor(color: Int) {
        executeJavascript("javascript:DocumentEditor.setTextBackgroundColor('${convertHexColorString(color)}');")
    }

    fun removeFormat() {
        executeJavascript("javascript:DocumentEditor.removeFormat();")
    }

    /**
     * The heading level is sent as a quoted string, for example 2 becomes '2'.
     */
    fun setHeading(heading: Int) {
        executeJavascript("javascript:DocumentEditor.setHeading('$heading');")
    }

    fun indentIncrease() {
        executeJavascript("javascript:DocumentEditor.indentIncrease();")
    }

    fun indentDecrease() {
        executeJavascript("javascript:DocumentEditor.indentDecrease();")
    }

    fun alignFull() {
        executeJavascript("javascript:DocumentEditor.justifyFull();")
    }

    fun alignLeft() {
        executeJavascript("javascript:DocumentEditor.justifyLeft();")
    }

    fun alignCenter() {
        executeJavascript("javascript:DocumentEditor.justifyCenter();")
    }

    fun alignRight() {
        executeJavascript("javascript:DocumentEditor.justifyRight();")
    }

    fun blockquote() {
        executeJavascript("javascript:DocumentEditor.setBlockquote();")
    }

    fun unorderList() {
        executeJavascript("javascript:DocumentEditor.unorderedList();")
    }

    fun orderedList() {
        executeJavascript("javascript:DocumentEditor.orderedList();")
    }

    fun orderedListToUnorderedList() {
        executeJavascript("javascript:DocumentEditor.orderedListToUnorderedList();")
    }

    fun unorderedListToOrderedList() {
        executeJavascript("javascript:DocumentEditor.unorderedListToOrderedList();")
    }

    /**
     * Both arguments go through toJsString, so any characters reach the page as escaped literals.
     */
    fun insertImage(url: String, alt: String) {
        executeJavascript("javascript:DocumentEditor.insertImage(${toJsString(url)}, ${toJsString(alt)});")
    }

    /**
     * Fetches the current selection asynchronously, then opens the dialog with it as the prefilled
     * link text.
     */
    fun insertLinkDialog() {
        requestSelectedText { text ->
            insertLinkDialog(text)
        }
    }

    /**
     * Focus order: a nonblank title moves focus to the link field, a nonblank link then moves it
     * back to the text field, and with neither the text field gets focus. On Done the entered
     * values go to insertLink and the editor takes focus and the keyboard again; Cancel only
     * closes.
     */
    fun insertLinkDialog(title: String, link: String = "") {
        val binding = InsertLinkDialogBinding.inflate(LayoutInflater.from(context), this, false)
        val newTextEditText = binding.textEditText
        val newLinkEditText = binding.linkEditText

        if (title.isNotBlank()) {
            newTextEditText.setText(title)
            // Put focus on the link edit text
            KeyboardUtil.showKeyboardAndRequestFocus(newLinkEditText)
        } else {
            // Put focus on the text edit text
            KeyboardUtil.showKeyboardAndRequestFocus(newTextEditText)
        }

        // Set Link
        if (link.isNotBlank()) {
            newLinkEditText.setText(link)
            // Put focus on the text edit text
            KeyboardUtil.showKeyboardAndRequestFocus(newTextEditText)
        }

        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.add_link)
            .setView(binding.root)
            .setPositiveButton(R.string.done) { _, _ ->
                insertLink(newTextEditText.text.toString(), newLinkEditText.text.toString())
                showKeyboardAndRequestFocus()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun insertLink(title: String, link: String) {
        if (title.isBlank() && link.isBlank()) return

        val fixedTitle = if (title.isNotBlank()) TextUtils.htmlEncode(title) else link

        executeJavascript("javascript:DocumentEditor.insertLink(${
            toJsString(if (!link.contains("://")) "https://$link" else link)
        }, ${toJsString(fixedTitle)});")
    }

    fun removeLink() {
        executeJavascript("javascript:DocumentEditor.removeLink();")
    }

    fun insertHorizontalLine() {
        executeJavascript("javascript:DocumentEditor.insertHorizontalRule();")
    }

    fun insertTimestamp() {
        // Formats the current time with date, time and year in the device's locale via DateUtils
        // and sends that text to the page.
        executeJavascript("javascript:DocumentEditor.insertTimestamp('${DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR)}');")
    }

    fun insertTodo() {
        // The current epoch time in milliseconds is passed to the page as a string argument.
        executeJavascript("javascript:DocumentEditor.setTodo('${System.currentTimeMillis()}');")
    }

    /**
     * Native focus is requested first, so the caret the page places lands in a focused view.
     */
    internal fun focusStartPosition() {
        this.requestFocus()
        executeJavascript("javascript:DocumentEditor.focusStartPosition();")
    }

    internal fun focusEndPosition() {
        this.requestFocus()
        executeJavascript("javascript:DocumentEditor.focusEndPosition();")
    }

    internal fun clearFocusEditor() {
        executeJavascript("javascript:DocumentEditor.blurFocus();")
    }

    fun enableMargins() {
        executeJavascript("javascript:DocumentEditor.enableMargins();")
    }

    fun disableMargins() {
        executeJavascript("javascript:DocumentEditor.disableMargins();")
    }

    fun showTitle() {
        executeJavascript("javascript:DocumentEditor.showTitle();")
    }

    fun hideTitle() {
        executeJavascript("javascript:DocumentEditor.hideTitle();")
    }

    /**
     * Subclasses override this pair to switch to the viewer page and viewing behaviour;
     * onPageFinished compares the loaded URL to htmlPage to decide readiness.
     */
    open val htmlPage: String
        get() = EDITOR_HTML

    open val isEditing: Boolean
        get() = true

    /**
     * Works from the cached text only, without asking the page, and reports dirtiness plus fresh
     * hashes that a caller can later pass to resetDirty.
     */
    fun getTitleAndContentData(): TitleAndContentData {
        val title = title
        val content = content

        return TitleAndContentData(
            title,
            isTitleDirty(title),
            DocumentHashUtil.createUniqueHash(title),
            content,
            isContentDirty(content),
            DocumentHashUtil.createUniqueHash(content)
        )
    }

    /**
     * Reads the live text from the page rather than the cache. evaluateJavascript hands back the
     * script's return value as JSON, which is decoded here into a title and content object; a null
     * result means the callback is never called.
     */
    internal fun requestTitleAndContentTextFromWebView(callbackBlock: (title: String, content: String, titleDirty: Boolean, contentDirty: Boolean) -> Unit) {
        executeJavascript("javascript:DocumentEditor.getTitleAndContent();") { result ->
            result?.let {
                val dto = Json.decodeFromString(DtoDocumentTitleAndContent.serializer(), result)
                val title = dto.title
                val content = dto.content
                callbackBlock(title, content, isTitleDirty(title), isContentDirty(content))
            }
        }
    }

    /**
     * Dirty means the hash differs from the stored baseline, so editing the text back to the
     * baseline makes it clean again.
     */
    private fun isTitleDirty(title: String): Boolean {
        return originalTitleTextHash != DocumentHashUtil.createUniqueHash(title)
    }

    private fun isContentDirty(content: String): Boolean {
        return originalContentTextHash != DocumentHashUtil.createUniqueHash(content)
    }

    /**
     * A JS string result arrives JSON-quoted, so it is decoded with the String serializer to get
     * the raw HTML.
     */
    fun requestContentFromWebView(callbackBlock: (content: String, dirty: Boolean) -> Unit) {
        executeJavascript("javascript:DocumentEditor.getContent();") { result ->
            result?.let {
                val content = Json.decodeFromString(String.serializer(), result)
                callbackBlock(content, isContentDirty(content))
            }
        }
    }

    fun requestDocumentInfo(callbackBlock: (documentInfo: DtoDocumentInfo) -> Unit) {
        executeJavascript("javascript:DocumentEditor.getDocumentInfo();") { result ->
            result?.let {
                callbackBlock(Json.decodeFromString(DtoDocumentInfo.serializer(), result))
            }
        }
    }

    /**
     * Used by insertLinkDialog; an empty selection there leads the dialog to focus the text field.
     */
    fun requestSelectedText(callbackBlock: (selectedText: String) -> Unit) {
        executeJavascript("javascript:DocumentEditor.getSelectedText();") { result ->
            result?.let {
                callbackBlock(Json.decodeFromString(String.serializer(), result))
            }
        }
    }

    /**
     * Masks off the alpha byte and prints six zero-padded uppercase hex digits; for example
     * 0xFF336699 gives #336699 and 0xFF0000FF gives #0000FF.
     */
    private fun convertHexColorString(color: Int): String {
        return String.format("#%06X", 0xFFFFFF and color)
    }

    /**
     * JSON string encoding yields a double-quoted, escaped literal that is also valid JavaScript.
     */
    private fun toJsString(value: String): String {
        return Json.encodeToString(String.serializer(), value)
    }

    /**
     * Until isReady is true the command reposts itself every 100 ms, each copy keeping its own
     * result callback.
     */
    private fun executeJavascript(trigger: String, resultCallback: ValueCallback<String?>? = null) {
        if (isReady) {
            evaluateJavascript(trigger, resultCallback)
        } else {
            postDelayed({ executeJavascript(trigger, resultCallback) }, 100)
        }
    }

    /**
     * The value is also cached, so getBaseThemeCssValue can answer without asking the page.
     */
    open fun setBaseThemeCssValue(value: String) {
        currentBaseThemeCssValue = value
        executeJavascript("javascript:DocumentEditor.setBaseThemeCss('$value');")
    }

    open fun getBaseThemeCssValue(): String {
        return currentBaseThemeCssValue
    }

    private var currentBaseThemeCssValue = ""
    var formatStateListener: (List<DocumentFormatType>) -> Unit = { }

    /**
     * Holds a single pending highlight; a later call made before the page is ready replaces the
     * earlier one.
     */
    private var onRenderCompleteForHightlight: () -> Unit = { }

    /**
     * Before the page is ready the search is deferred to onPageFinished and then delayed another
     * 100 ms.
     */
    fun highlightText(text: String) {
        if (isReady) {
            Timber.i("Highlight Pre")
            findAllAsync(text)
        } else {
            onRenderCompleteForHightlight = {
                Timber.i("Highlight Post")
                postDelayed({
                    findAllAsync(text)
                }, 100)
            }
        }
    }

    fun clearHighlightText() {
        clearMatches()
    }

    private inner class DocumentEditorGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Only reached in viewing mode, because onTouchEvent feeds the detector only then. A tap
         * whose hit test carries extra data, such as a link or image target, does not fire
         * singleClickListener. Both branches return the base onSingleTapUp result.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val result = hitTestResult

            return if (result == null || result.extra == null) {
                singleClickListener()
                super.onSingleTapUp(e)
            } else {
                super.onSingleTapUp(e)
            }
        }

        /**
         * Fires on every double tap in viewing mode, before the default handling.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            doubleClickListener()
            return super.onDoubleTap(e)
        }
    }

    private inner class EditorWebViewClient : WebViewClient() {
        /**
         * Every navigation is handed to an external activity, and the editor page itself never
         * navigates away; a failure there shows a toast instead.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                Timber.e("Unsupported document editor external link: [$url]")
                Toast.makeText(context, R.string.unsupported_link, Toast.LENGTH_LONG).show()
            }
            return true
        }

        /**
         * Runs for every finished load and recomputes readiness each time, so a load of any other
         * URL turns commands off again.
         */
        override fun onPageFinished(view: WebView, url: String) {
            isReady = url.equals(htmlPage, ignoreCase = true)

            onRenderComplete()
            onRenderCompleteForHightlight()
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private inner class NewEditorWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            // A null request or URL is left to the default handling instead of being opened
            // externally.
            val externalLink = request?.url?.toString() ?: return super.shouldOverrideUrlLoading(view, request)
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(externalLink)))
            } catch (e: Exception) {
                Timber.e("Unsupported document editor external link: [$externalLink]")
                Toast.makeText(context, R.string.unsupported_link, Toast.LENGTH_LONG).show()
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            isReady = url.equals(htmlPage, ignoreCase = true)

            onRenderComplete()
            onRenderCompleteForHightlight()
        }
    }

    /**
     * Assigned in every constructor; consulted only when not editing.
     */
    private val gestureDetector: GestureDetector

    interface OnTextChangeListener {
        fun onTextChange(text: String?)
    }

    /**
     * Prints through a separate, freshly created editor instance; once its page has finished it is
     * loaded with this view's cached title and content and handed to the print service.
     */
    fun print(jobName: String = "Notes Document") {
        val documentEditor = DocumentEditorWebView(context)
        documentEditor.onRenderComplete = {
            if (title.isNotBlank()) {
                documentEditor.showTitle()
            }
            documentEditor.setTitleAndContent(title, content)
            createPrintJob(jobName, documentEditor)
        }
    }

    /**
     * A null view returns without starting a job; default print attributes are used.
     */
    private fun createPrintJob(jobName: String, documentEditor: WebView?) {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val printAdapter = documentEditor?.createPrintDocumentAdapter(jobName) ?: return
        printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
    }

    fun share() {
        // The chooser shows the document title as its prompt.
        val shareIntent = Intent.createChooser(createShareSendIntent(), title)
        context.startActivity(shareIntent)
    }

    /**
     * The chooser reports the chosen target through the PendingIntent's IntentSender, an overload
     * available from API 22.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    fun share(pendingIntent: PendingIntent) {
        val shareIntent = Intent.createChooser(createShareSendIntent(), title, pendingIntent.intentSender)
        context.startActivity(shareIntent)
    }

    /**
     * The HTML content is reduced to plain text in legacy mode; a nonblank title is put first,
     * separated by a blank line.
     */
    private fun createShareSendIntent(): Intent {
        HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).toString().let { body ->
            val shareContent = if (title.isNotBlank()) {
                "$title\n\n$body"
            } else {
                body
            }
            return Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareContent)
                type = "text/plain"
            }
        }
    }

    /**
     * Gestures are detected only in viewing mode; a gesture the detector consumes is not passed on
     * to the WebView.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isEditing) {
            super.onTouchEvent(event)
        } else {
            if (gestureDetector.onTouchEvent(event)) {
                true
            } else {
                super.onTouchEvent(event)
            }
        }
    }

    /**
     * The baseline hashes are saved alongside the text, so dirty state survives recreation.
     */
    fun saveDocumentState(outState: Bundle) {
        outState.putString(STATE_TITLE, title)
        outState.putString(STATE_TITLE_HASH, originalTitleTextHash)
        outState.putString(STATE_CONTENT, content)
        outState.putString(STATE_CONTENT_HASH, originalContentTextHash)
    }

    /**
     * A null Bundle is ignored and missing entries become empty strings. The internal setter is
     * used so the restored baselines are not overwritten by hashes of the restored text.
     */
    fun restoreDocumentState(inState: Bundle?) {
        inState?.let { bundle ->
            val restoredTitle = bundle.getString(STATE_TITLE) ?: ""
            originalTitleTextHash = bundle.getString(STATE_TITLE_HASH) ?: ""
            val restoredContent = bundle.getString(STATE_CONTENT) ?: ""
            originalContentTextHash = bundle.getString(STATE_CONTENT_HASH) ?: ""

            setTitleAndContentInternal(restoredTitle, restoredContent)
        }
    }

    /**
     * Focus is taken at once, and the keyboard is requested SHOW_KEYBOARD_DELAY ms later.
     */
    private fun showKeyboardAndRequestFocus(focusedView: View = this) {
        focusedView.requestFocus()
        focusedView.postDelayed({
            with(focusedView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?) {
                this?.showSoftInput(focusedView, 0)
            }
        }, SHOW_KEYBOARD_DELAY.toLong())
    }

    companion object {
        private const val SHOW_KEYBOARD_DELAY = 200
        private const val STATE_TITLE = "document_title"
        private const val STATE_TITLE_HASH = "document_title_hash"
        private const val STATE_CONTENT = "document_content"
        private const val STATE_CONTENT_HASH = "document_content_hash"

        /**
         * Asset URLs for the read-only and editing pages; htmlPage returns EDITOR_HTML in this
         * class.
         */
        const val VIEWER_HTML = "file:///android_asset/editor/viewer.html"
        const val EDITOR_HTML = "file:///android_asset/editor/editor.html"
    }
}
