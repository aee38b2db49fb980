/*
 * Pairs the create keys a registration requires with its key instances.
 */
package org.valnoria.medialibrary.sync.dto

data class RegistrationDto(
    val requiredCreateKeys: List<CreateKeyDto>,
    val keyInstances: List<ConceptInstanceDto>,
)
