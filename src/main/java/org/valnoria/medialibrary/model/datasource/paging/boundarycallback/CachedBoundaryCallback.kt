/*
 * Fills a local cache from a remote source whenever a PagedList reaches an edge, while subclasses
 * supply the fetch-and-save, cache-expiry and end-of-list checks. Every load goes through one
 * PagingRequestHelper, so at most one request of each type (initial, before, after) runs at a
 * time. Each load runs in a coroutine on the IO dispatcher and reports its Result to the helper
 * callback. The helper's status, combined with the isRefreshing flag, drives loadingState.
 * lastItemLoaded is posted when the end check runs or when an initial load returns no data.
 */
package org.valnoria.medialibrary.model.datasource.paging.boundarycallback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import androidx.paging.PagingRequestHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.model.datasource.paging.PagingLoadingState
import org.valnoria.medialibrary.model.datasource.paging.createStatusLiveData
import androidx.lifecycle.distinctUntilChanged

abstract class CachedBoundaryCallback<T : Any> : PagedList.BoundaryCallback<T>() {

    companion object {
        private const val UNKNOWN_NETWORK_ERROR = "Featured network request failed for some reason"
    }

    val pagingRequestHelper = PagingRequestHelper()

    /**
     * Set only by onRefresh, and read when each helper status is mapped so that a user refresh can
     * be reported apart from other initial loads.
     */
    @JvmField
    internal val isRefreshing = AtomicBoolean(false)

    /**
     * distinctUntilChanged drops repeated states, so observers only see changes.
     */
    val loadingState: LiveData<PagingLoadingState> = pagingRequestHelper.createStatusLiveData().map {
        PagingLoadingState.resolveStatus(it, isRefreshing.get())
    }.distinctUntilChanged()

    private val _lastItemLoaded: MutableLiveData<Boolean> = MutableLiveData()
    val lastItemLoaded = _lastItemLoaded as LiveData<Boolean>

    fun onRefresh() {
        isRefreshing.set(true)
        // runIfNotRunning returns false if an INITIAL request is already running; the block then
        // never runs and its finally never clears the flag.
        val started = pagingRequestHelper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val result = loadAndSaveInitialPage(true)
                    updateLastItemLoadedStatus(result)
                    recordCallbackResult(it, result)
                } finally {
                    // Runs even if the load throws, so the flag cannot stay set after the refresh
                    // coroutine ends.
                    isRefreshing.set(false)
                }
            }
        }
        if (!started) {
            isRefreshing.set(false)
        }
    }

    override fun onZeroItemsLoaded() {
        pagingRequestHelper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) {
            GlobalScope.launch(Dispatchers.IO) {
                // Passes true for shouldDeleteCache, the same as a user refresh.
                val result = loadAndSaveInitialPage(true)
                updateLastItemLoadedStatus(result)
                recordCallbackResult(it, result)
            }
        }
    }

    // Reloads the initial page when the cached data at the front has expired
    override fun onItemAtFrontLoaded(itemAtFront: T) {
        // isCacheExpired suspends, so the check runs in its own coroutine before any request is
        // started.
        GlobalScope.launch(Dispatchers.IO) {
            if (isCacheExpired(itemAtFront)) {
                // Tracked as a BEFORE request, so it is deduplicated separately from INITIAL
                // requests even though it loads the initial page.
                pagingRequestHelper.runIfNotRunning(PagingRequestHelper.RequestType.BEFORE) {
                    GlobalScope.launch(Dispatchers.IO) {
                        val result = loadAndSaveInitialPage(true)
                        updateLastItemLoadedStatus(result)
                        recordCallbackResult(it, result)
                    }
                }
            }
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: T) {
        // Also posts the check's result to lastItemLoaded, so that value updates on every end
        // load, even when no request starts.
        if (!isLastItemInternal(itemAtEnd)) {
            pagingRequestHelper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) {
                GlobalScope.launch(Dispatchers.IO) {
                    val result = loadAndSaveAfterPage(itemAtEnd)
                    recordCallbackResult(it, result)
                }
            }
        }
    }

    abstract suspend fun isCacheExpired(itemAtFront: T): Boolean

    abstract fun isLastItem(itemAtEnd: T): Boolean

    abstract suspend fun loadAndSaveInitialPage(shouldDeleteCache: Boolean): Result

    abstract suspend fun loadAndSaveAfterPage(itemAtEnd: T): Result

    private fun isLastItemInternal(itemAtEnd: T): Boolean = isLastItem(itemAtEnd).also {
        _lastItemLoaded.postValue(it)
    }

    internal fun updateLastItemLoadedStatus(result: Result) {
        // Success(false) posts true; Success(true) posts nothing, so an earlier true is kept.
        if (!result.hasData) {
            _lastItemLoaded.postValue(true)
        }
    }

    /**
     * hasData reports whether the load produced items, and a Failure can still carry data.
     */
    sealed class Result(val hasData: Boolean) {
        class Success(hadData: Boolean) : Result(hadData)
        class Failure(hadData: Boolean, val error: Throwable?) : Result(hadData)
    }

    internal fun recordCallbackResult(callback: PagingRequestHelper.Request.Callback, result: Result) {
        when (result) {
            is Result.Success -> callback.recordSuccess()
            is Result.Failure -> callback.recordFailure(result.error ?: Throwable(UNKNOWN_NETWORK_ERROR))
        }
    }
}
