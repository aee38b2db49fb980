/*
 * Holds one synced concept instance with its definition, optional parent id and deletion flag.
 */
package org.valnoria.medialibrary.sync.dto

data class SyncItem(
    val id: String,
    val definition: ConceptDefinition,
    val parent: String?,
    val instanceValue: String,
    val deletedFlag: Boolean
)
