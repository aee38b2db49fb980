/*
 * Read-only variant of the editor web view. It loads the viewer page and reports isEditing as
 * false. When inflated from XML, it shows the title only if the enableTitle attribute is true.
 */
package org.valnoria.documentedit.widget

import android.content.Context
import android.util.AttributeSet
import org.valnoria.documenteditor.R

class DocumentViewer : DocumentEditorWebView, DocumentUi {

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Programmatic construction passes null, so no XML attributes are read.
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DocumentViewer)
        // enableTitle defaults to false. The TypedArray is recycled after reading so the system
        // can reuse it.
        if (typedArray.getBoolean(R.styleable.DocumentViewer_enableTitle, false)) {
            showTitle()
        }
        typedArray.recycle()
    }

    override val htmlPage get() = "file:///android_asset/editor/viewer.html"

    override val isEditing get() = false

}
