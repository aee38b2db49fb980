/*
 * Picks one of three ordered queries on the presentation list view from the PresentationsSort
 * value, by title, time added or time updated; a new sort value needs its own branch.
 */
package org.valnoria.medialibrary.model.data.presentation

import org.valnoria.medialibrary.model.db.main.MainDatabase
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView

internal suspend fun findAllBySortBlock(database: MainDatabase, sort: PresentationsSort): List<PlayAndPresentlistView> =
    when (sort) {
        PresentationsSort.ALPHA -> database.presentationlistViewDao.findAllOrderByTitle()
        PresentationsSort.ADDED -> database.presentationlistViewDao.findAllOrderByAdded()
        PresentationsSort.UPDATED -> database.presentationlistViewDao.findAllOrderByUpdated()
    }
