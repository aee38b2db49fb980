/*
 * Drives collectWhenStarted with a hand-made LifecycleOwner whose state the test sets directly.
 * Values are sent into an unlimited channel while the owner is below STARTED and while it is at or
 * above it.
 */
package org.valnoria.mobile.ext

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectExtTest {
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private fun moveTo(state: Lifecycle.State) {
        owner.registry.currentState = state
        // Running the main looper's pending tasks lets the collector react to the new state before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eventsWaitInTheChannelWhileTheOwnerIsBelowStarted() {
        val channel = Channel<Int>(Channel.UNLIMITED)
        val received = mutableListOf<Int>()
        moveTo(Lifecycle.State.CREATED)
        channel.collectWhenStarted(owner) { received += it }

        channel.trySend(1)
        // The state does not change here; the call only runs the looper, so a value delivered too
        // early would show up.
        moveTo(Lifecycle.State.CREATED)
        assertEquals(emptyList<Int>(), received)

        moveTo(Lifecycle.State.STARTED)
        assertEquals(listOf(1), received)

        moveTo(Lifecycle.State.CREATED)
        channel.trySend(2)
        moveTo(Lifecycle.State.CREATED)
        assertEquals(listOf(1), received)

        // RESUMED is above STARTED, so collection resumes and the value kept in the channel
        // arrives.
        moveTo(Lifecycle.State.RESUMED)
        assertEquals(listOf(1, 2), received)
    }
}
