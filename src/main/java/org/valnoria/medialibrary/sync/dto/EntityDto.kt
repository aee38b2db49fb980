/*
 * Mutable holder for an entity's id, username and preferred name.
 */
package org.valnoria.medialibrary.sync.dto

data class EntityDto(
    var id: String,
    var username: String,
    var preferredName: String
)
