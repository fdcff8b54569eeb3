/*
 * Turns the start and stop events of the lifecycle this observer is registered on into Boolean
 * values on an injected BehaviorSubject, where true means background and false means foreground.
 */
package com.obteria.com.vanek_core.utils

import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLifeCycleObserver @Inject constructor(context: Context) : LifecycleObserver {

    /**
     * Set by field injection after construction, so an event arriving before injection would fail
     * on this lateinit access; new subscribers get the last state replayed.
     */
    @Inject
    lateinit var appLifeCycleSubject: BehaviorSubject<Boolean>

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        Log.e("AppLifeCycle" ,"onEnterForeground")
        appLifeCycleSubject.onNext(false)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Log.e("AppLifeCycle" ,"onEnterBackground")
        appLifeCycleSubject.onNext(true)
    }
}
