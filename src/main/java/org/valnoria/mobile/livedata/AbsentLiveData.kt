/*
 * postValue in init delivers null later on the main thread, so observers then receive one null.
 */
package org.valnoria.mobile.livedata

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null, for a switchMap branch that has nothing to show.
 */
class AbsentLiveData<T> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
