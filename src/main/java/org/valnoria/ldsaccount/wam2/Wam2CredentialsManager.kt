/*
 * Declares stored username and password, plus checks for having and clearing them.
 */
package org.valnoria.ldsaccount.wam2

interface Wam2CredentialsManager {
    val username: String
    val password: String

    fun hasCredentials(): Boolean

    fun reset()
}
