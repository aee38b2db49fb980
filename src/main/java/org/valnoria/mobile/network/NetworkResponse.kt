/*
 * Lets callers write NetworkResponse without the NetworkBoundResource qualifier.
 */
package org.valnoria.mobile.network

typealias NetworkResponse<T> = NetworkBoundResource.NetworkResponse<T>
