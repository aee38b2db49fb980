/*
 * Gives view models a one-shot event stream: sendEvent launches a coroutine in viewModelScope that
 * sends into a rendezvous channel, a collector drains it through eventChannel, and onCleared
 * closes it.
 */
package org.valnoria.medialibrary.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

abstract class BaseViewModel<T> : ViewModel() {

    private val _eventChannel = Channel<T>()
    val eventChannel: ReceiveChannel<T> = _eventChannel

    /**
     * Each call waits in its own coroutine until a receiver takes the event.
     */
    fun sendEvent(event: T) = viewModelScope.launch { _eventChannel.send(event) }

    override fun onCleared() {
        _eventChannel.close()
        super.onCleared()
    }
}
