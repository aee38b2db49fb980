/*
 * Fetches one asset record by its asset id straight from the asset DAO, returning its nullable
 * result unchanged.
 */
package org.valnoria.medialibrary.model.data.presentation

import org.valnoria.medialibrary.model.db.main.MainDatabase
import org.valnoria.medialibrary.model.db.main.asset.Asset

internal suspend fun findAssetInfoBlock(database: MainDatabase, assetId: String): Asset? =
    database.assetDao.findByAssetId(assetId)
