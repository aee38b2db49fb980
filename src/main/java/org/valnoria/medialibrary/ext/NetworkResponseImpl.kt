/*
 * Internal implementation of the network response contract. It carries a success flag plus
 * optional data, error and error body, all defaulting to null.
 */
package org.valnoria.medialibrary.ext

import org.valnoria.mobile.network.NetworkBoundResource

internal data class NetworkResponseImpl<T>(
    override val successful: Boolean,
    override val data: T? = null,
    override val error: Throwable? = null,
    override val errorResponse: String? = null
) : NetworkBoundResource.NetworkResponse<T>
