/*
 * Operations a document view offers: content access, title visibility, base CSS values, and
 * document length info delivered through a callback.
 */
package org.valnoria.documentedit.widget

interface DocumentUi {

    fun getContent(): String

    fun showTitle()

    fun hideTitle()

    fun setBaseFontSizeCssValue(value: String)

    fun setBaseThemeCssValue(value: String)

    fun requestDocumentInfo(callbackBlock: (DtoDocumentInfo) -> Unit)

}
