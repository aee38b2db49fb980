/*
 * Builds a formatting toolbar whose buttons drive a DocumentEditorWebView and reflect the editor's
 * current formatting. Each constructor inflates the binding, then init collects the buttons and
 * attaches click handlers that call methods on the web view. setDocumentEditorWebView must run
 * before any button is clicked, because it assigns the lateinit editor reference. The same call
 * subscribes to the editor's format state, which flows back on the main thread into
 * updateSelectedFormatTypes. The color setters store colors that toggledButtonState reads on later
 * updates.
 */
package org.valnoria.documentedit.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.valnoria.documenteditor.R
import org.valnoria.documenteditor.databinding.DocumentEditorControlsBinding

import timber.log.Timber

class DocumentEditorControls : FrameLayout {
    private val binding: DocumentEditorControlsBinding

    /**
     * All three colors start as the same grey, so selected and unselected icons share a tint until
     * the setters are called.
     */
    private var buttonIconColor: Int = ContextCompat.getColor(context, R.color.grey)
    private var buttonSelectedColor: Int = ContextCompat.getColor(context, R.color.grey)
    private var buttonSelectedBackgroundColor: Int = ContextCompat.getColor(context, R.color.grey)
    /**
     * The default opens the web view's link dialog with the currently selected text. Assign a new
     * lambda to handle link insertion elsewhere.
     */
    var linkClickListener: (String) -> Unit = { selectedText ->
        documentEditorWebView.insertLinkDialog(selectedText)
    }

    /**
     * Filled once by retrieveViews and read only by setAllButtonIconColors. It stays empty in
     * layout preview, where init returns early.
     */
    private val listAllButtons: MutableList<ImageView> = ArrayList()
    /**
     * Resolved on first use, from the view's theme, into the resource id of the theme's selectable
     * background. Unselected buttons get this background back after losing a solid selected one.
     */
    private val selectableItemBackground by lazy {
        TypedValue().run {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
            resourceId
        }
    }

    /**
     * Any click before setDocumentEditorWebView, including through the default linkClickListener,
     * reads this uninitialized and throws UninitializedPropertyAccessException.
     */
    internal lateinit var documentEditorWebView: DocumentEditorWebView

    constructor(context: Context) : super(context) {
        binding = DocumentEditorControlsBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DocumentEditorControlsBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DocumentEditorControlsBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init()
    }

    private fun init() {
        // The layout editor preview still inflates the binding but gets no button list and no
        // listeners.
        if (isInEditMode) return
        retrieveViews()
        setupListeners()
    }

    private fun setButtonIcon(imageView: ImageView, drawable: Drawable?) {
        if (drawable == null) return
        imageView.setImageDrawable(drawable)
    }

    fun setAllButtonIconColors(@ColorInt color: Int) {
        buttonIconColor = color
        // Repaints every button right away, but the next format update sets selected buttons back
        // to buttonSelectedColor.
        listAllButtons.forEach { it.setColorFilter(buttonIconColor) }
    }

    /**
     * Stored only, with nothing repainted; the new color shows on the next
     * updateSelectedFormatTypes call. The background setter below works the same way.
     */
    fun setButtonIconSelectedColor(@ColorInt color: Int) {
        buttonSelectedColor = color
    }

    fun setButtonIconSelectedBackgroundColor(@ColorInt color: Int) {
        buttonSelectedBackgroundColor = color
    }

    fun setAllSeparatorColors(@ColorInt color: Int) {
        binding.topHorizontalSeparator.setBackgroundColor(color)
        // find all separator views in the controls layout and change their background color
        val count = binding.controlsLayout.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val view = binding.controlsLayout.getChildAt(i)
                // Only direct children of controlsLayout whose tag equals the string "separator"
                // are recolored. Separators nested deeper in the layout are not reached.
                if (view.tag == "separator") {
                    view.setBackgroundColor(color)
                }
            }
        }
    }

    /**
     * Sets the selected state of the toggle-style buttons from the editor's reported formats. The
     * indent, link, line, timestamp and clear buttons are left unchanged. For example, [BOLD,
     * ORDEREDLIST] selects bold and ordered list, deselects the rest, and dims all four alignment
     * buttons because a list is active.
     */
    internal fun updateSelectedFormatTypes(selectedFormatTypes: List<DocumentFormatType>) {
        Timber.w("Selected format types: $selectedFormatTypes")

        // Alignment is shown as unavailable while the cursor is in either kind of list.
        val isList = selectedFormatTypes.contains(DocumentFormatType.ORDEREDLIST)
                || selectedFormatTypes.contains(DocumentFormatType.UNORDEREDLIST)

        toggledButtonState(binding.boldImageView, selectedFormatTypes.contains(DocumentFormatType.BOLD))
        toggledButtonState(binding.italicImageView, selectedFormatTypes.contains(DocumentFormatType.ITALIC))
        toggledButtonState(binding.underlineImageView, selectedFormatTypes.contains(DocumentFormatType.UNDERLINE))
        toggledButtonState(
            binding.unorderedListImageView,
            selectedFormatTypes.contains(DocumentFormatType.UNORDEREDLIST)
        )
        toggledButtonState(
            binding.orderedListImageView,
            selectedFormatTypes.contains(DocumentFormatType.ORDEREDLIST)
        )

        toggledButtonState(
            binding.alignLeftImageView,
            selectedFormatTypes.contains(DocumentFormatType.JUSTIFYLEFT),
            !isList
        )
        toggledButtonState(
            binding.alignCenterImageView,
            selectedFormatTypes.contains(DocumentFormatType.JUSTIFYCENTER),
            !isList
        )
        toggledButtonState(
            binding.alignRightImageView,
            selectedFormatTypes.contains(DocumentFormatType.JUSTIFYRIGHT),
            !isList
        )
        toggledButtonState(
            binding.alignFullImageView,
            selectedFormatTypes.contains(DocumentFormatType.JUSTIFYFULL),
            !isList
        )
    }

    /**
     * A selected button gets the selected tint and a solid background. Otherwise it gets the
     * normal tint and the themed ripple background. enabled changes only alpha, from 1.0 to 0.3,
     * and the click listener stays attached.
     */
    private fun toggledButtonState(buttonView: ImageView, selected: Boolean, enabled: Boolean = true) {
        if (selected) {
            buttonView.isSelected = true
            buttonView.setColorFilter(buttonSelectedColor)
            buttonView.setBackgroundColor(buttonSelectedBackgroundColor)
        } else {
            buttonView.isSelected = false
            buttonView.setColorFilter(buttonIconColor)
            buttonView.setBackgroundResource(selectableItemBackground)
        }
        if (enabled) {
            buttonView.alpha = 1.0f
        } else {
            buttonView.alpha = 0.3f
        }
    }

    fun setDocumentEditorWebView(editorWebView: DocumentEditorWebView) {
        this.documentEditorWebView = editorWebView
        // Replaces any earlier listener on that web view. Updates are posted to Dispatchers.Main,
        // so the view changes run on the main thread whichever thread reports the types.
        editorWebView.formatStateListener = { types ->
            GlobalScope.launch(Dispatchers.Main) {
                updateSelectedFormatTypes(types)
            }
        }
    }

    /**
     * Fifteen buttons are registered here. A button added to the layout must also be added here,
     * or setAllButtonIconColors will skip it.
     */
    private fun retrieveViews() {
        listAllButtons.add(binding.boldImageView)
        listAllButtons.add(binding.italicImageView)
        listAllButtons.add(binding.underlineImageView)
        listAllButtons.add(binding.orderedListImageView)
        listAllButtons.add(binding.unorderedListImageView)
        listAllButtons.add(binding.alignLeftImageView)
        listAllButtons.add(binding.alignCenterImageView)
        listAllButtons.add(binding.alignRightImageView)
        listAllButtons.add(binding.alignFullImageView)
        listAllButtons.add(binding.indentIncreaseImageView)
        listAllButtons.add(binding.indentDecreaseImageView)
        listAllButtons.add(binding.linkImageView)
        listAllButtons.add(binding.horizontalLineImageView)
        listAllButtons.add(binding.timestampImageView)
        listAllButtons.add(binding.clearFormatImageView)
    }

    private fun setupListeners() {
        binding.boldImageView.setOnClickListener { documentEditorWebView.bold() }
        binding.italicImageView.setOnClickListener { documentEditorWebView.italic() }
        binding.underlineImageView.setOnClickListener { documentEditorWebView.underline() }
        binding.orderedListImageView.setOnClickListener { documentEditorWebView.orderedList() }
        binding.unorderedListImageView.setOnClickListener { documentEditorWebView.unorderList() }
        binding.alignLeftImageView.setOnClickListener { documentEditorWebView.alignLeft() }
        binding.alignCenterImageView.setOnClickListener { documentEditorWebView.alignCenter() }
        binding.alignRightImageView.setOnClickListener { documentEditorWebView.alignRight() }
        binding.alignFullImageView.setOnClickListener { documentEditorWebView.alignFull() }
        binding.indentIncreaseImageView.setOnClickListener { documentEditorWebView.indentIncrease() }
        binding.indentDecreaseImageView.setOnClickListener { documentEditorWebView.indentDecrease() }
        binding.horizontalLineImageView.setOnClickListener { documentEditorWebView.insertHorizontalLine() }
        binding.timestampImageView.setOnClickListener { documentEditorWebView.insertTimestamp() }
        binding.clearFormatImageView.setOnClickListener { documentEditorWebView.removeFormat() }
        // Link insertion takes two steps. The editor is asked for the selected text
        // asynchronously, and only the result is passed to linkClickListener.
        binding.linkImageView.setOnClickListener {
            documentEditorWebView.requestSelectedText { selectedText ->
                linkClickListener(selectedText)
            }
        }
    }
}
