package org.valnoria.mobile.about.ux.about

/**
 * Holds either a year or custom text, never both, as enforced by the view model.
 */
data class Copyright(
    val year: Int?,
    val customCopyright: String?,
)
