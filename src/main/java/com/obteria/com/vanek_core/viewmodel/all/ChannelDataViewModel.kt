/*
 * Loads radio or TV channel lists for display and supports a session for reordering them.
 * originalChannels holds the last loaded or saved order, and changedChannels holds the edited
 * order, which is set from outside. Once an edited order exists, the sorting getters return it
 * instead of loading again. isChannellistEqual compares the two orders and posts whether they
 * differ. The save methods send the edited order, and on success they make it the new baseline.
 */
package com.obteria.com.vanek_core.viewmodel.all

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.provider.ProviderRepository
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class ChannelDataViewModel(private val repository: ChannelDataRepository,
                           private val providerRepository: ProviderRepository) : ViewModel() {

    val channels = MutableLiveData<Resource<List<ChannelData>>>()

    val channelsForSorting = MutableLiveData<Resource<List<ChannelData>>>()

    /**
     * This is the baseline used for comparison; only the sorting loads and successful saves set
     * it.
     */
    var originalChannels: List<ChannelData>? = null

    /**
     * While this is non-null, both sorting getters post it directly and make no repository call.
     */
    var changedChannels: List<ChannelData>? = null

    val hasChannellistChanged = MutableLiveData<Boolean>()

    val channellistSaving = MutableLiveData<Resource<Response<Void>>>()

    fun getRadioChannels() {
        channels.postValue(Resource.loading())

        // If the repository returns null, the safe calls skip subscribing, and channels stays in
        // loading.
        repository.getRadioChannels()
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ result ->
                channels.postValue(Resource.success(result))
            }, {
                channels.postValue(Resource.error(it))
            })
    }

    fun getTvChannels() {
        channels.postValue(Resource.loading())

        repository.getTvChannels()
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ result ->
                channels.postValue(Resource.success(result))
            }, {
                channels.postValue(Resource.error(it))
            })
    }

    fun getRadioChannelsForSorting() {
        channelsForSorting.postValue(Resource.loading())

        if (changedChannels == null) {
            repository
                .getRadioChannels()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A fresh load resets the baseline to the list that was returned.
                    originalChannels = it
                    channelsForSorting.postValue(Resource.success(it))
                }, {
                    channelsForSorting.postValue(Resource.error(it))
                })
        }
        else {
            // The edited order is posted as success with no reload.
            channelsForSorting.postValue(Resource.success(changedChannels!!))
        }
    }

    fun getTvChannelsForSorting() {
        channelsForSorting.postValue(Resource.loading())

        if (changedChannels == null) {
            repository.getTvChannels()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    originalChannels = it
                    channelsForSorting.postValue(Resource.success(it))
                }, { channelsForSorting.postValue(Resource.error(it)) })
        } else {
            channelsForSorting.postValue(Resource.success(changedChannels!!))
        }
    }

    fun isChannellistEqual() {
        // Both lists must be present to be considered equal
        val original = originalChannels?.toTypedArray()
        val changed = changedChannels?.toTypedArray()
        // contentDeepEquals compares element by element, in order, with equals. For example, [A,
        // B] against [B, A] gives false, so the code posts true.
        val equal = if (original != null && changed != null) original.contentDeepEquals(changed) else false
        // The posted value is true when the orders differ or when either list is missing.
        hasChannellistChanged.postValue(!equal)
    }

    fun saveChannellist() {
        // Does nothing when no edited order exists.
        changedChannels?.let { channels ->
            repository.saveChannelOrder(channels)
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({ result ->
                    hasChannellistChanged.postValue(false)
                    channellistSaving.postValue(Resource.success(result))
                    // The saved order becomes the baseline, so a later isChannellistEqual with the
                    // same edit posts false.
                    originalChannels = channels
                }, {
                    channellistSaving.postValue(Resource.error(it))
                })
        }
    }

    /**
     * Same flow as saveChannellist, but it uses the radio save call, and it posts the saving
     * result before the changed flag.
     */
    fun saveChannellistRadio() {
        changedChannels?.let { channels ->
            repository.saveChannelOrderRadio(channels)
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({ result ->
                    channellistSaving.postValue(Resource.success(result))
                    hasChannellistChanged.postValue(false)
                    originalChannels = channels
                }, {
                    channellistSaving.postValue(Resource.error(it))
                })
        }
    }
}
