package com.obteria.com.vanek_core.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events (navigation, dialogs, messages): each value that is set or posted
 * reaches observers registered through observe() once, and is not delivered again when an
 * observer re-subscribes, for example after a configuration change. Meant for a single observer:
 * with several, only the first to run receives the value.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    /**
     * postValue ends up here on the main thread, so both paths mark the value as pending.
     */
    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
