/*
 * Adapts Store fetch results. It converts them to the deprecated NetworkBoundResource response,
 * maps data while passing errors through, merges two or three results into one, and runs a
 * Retrofit call as a fetch. When results are merged, the first failing input in argument order
 * decides the error. fetcherExecuteWithCode checks connectivity, runs the call on the IO
 * dispatcher and pairs the body with its HTTP code.
 */
package org.valnoria.medialibrary.ext

import com.dropbox.android.external.store4.FetcherResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.valnoria.mobile.ext.NetworkDisconnectedException
import org.valnoria.mobile.network.NetworkBoundResource
import org.valnoria.mobile.network.NetworkUtil
import retrofit2.Response
import timber.log.Timber

/**
 * A Message error is wrapped in a new Exception, so both error kinds reach the response with a
 * throwable and a message.
 */
@Deprecated(message = "Should be using Store for new network functionality")
fun <T : Any> FetcherResult<out T>.mapToNetworkResponse(): NetworkBoundResource.NetworkResponse<T> =
    when (this) {
        is FetcherResult.Data -> NetworkResponseImpl(true, value)
        is FetcherResult.Error.Exception -> NetworkResponseImpl(false, null, error, error.localizedMessage)
        is FetcherResult.Error.Message -> NetworkResponseImpl(false, null, Exception(message), message)
    }

/**
 * The transform runs only on Data. Errors are rebuilt with the same payload under the new type
 * parameter.
 */
suspend fun <T : Any, U : Any> FetcherResult<out T>.map(transform: suspend (T) -> U): FetcherResult<U> =
    when (this) {
        is FetcherResult.Data -> FetcherResult.Data(transform(value))
        is FetcherResult.Error.Exception -> FetcherResult.Error.Exception(error)
        is FetcherResult.Error.Message -> FetcherResult.Error.Message(message)
    }

@Suppress("UNCHECKED_CAST")
inline fun <T1 : Any, T2 : Any, U : Any> FetcherResult<out T1>.combine(resultT2: FetcherResult<out T2>, transform: (T1, T2) -> U): FetcherResult<U> =
    when {
        // The transform runs only when both inputs are Data.
        this is FetcherResult.Data && resultT2 is FetcherResult.Data -> FetcherResult.Data(transform(value, resultT2.value))
        // The receiver is checked first, so when both inputs fail, the error from resultT2 is
        // dropped.
        this is FetcherResult.Error -> mapToErrorResult()
        resultT2 is FetcherResult.Error -> resultT2.mapToErrorResult()
        else -> FetcherResult.Error.Exception(IllegalStateException("You have reached an unexpected result where neither are data and neither are error"))
    }

@Suppress("UNCHECKED_CAST")
inline fun <T1 : Any, T2 : Any, T3 : Any, U : Any> FetcherResult<out T1>.combine(resultT2: FetcherResult<out T2>, resultT3: FetcherResult<out T3>, transform: (T1, T2, T3) -> U): FetcherResult<U> =
    when {
        // Errors are checked in the order receiver, resultT2, resultT3, and the first one found is
        // returned.
        this is FetcherResult.Data && resultT2 is FetcherResult.Data && resultT3 is FetcherResult.Data -> FetcherResult.Data(transform(value, resultT2.value, resultT3.value))
        this is FetcherResult.Error -> mapToErrorResult()
        resultT2 is FetcherResult.Error -> resultT2.mapToErrorResult()
        resultT3 is FetcherResult.Error -> resultT3.mapToErrorResult()
        else -> FetcherResult.Error.Exception(IllegalStateException("You have reached an unexpected result where none are data and none are error"))
    }

/**
 * A fresh error with the same payload lets combine return it as FetcherResult<U>, whatever the
 * source's type parameter.
 */
fun FetcherResult.Error.mapToErrorResult(): FetcherResult.Error =
    when (this) {
        is FetcherResult.Error.Exception -> FetcherResult.Error.Exception(error)
        is FetcherResult.Error.Message -> FetcherResult.Error.Message(message)
    }

/**
 * Executes a Store data fetch operation
 */
suspend inline fun <T> fetcherExecuteWithCode(
    networkUtil: NetworkUtil,
    crossinline networkCall: suspend () -> Response<T>,
    crossinline errorMessage: () -> String
): FetcherResult<ValueWithHttpCode<T>> {
    return withContext(Dispatchers.IO) {
        // Without a connection, networkCall is never invoked.
        if (!networkUtil.isConnected()) {
            return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())
        }
        try {
            val response = networkCall.invoke()
            if (response.isSuccessful) {
                val data = response.body()
                // A successful response with a null body falls through to the warning and the
                // Message result.
                if (data != null) {
                    return@withContext FetcherResult.Data(ValueWithHttpCode(data, response.code()))
                }
            }
            Timber.w("${errorMessage()} | ${response.code()} ${response.message()}")
        } catch (e: Exception) {
            // errorMessage is evaluated only on failure paths.
            Timber.e(e, errorMessage.invoke())
            return@withContext FetcherResult.Error.Exception(e)
        }
        // Reached for non-success codes or a null body. For example, a 404 logs "text | 404 Not
        // Found" and then returns Message(text).
        FetcherResult.Error.Message(errorMessage())
    }
}
