/*
 * Application entry point. When the class is first initialized, it loads a native library. In
 * onCreate it stores the process-wide context and instance, initializes the core module, builds
 * the Dagger graph, injects itself and registers a process lifecycle observer. The companion
 * exposes the graph, the context, the instance and a network check. All of these are lateinit, so
 * they can only be read after onCreate has run.
 */
package com.obteria.tvfellow

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import com.obteria.com.vanek_core.dependency_injection.ApplicationModule
import com.obteria.com.vanek_core.dependency_injection.DaggerWrapper
import com.obteria.com.vanek_core.dependency_injection.NetworkModule
import com.obteria.com.vanek_core.utils.AppLifeCycleObserver
import com.obteria.com.vanek_core.utils.VanekCore
import com.obteria.tvfellow.dependencyinjection.ApplicationComponent
import com.obteria.tvfellow.dependencyinjection.DaggerApplicationComponent

import javax.inject.Inject

class MobileApplication : MultiDexApplication() {

    companion object {
        init {
            try {
                Log.e("MOBILE_APPLICATION", "System.loadLibrary(\"ViewRightVideoMarkClient\") !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")

                // If the library is missing or incompatible, the error is only logged and the
                // application keeps starting without it.
                System.loadLibrary("ViewRightVideoMarkClient")
            } catch (e: UnsatisfiedLinkError) {
                Log.e("MOBILE_APPLICATION", "System.loadLibrary(\"ViewRightVideoMarkClient\") failed with ${e.localizedMessage}")
            }
        }

        @JvmStatic
        lateinit var graph: ApplicationComponent
        lateinit var appContext: Context
        lateinit var instance: MobileApplication

        fun hasNetwork(): Boolean {
            // Delegates to the stored instance, so calling it before onCreate throws because
            // instance is still unassigned.
            return instance.checkIfHasNetwork()
        }
    }

    @Inject
    lateinit var appLifeCycleObserver: AppLifeCycleObserver

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        instance = this

        VanekCore.initialize(MobileBuildFlavor())

        DaggerWrapper.initDaggerWrapper(this)

        graph = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .networkModule(NetworkModule(this))
            .build()

        // Must come after build and before addObserver, because appLifeCycleObserver is lateinit
        // and only this call fills it.
        graph.inject(this)

        ProcessLifecycleOwner.get().lifecycle.apply {
            addObserver(appLifeCycleObserver)
        }
    }

    fun checkIfHasNetwork(): Boolean {
        val cm =
            instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when no network is active, which yields false.
        val networkInfo: NetworkInfo? = cm.activeNetworkInfo
        // Check for network connections
        return networkInfo != null && networkInfo.isConnected
    }
}
