/*
 * Groups the create, read, update and delete keys for one entity with context attributes.
 */
package org.valnoria.medialibrary.sync.dto

data class CreateKeyDto(
    val conceptDefinitionId: String,
    val entityId: String,
    val createKey: String,
    val readKey: String,
    val updateKey: String,
    val deleteKey: String,
    val contextAttributesMap: Map<String, String>,
)
