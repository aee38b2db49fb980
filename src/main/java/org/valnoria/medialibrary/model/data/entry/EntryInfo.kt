/*
 * Pairs an entry with its asset as one value.
 */
package org.valnoria.medialibrary.model.data.entry

import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.entry.Entry

data class EntryInfo(
    val entry: Entry,
    val asset: Asset,
)
