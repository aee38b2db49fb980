package org.valnoria.medialibrary.model.data.presentation

import org.valnoria.medialibrary.model.db.main.MainDatabase

internal suspend fun PresentationRepository.deleteSelectedPlaylistsBlock(
    selectedIds: List<String>,
    database: MainDatabase,
) {
    // Each playlist's entries are removed before the playlist itself is marked deleted, and
    // dirty, so the next sync sends the deletion.
    for (id in selectedIds) {
        listEntryRepository.deleteEntries(id)
        database.presentationlistDao.markDeleted(id)
        database.presentationlistDao.findByPlaylistId(id)?.let { database.presentationlistDao.update(it.apply { dirty = true }) }
    }
}
