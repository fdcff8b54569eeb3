package com.obteria.com.vanek_core.dependency_injection

import android.app.Application

/**
 * Keeps the application it is given at start-up. Nothing else reads it yet; the Dagger graph itself
 * is built by the app (MobileApplication.graph).
 */
object DaggerWrapper {

    lateinit var application: Application
        private set

    fun initDaggerWrapper(application: Application) {
        this.application = application
    }
}
