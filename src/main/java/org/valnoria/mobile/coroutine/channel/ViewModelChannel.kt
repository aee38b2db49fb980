/*
 * Forwards every Channel call to a new rendezvous Channel and registers close() with the view
 * model, so clearing it ends receiving loops.
 */
package org.valnoria.mobile.coroutine.channel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel

/**
 * A rendezvous channel for a view model's one-shot events, closed when the view model is cleared
 * (as BaseViewModel closes its eventChannel).
 */
class ViewModelChannel<E>(viewModel: ViewModel) : Channel<E> by Channel() {
    init {
        viewModel.addCloseable { close() }
    }
}
