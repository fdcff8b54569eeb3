/*
 * Loads the channel lineup from ChannelService together with the user's rights and clears each
 * channel's recording flags when the rights deny PVR. The loaders zip both requests, publish the
 * three lists to BehaviorSubjects and keep them in plain list caches. The getters serve a cache
 * when it is non-empty and otherwise go to the network. Saving a channel order sends only the
 * channel ids, then empties the matching cache and starts a forced reload.
 */
package com.obteria.com.vanek_core.model.channel

import android.app.Application

import com.obteria.com.vanek_core.infrastructure.ChannelService
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.rights.Rights
import com.obteria.com.vanek_core.model.rights.RightsRepository

import eu.davidea.flexibleadapter.utils.Log

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Response

/**
 * As a singleton, every injected user shares the same caches and subjects.
 */
@Singleton
class ChannelDataRepository
@Inject constructor(
    private val apiService: ChannelService,
    private val application: Application,
    private val rightsRepository: RightsRepository
) {
    val TAG = javaClass.name
    // An empty list means not loaded yet, so a lineup with no channels of a kind is requested
    // again on each call.
    private var cachedChannels = listOf<ChannelData>()
    private var cachedChannelsTv = listOf<ChannelData>()
    private var cachedChannelsRadio = listOf<ChannelData>()

    // BehaviorSubjects replay the latest list to new subscribers but emit nothing before the first
    // successful load.
    val allChannels = BehaviorSubject.create<List<ChannelData>>()
    val tvChannels = BehaviorSubject.create<List<ChannelData>>()
    val radioChannels = BehaviorSubject.create<List<ChannelData>>()

    // Emits a bare success marker rather than the lists; callers read the data from the subjects
    // or caches.
    fun fetchTvChannels(forceNetwork: Boolean = false): Single<Resource<Any>> {
        // Forcing the network sends "no-cache" as the cache header; otherwise null is passed.
        val cacheHeader = if (forceNetwork) "no-cache" else null
        // zip waits for both requests; if either fails, the Single fails and nothing is published
        // or cached.
        return Single.zip(
            rightsRepository.loadRights(),
            apiService.getAllChannels(cacheHeader),
            { rights: Rights, channels: ChannelData.ChannelList ->
                // Without the PVR right, recording features are disabled on every channel
                if (rights.pvr == false) {
                    // The check compares with false, so only an explicit false clears the flags,
                    // and all three lists are handled.
                    channels.allChannels.forEach {
                        it.pvr = false
                        it.seriesPvr = false
                        it.recordTs = false
                    }
                    channels.tvChannels.forEach {
                        it.pvr = false
                        it.seriesPvr = false
                        it.recordTs = false
                    }
                    channels.radioChannels.forEach {
                        it.pvr = false
                        it.seriesPvr = false
                        it.recordTs = false
                    }
                }
                channels
            }).doOnSuccess { channels: ChannelData.ChannelList ->
            allChannels.onNext(channels.allChannels)
            tvChannels.onNext(channels.tvChannels)
            radioChannels.onNext(channels.radioChannels)
            // Subjects are emitted before the caches are assigned, so a subscriber that reads a
            // cache synchronously in onNext still sees the previous list.
            cachedChannels = channels.allChannels
            cachedChannelsTv = channels.tvChannels
            cachedChannelsRadio = channels.radioChannels
        }.map { Resource.success(Any()) }
    }

    fun executeChannelFetching(forceNetwork: Boolean = false) {
        // The result is discarded and errors are only logged.
        fetchTvChannels(forceNetwork).subscribe { _, error ->
            if (error != null) {
                Log.e(TAG, "executeChannelFetching, ${error.localizedMessage}")
            }
        }
    }

    fun getTvChannels(cacheControl: String? = null): Single<List<ChannelData>> {
        if (cachedChannelsTv.isEmpty()) {
            // Repeats the rights filtering of fetchTvChannels, but returns only the TV list.
            return Single.zip(
                rightsRepository.loadRights(),
                apiService.getAllChannels(cacheControl),
                { rights: Rights, channels: ChannelData.ChannelList ->
                    if (rights.pvr == false) {
                        channels.allChannels.forEach {
                            it.pvr = false
                            it.seriesPvr = false
                            it.recordTs = false
                        }
                        channels.tvChannels.forEach {
                            it.pvr = false
                            it.seriesPvr = false
                            it.recordTs = false
                        }
                        channels.radioChannels.forEach {
                            it.pvr = false
                            it.seriesPvr = false
                            it.recordTs = false
                        }
                    }
                    channels
                }).doOnSuccess { channels: ChannelData.ChannelList ->
                allChannels.onNext(channels.allChannels)
                tvChannels.onNext(channels.tvChannels)
                radioChannels.onNext(channels.radioChannels)
                cachedChannels = channels.allChannels
                cachedChannelsTv = channels.tvChannels
                cachedChannelsRadio = channels.radioChannels
            }.map { channels -> channels.tvChannels }
        } else {
            return Single.just(cachedChannelsTv)
        }

    }

    fun getRadioChannels(): Single<List<ChannelData>> {
        if (cachedChannelsRadio.isEmpty()) {
            // fetchTvChannels loads all channels with the rights, so the recording flags are
            // cleared as for TV before the subjects and caches are filled.
            return fetchTvChannels().map { cachedChannelsRadio }
        } else {
            return Single.just(cachedChannelsRadio)
        }
    }

    fun getChannelListObservable(): Single<MutableList<ChannelData>> {
        // Both caches must be filled, so an empty radio cache sends even a loaded TV lineup to the
        // network.
        if (cachedChannelsTv.isNotEmpty() && cachedChannelsRadio.isNotEmpty()) {
            // Concatenation keeps TV before radio: TV [A, B] and radio [R] give [A, B, R].
            return Observable.concat(Observable.just(cachedChannelsTv), Observable.just(cachedChannelsRadio)).flatMapIterable { it }.toList()
        } else {
            // This branch returns the service's allChannels as received and leaves the caches and
            // subjects unchanged.
            return apiService.getAllChannels().doOnError { error -> Log.e(TAG, error.localizedMessage) }
                .doOnSubscribe { Log.e(TAG, "subscrice new way") }
                .doOnSuccess {
                }.map { channels -> channels.allChannels }
        }
    }

    fun getChannelListObservable2(): Observable<ChannelData> {
        return apiService.getChannelIds()
            .doOnError { error -> Log.e(TAG, error.localizedMessage) }
            .flatMapIterable { it -> it }
            .flatMap { channelId -> getChannelForId(channelId) }
    }

    fun getChannelForId(id: Int): Observable<ChannelData> {
        return apiService.getChannelForId(id).doOnError { error -> Log.e(TAG, error.localizedMessage) }
    }

    fun saveChannelOrder(channels: List<ChannelData>): Single<Response<Void>> {
        // The order is given by the position of each id in the array, taken from the list order.
        return apiService.saveChannelOrder(channels.map { channel -> channel.id }.toTypedArray())
            .doOnSuccess {
                // Clearing the TV cache makes getTvChannels hit the network until the reload
                // refills it.
                cachedChannelsTv = emptyList()
                removeChannelCache()
            }
    }

    fun saveChannelOrderRadio(channels: List<ChannelData>): Single<Response<Void>> {
        return apiService.saveChannelOrderRadio(channels.map { channel -> channel.id }.toTypedArray())
            .doOnSuccess {
                // Clearing the radio cache makes getRadioChannels go through fetchTvChannels until
                // the cache is refilled.
                cachedChannelsRadio = emptyList()
                removeChannelCache()
            }
    }

    private fun removeChannelCache() {
        // The forced reload bypasses caching, refills the subjects and caches when it succeeds,
        // and discards any error.
        fetchTvChannels(true).subscribe({}, {})
        getTvChannels()
        getRadioChannels()
    }
}
