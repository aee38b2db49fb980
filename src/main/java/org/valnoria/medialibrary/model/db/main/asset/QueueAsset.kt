/*
 * Pairs an asset id with a flag telling whether it is queued.
 */
package org.valnoria.medialibrary.model.db.main.asset

data class QueueAsset(
    val isOnQueue: Boolean,
    val assetId: String,
)
