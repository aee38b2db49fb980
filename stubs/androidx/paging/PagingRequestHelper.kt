// Stand-in for PagingRequestHelper from Android's paging samples, which no artifact ships; written from its
// caller CachedBoundaryCallback: at most one request runs per RequestType, a failed one is kept for
// retryAllFailed(), and listeners get a StatusReport after every change.
package androidx.paging

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class PagingRequestHelper {
    enum class RequestType { INITIAL, BEFORE, AFTER }

    enum class Status { RUNNING, SUCCESS, FAILED }

    fun interface Request {
        fun run(callback: Callback)

        /** Each callback counts once: its first record call ends the request. */
        class Callback internal constructor(
            private val helper: PagingRequestHelper,
            private val type: RequestType,
            private val request: Request,
        ) {
            private val called = AtomicBoolean(false)

            fun recordSuccess() {
                // A second record call is ignored in this stub, unlike the real helper, which
                // throws IllegalStateException.
                if (called.compareAndSet(false, true)) helper.finish(type, null, null)
            }

            fun recordFailure(throwable: Throwable) {
                if (called.compareAndSet(false, true)) helper.finish(type, request, throwable)
            }
        }
    }

    class StatusReport internal constructor(
        private val statuses: Map<RequestType, Status>,
        private val errors: Map<RequestType, Throwable>,
    ) {
        fun getStatus(type: RequestType): Status = statuses.getValue(type)
        fun hasRunning() = statuses.containsValue(Status.RUNNING)
        fun hasError() = statuses.containsValue(Status.FAILED)
        fun getErrorFor(type: RequestType): Throwable? = errors[type]
    }

    fun interface Listener {
        fun onStatusChange(report: StatusReport)
    }

    private class RequestState(var status: Status = Status.SUCCESS, var failed: Request? = null, var error: Throwable? = null)

    private val states = RequestType.values().associateWith { RequestState() }
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) = listeners.add(listener)

    fun removeListener(listener: Listener) = listeners.remove(listener)

    /** Runs request unless one of the same type is still running; true when it was started. */
    fun runIfNotRunning(type: RequestType, request: Request): Boolean {
        val report = synchronized(states) {
            val state = states.getValue(type)
            if (state.status == Status.RUNNING) return false
            state.status = Status.RUNNING
            state.failed = null
            state.error = null
            report()
        }
        dispatch(report)
        request.run(Request.Callback(this, type, request))
        return true
    }

    /** Runs every failed request again; true when there was one. */
    fun retryAllFailed(): Boolean {
        val retries = synchronized(states) {
            states.mapNotNull { (type, state) ->
                val failed = state.failed ?: return@mapNotNull null
                state.status = Status.RUNNING
                state.failed = null
                state.error = null
                type to failed
            }.let { it to report() }
        }
        if (retries.first.isEmpty()) return false
        dispatch(retries.second)
        // Retries run on the calling thread in this stub. The real helper takes an executor in its
        // constructor and runs retries there.
        retries.first.forEach { (type, request) -> request.run(Request.Callback(this, type, request)) }
        return true
    }

    private fun finish(type: RequestType, failed: Request?, error: Throwable?) {
        val report = synchronized(states) {
            val state = states.getValue(type)
            state.status = if (error == null) Status.SUCCESS else Status.FAILED
            state.failed = failed
            state.error = error
            report()
        }
        dispatch(report)
    }

    private fun report() = StatusReport(
        states.mapValues { it.value.status },
        states.mapNotNull { (type, state) -> state.error?.let { type to it } }.toMap(),
    )

    private fun dispatch(report: StatusReport) = listeners.forEach { it.onStatusChange(report) }
}
