/*
 * One stored concept instance with its definition, delete flag, per-operation keys and versioned
 * value.
 */
package org.valnoria.medialibrary.sync.dto

data class ConceptInstanceDto(
    val id: String,
    val definition: ConceptDefinition,
    val deletedFlag: Boolean,
    val readKey: String,
    val updateKey: String,
    val deleteKey: String,
    val instanceValueVersion: Int,
    val instanceValue: String = "",
    val parentId: String? = null,
)
