/*
 * Loads the user's rights through RightsService and keeps the last successful result in memory for
 * later calls. It also forwards replay activation changes to the service.
 */
package com.obteria.com.vanek_core.model.rights

import android.app.Application
import com.obteria.com.vanek_core.infrastructure.RightsService
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class RightsRepository @Inject constructor(private val apiService: RightsService, private val application: Application) {
    /**
     * This is written only by a successful network load and is never cleared.
     */
    private var cachedRights: Rights? = null

    val TAG = this.javaClass.name

    /**
     * The cached value is returned unless forceNetwork is true. Calls made before the first
     * success all hit the network, and a failed call leaves the cache unchanged.
     */
    fun loadRights(forceNetwork: Boolean = false): Single<Rights> {
        cachedRights?.also {
            if(!forceNetwork) {
                return Single.just(it)
            }
        }
        return apiService.getRights().doOnSuccess { result ->
            cachedRights = result
        }
    }

    /**
     * This does not update cachedRights, so a plain loadRights() returns the old replayActivation
     * until it is called with forceNetwork set to true.
     */
    fun setReplayActivation(activated: Boolean) : Single<Response<Void>> {
        return apiService.changeReplayActivation(RightsService.ReplayActivated(activated))
    }
}
