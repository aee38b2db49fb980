/*
 * Saves a new presentation title only when it differs and is non-blank.
 */
package org.valnoria.medialibrary.ux.presentation.detail

internal fun PresentationDetailViewModel.saveTitleIfChanged(title: String) {
    if (title != _presentationTitleStateFlow.value && title.isNotBlank()) {
        updatePresentationTitle(title)
    }
}
