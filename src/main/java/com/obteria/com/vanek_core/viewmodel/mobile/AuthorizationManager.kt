/*
 * Handles user login and logout. Both login overloads get a credentials stream from the
 * repository, then set the network interceptor to an https URL built from the domain, and return
 * that stream unchanged. Logout runs the repository call on the IO scheduler and reports back
 * through a new LiveData.
 */
package com.obteria.com.vanek_core.viewmodel.mobile

import androidx.lifecycle.MutableLiveData

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor
import com.obteria.com.vanek_core.model.ContractLoginInfo
import com.obteria.com.vanek_core.model.ObteriaToken
import com.obteria.com.vanek_core.model.UserCredentials
import com.obteria.com.vanek_core.model.user.UserRepository

import eu.davidea.flexibleadapter.utils.Log

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The AuthorizationManager facilitates the access to the user login and logout.
 */

@Singleton
class AuthorizationManager @Inject constructor(private val userRepository: UserRepository, private val interceptor: CustomInterceptor) {

    private val TAG = javaClass.name

    fun login(token: ObteriaToken, domain: String): Observable<UserCredentials> {

        val loginObservable = userRepository.login(token, domain)
        return login(loginObservable, domain)
    }

    fun login(contractLoginInfo: ContractLoginInfo, domain: String): Observable<UserCredentials> {
        val loginObservable = userRepository.login(contractLoginInfo, domain)
        return login(loginObservable, domain)
    }

    /**
     * The interceptor is set when login is called, before anything subscribes to the returned
     * Observable, and this method never subscribes to it itself.
     */
    private fun login(loginObservable: Observable<UserCredentials>, domain: String): Observable<UserCredentials> {
        interceptor.setInterceptor("https://${domain}")

        return loginObservable
    }

    fun logout(): MutableLiveData<Any> {
        val live = MutableLiveData<Any>()
        userRepository.logout()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    Log.d(TAG, "logout successful")
                    // Null is posted on both success and failure, so observers learn only that
                    // logout finished, not whether it worked.
                    live.postValue(null)
                },
                { e ->
                    Log.e(TAG, "logout failed")
                    live.postValue(null)
                })

        return live
    }

}
