/*
 * Wraps ProviderService calls as RxJava Singles and keeps in-memory caches for menus and provider
 * params. As a singleton, the two cache fields are shared by every caller in the injection scope.
 * A cache is filled only when its network Single is subscribed and succeeds.
 */
package com.obteria.com.vanek_core.model.provider

import com.obteria.com.vanek_core.infrastructure.ProviderService
import com.obteria.com.vanek_core.model.ExtendedColors
import com.obteria.com.vanek_core.model.ProviderColors
import com.obteria.com.vanek_core.model.menu.MenuItem
import com.obteria.com.vanek_core.model.menu.WidgetBundle

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProviderRepository @Inject constructor(private val apiService: ProviderService) {
    fun getProviderColors(appHeaderId: String?): Single<ProviderColors> =
            apiService.getProviderColors(appHeaderId)

    fun getExtendedColors(): Single<ExtendedColors> = apiService.getExtendedColors()

    /**
     * Sends "no-cache" only when forceNetwork is true and null otherwise, so
     * getContractInfos(true) passes "no-cache".
     */
    fun getContractInfos(forceNetwork: Boolean = false): Single<ContractInfos> =
            apiService.getContractInfos("no-cache".takeIf { forceNetwork })

    private var cachedMenu: List<MenuItem>? = null

    /**
     * The cache is checked when this method is called, not on subscription, so calls made before
     * the first success each hit the network; nothing here clears the menu cache.
     */
    fun getProviderMenus(): Single<List<MenuItem>> =
            cachedMenu
                    ?.let { Single.just(it) }
                    ?: apiService.getSupportedMenus(ProviderService.SupportedTypes())
                            .doOnSuccess { cachedMenu = it }

    fun getWidgetGroup(id: Int): Single<List<WidgetBundle>> =
            apiService.getWidgetGroup(id, ProviderService.SupportedTypes())

    private var cachedParams: ProviderParams? = null

    /**
     * forceNetwork only skips the cached value; the request itself always sends "no-cache", and a
     * successful result replaces cachedParams, so getProviderParams(true) refreshes the cache.
     */
    fun getProviderParams(forceNetwork: Boolean = false): Single<ProviderParams> =
            (cachedParams?.takeIf { !forceNetwork })
                    ?.let { Single.just(it) }
                    ?: apiService.getProviderParams("no-cache")
                            .doOnSuccess { cachedParams = it }
}
