/*
 * Builds a flow over one LiveData source. It reads the first database value and asks shouldFetch
 * whether to call the network. A successful response is saved, and every later database value is
 * then mirrored as Success, or as Error after a failed fetch. All work, including the abstract
 * suspend calls, runs on Dispatchers.IO through flowOn.
 */
package org.valnoria.mobile.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

/**
 * Serves [ResultType] from the database and refreshes it from the network when [shouldFetch] says
 * so: the fetched [RequestType] is saved, and the database, which stays the single source, then
 * delivers the new value.
 */
abstract class NetworkBoundResource<ResultType, RequestType> {

    interface NetworkResponse<T> {
        val successful: Boolean
        val data: T?
        val error: Throwable?
        val errorResponse: String?
    }

    protected abstract fun loadFromDb(): LiveData<ResultType>

    protected abstract suspend fun CoroutineScope.shouldFetch(data: ResultType?): Boolean

    protected abstract suspend fun CoroutineScope.fetchFromNetwork(): NetworkResponse<RequestType>

    protected abstract suspend fun CoroutineScope.saveNetworkData(data: RequestType)

    /**
     * Loading (with the cached value while fetching), then every database value as Success, or as
     * Error with the failure's message when the fetch failed.
     */
    @Suppress("UNCHECKED_CAST")
    fun asFlow(): Flow<Resource<ResultType>> = channelFlow {
        send(Resource.Loading())
        val dbFlow = loadFromDb().asFlow()
        // first() takes the current value. dbFlow is collected again below, which observes the
        // LiveData anew and starts from its latest value.
        val cached = dbFlow.first()
        if (!shouldFetch(cached)) {
            dbFlow.collect { send(Resource.Success(it)) }
            // Without a fetch, the first Success carries the cached value again, re-read from the
            // source.
            return@channelFlow
        }
        send(Resource.Loading(cached))
        val response = fetchFromNetwork()
        if (response.successful) {
            // The caller sees the saved data only through the database flow collected next.
            saveNetworkData(response.data as RequestType)
            dbFlow.collect { send(Resource.Success(it)) }
        } else {
            // The server's error body is preferred; with neither that nor an exception message,
            // the message is null.
            val message = response.errorResponse ?: response.error?.message
            // Error is sent for every database value while the flow is collected, not just once.
            dbFlow.collect { send(Resource.Error(message, it)) }
        }
    }.flowOn(Dispatchers.IO)
}
