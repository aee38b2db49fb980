/*
 * Wraps an inflated layout that pairs a WebView-based editor (binding.editor) with a formatting
 * controls bar and a find-on-page strip, and exposes them as one view. Most public methods pass
 * straight through to the editor. Click callbacks travel from the editor to this view's own
 * listener properties. Searching runs from the find dialog to findOnPage, then to the WebView's
 * asynchronous search, then back through the find listener set in init, which updates the position
 * text. While the find strip is showing, the controls bar is hidden, and closing the strip brings
 * the controls back.
 */
package org.valnoria.documentedit.widget

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.UnsupportedEncodingException

import org.valnoria.documenteditor.R
import org.valnoria.documenteditor.databinding.DocumentEditorBinding
import org.valnoria.documenteditor.databinding.TextInputBinding

class DocumentEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DocumentUi {
    /**
     * Because attachToRoot is true, the layout's children are added straight to this FrameLayout.
     * The property must be declared above the init block, since initializers run in order and init
     * reads binding.
     */
    private val binding = DocumentEditorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both default to no-ops. The editor's listeners call through these properties when a click
     * happens, so assigning them after construction still takes effect.
     */
    var singleClickListener: () -> Unit = {}
    var doubleClickListener: () -> Unit = {}

    init {
        init(attrs)
    }

    /**
     * The controls are linked to the editor before the attributes are applied, and the focus and
     * find wiring run after.
     */
    private fun init(attrs: AttributeSet?) = with(binding) {
        controls.setDocumentEditorWebView(editor)

        applyAttributes(attrs)

        editor.isVerticalScrollBarEnabled = true
        editor.singleClickListener = {
            singleClickListener()
        }
        editor.doubleClickListener = {
            doubleClickListener()
        }
        // If the editor asks to show the controls while the find strip is open, find mode is
        // closed and focus goes back to the editor, so both bars are never visible at once.
        editor.onChangeControlsVisibility = { show ->
            controls.visibility = if (show) View.VISIBLE else View.GONE
            if (show && findOnPageLayout.visibility == View.VISIBLE) {
                closeFindOnPage()
                showKeyboardAndRequestFocus(editor)
            }
        }

        showKeyboardAndRequestFocus(editor)
        editor.focusStartPosition()

        findOnPagePrevButton.setOnClickListener { findPrevious() }
        findOnPageNextButton.setOnClickListener { findNext() }
        findOnPageCloseButton.setOnClickListener { closeFindOnPage() }

        // The WebView can report partial counts while it is still searching. Only the final
        // report, with isDoneCounting true, updates the label.
        editor.setFindListener { activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean ->
            if (!isDoneCounting) return@setFindListener

            // activeMatchOrdinal is zero-based, so ordinal 2 of 5 matches is shown as 3 of 5. When
            // there are no matches, the position becomes 0.
            val foundPosition = if (numberOfMatches > 0) activeMatchOrdinal + 1 else 0
            updateMarkTextPositionText(foundPosition, numberOfMatches)
        }
    }

    private fun updateMarkTextPositionText(foundPosition: Int, numberOfMatches: Int) = with(binding) {
        if (numberOfMatches > 0) {
            findOnPagePositionTextView.text = context.getString(R.string.marked_text_position, foundPosition, numberOfMatches)
        } else {
            findOnPagePositionTextView.text = context.getString(R.string.marked_text_position_no_results)
        }
    }

    /**
     * A null attrs, as happens when the view is built in code, skips all styling. The 0 passed as
     * a default colour is never used, because each colour is read only after hasValue confirms it
     * is present.
     */
    private fun applyAttributes(attrs: AttributeSet?) = with(binding) {
        attrs ?: return@with

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DocumentEditor)
        // enableTitle defaults to false, and titleHint is only looked at when the title is
        // enabled.
        if (attributes.getBoolean(R.styleable.DocumentEditor_enableTitle, false)) {
            if (attributes.hasValue(R.styleable.DocumentEditor_titleHint))
                showTitle(hintText = attributes.getString(R.styleable.DocumentEditor_titleHint))
            else
                showTitle()
        }
        if (attributes.hasValue(R.styleable.DocumentEditor_contentHint)) {
            setContentHint(text = attributes.getString(R.styleable.DocumentEditor_contentHint))
        }
        if (attributes.hasValue(R.styleable.DocumentEditor_controlsBackground)) {
            controls.setBackgroundColor(attributes.getColor(R.styleable.DocumentEditor_controlsBackground, 0))
        }
        if (attributes.hasValue(R.styleable.DocumentEditor_controlsIconColor)) {
            controls.setAllButtonIconColors(attributes.getColor(R.styleable.DocumentEditor_controlsIconColor, 0))
        }
        if (attributes.hasValue(R.styleable.DocumentEditor_controlsIconColorSelected)) {
            controls.setButtonIconSelectedColor(attributes.getColor(R.styleable.DocumentEditor_controlsIconColorSelected, 0))
        }
        if (attributes.hasValue(R.styleable.DocumentEditor_controlsIconColorSelectedBackground)) {
            controls.setButtonIconSelectedBackgroundColor(attributes.getColor(R.styleable.DocumentEditor_controlsIconColorSelectedBackground, 0))
        }
        if (attributes.hasValue(R.styleable.DocumentEditor_controlsSeparatorColor)) {
            controls.setAllSeparatorColors(attributes.getColor(R.styleable.DocumentEditor_controlsSeparatorColor, 0))
        }
        if (attributes.hasValue(R.styleable.DocumentEditor_findOnPageBackground)) {
            findOnPageLayout.setBackgroundColor(attributes.getColor(R.styleable.DocumentEditor_findOnPageBackground, 0))
        }
        if (attributes.hasValue(R.styleable.DocumentEditor_findOnPageTextColor)) {
            findOnPagePositionTextView.setTextColor(attributes.getColor(R.styleable.DocumentEditor_findOnPageTextColor, 0))
        }
        if (attributes.hasValue(R.styleable.DocumentEditor_findOnPageIconColor)) {
            // The same tint is applied to all three find buttons.
            attributes.getColorStateList(R.styleable.DocumentEditor_findOnPageIconColor).also { iconTint ->
                findOnPageCloseButton.iconTint = iconTint
                findOnPagePrevButton.iconTint = iconTint
                findOnPageNextButton.iconTint = iconTint
            }
        }

        // The TypedArray is recycled only at the end, after every attribute has been read.
        attributes.recycle()
    }

    /**
     * Saving and restoring are both handled by the editor, and restoreState accepts a null bundle.
     */
    fun saveState(outState: Bundle) = binding.editor.saveDocumentState(outState)

    fun restoreState(inState: Bundle?) = binding.editor.restoreDocumentState(inState)

    fun createDefaultOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_editor, menu)
    }

    /**
     * Returns true for the four menu ids this view handles, so the caller can stop dispatching.
     * Any other id returns false and is left to the host.
     */
    fun onDocumentEditorOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_undo -> {
                binding.editor.undo()
                true
            }
            R.id.menu_redo -> {
                binding.editor.redo()
                true
            }
            R.id.menu_find_on_page -> {
                showFindOnPageDialog()
                true
            }
            R.id.menu_print -> {
                binding.editor.print()
                true
            }

            else -> false
        }
    }

    fun resetDirty(titleHash: String, contentHash: String) =
        binding.editor.resetDirty(titleHash, contentHash)

    override fun getContent(): String = binding.editor.getContent()

    fun getTitleAndContentData(): TitleAndContentData =
        binding.editor.getTitleAndContentData()

    override fun requestDocumentInfo(callbackBlock: (DtoDocumentInfo) -> Unit) =
        binding.editor.requestDocumentInfo(callbackBlock)

    fun setTitleAndContent(title: String, content: String) =
        binding.editor.setTitleAndContent(title, content)

    @Throws(UnsupportedEncodingException::class)
    fun setTitle(title: String) = binding.editor.setTitle(title)

    fun setContent(content: String) = binding.editor.setContent(content)

    override fun setBaseFontSizeCssValue(value: String) = binding.editor.setBaseFontSizeCssValue(value)

    override fun setBaseThemeCssValue(value: String) = binding.editor.setBaseThemeCssValue(value)

    /**
     * Shows the title field and then applies an optional hint, using the same precedence as
     * setTitleHint.
     */
    fun showTitle(hintResId: Int? = null, hintText: String? = null) {
        binding.editor.showTitle()
        setTitleHint(hintResId, hintText)
    }

    override fun showTitle() = binding.editor.showTitle()

    override fun hideTitle() = binding.editor.hideTitle()

    /**
     * If resId is given it wins over text. If both are null, the current hint is left as it is.
     */
    fun setTitleHint(resId: Int? = null, text: String? = null) = with(binding) {
        when {
            resId != null -> {
                editor.setTitleHint(context.getString(resId))
            }
            text != null -> {
                editor.setTitleHint(text)
            }
        }
    }

    /**
     * Uses the same precedence as setTitleHint, but sets the content hint through editor.setHint.
     */
    fun setContentHint(resId: Int? = null, text: String? = null) = with(binding) {
        when {
            resId != null -> {
                editor.setHint(context.getString(resId))
            }
            text != null -> {
                editor.setHint(text)
            }
        }
    }

    /**
     * Link clicks are reported by the controls bar, not by the editor.
     */
    fun setLinkClickListener(linkClickListener: (href: String) -> Unit) {
        binding.controls.linkClickListener = linkClickListener
    }

    /**
     * url defaults to empty, so the dialog can open with only a title.
     */
    fun showCreateLinkDialog(title: String, url: String = "") =
        binding.editor.insertLinkDialog(title, url)

    // region Keyboard
    private fun showKeyboardAndRequestFocus(view: View) {
        // Focus is requested right away, but the soft keyboard is shown SHOW_KEYBOARD_DELAY
        // milliseconds later through a post on the view. If the InputMethodManager cannot be
        // obtained, nothing is shown.
        view.requestFocus()
        view.postDelayed({
            val keyboard = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            keyboard?.showSoftInput(view, 0)
        }, SHOW_KEYBOARD_DELAY.toLong())
    }
    // endregion

    // region Toolbar
    fun undo() = binding.editor.undo()

    fun redo() = binding.editor.redo()

    /**
     * The search text is read when the positive button is pressed, not when the dialog is built.
     * The keyboard for the dialog field is raised through KeyboardUtil, not through this class's
     * private helper.
     */
    fun showFindOnPageDialog() {
        val findDialogBinding = TextInputBinding.inflate(LayoutInflater.from(context))

        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.find_on_page)
            .setView(findDialogBinding.root)
            .setPositiveButton(R.string.find) { _, _ ->
                findOnPage(findDialogBinding.textEditText.text.toString())
            }
            .setNegativeButton(R.string.cancel, null)
            .show()

        KeyboardUtil.showKeyboardAndRequestFocus(findDialogBinding.textEditText)
    }

    fun findOnPage(searchText: String) = with(binding) {
        // The controls are hidden while the find strip is visible. Results arrive asynchronously
        // through the find listener registered in init.
        findOnPageLayout.visibility = View.VISIBLE
        controls.visibility = View.GONE

        editor.findAllAsync(searchText)
    }

    fun findPrevious() {
        // false steps backward through the current matches, and findNext passes true to step
        // forward.
        binding.editor.findNext(false)
    }

    fun findNext() {
        binding.editor.findNext(true)
    }

    /**
     * Reverses findOnPage and also clears the match highlighting in the editor.
     */
    fun closeFindOnPage() = with(binding) {
        findOnPageLayout.visibility = View.GONE
        controls.visibility = View.VISIBLE

        editor.clearMatches()
    }

    fun share() = binding.editor.share()

    fun share(pendingIntent: PendingIntent) = binding.editor.share(pendingIntent)

    /**
     * jobName defaults to "Notes Document" when the caller gives none.
     */
    fun print(jobName: String = "Notes Document") = binding.editor.print(jobName)

    fun destroy() = binding.editor.destroy()

    companion object {
        // The delay is in milliseconds and is converted to Long for postDelayed.
        private const val SHOW_KEYBOARD_DELAY = 200
    }
}
