/*
 * Credential kinds. When signed in, NONE makes the interceptor reject every request.
 */
package org.valnoria.ldsaccount

enum class AuthType { OAUTH, WAM2, NONE }
