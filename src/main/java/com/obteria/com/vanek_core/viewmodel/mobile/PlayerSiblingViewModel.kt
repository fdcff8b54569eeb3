/*
 * Finds the display sorter for a channel id in the repository's TV or radio list and posts it to
 * channelSorter. The channel and programEntry LiveData are only held here for callers to set and
 * observe. The lookup subscription is kept in a CompositeDisposable that is disposed when the
 * ViewModel is cleared.
 */
package com.obteria.com.vanek_core.viewmodel.mobile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry

import eu.davidea.flexibleadapter.utils.Log

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class PlayerSiblingViewModel(private val repository: ChannelDataRepository) : ViewModel() {

    val channel = MutableLiveData<ChannelData>()
    val channelSorter = MutableLiveData<String>()
    val programEntry = MutableLiveData<ProgramEntry.Epg>()
    val compositeDisposable = CompositeDisposable()

    fun findChannelSorter(channelId: Int, forTVChannels: Boolean = true) {
        (if (forTVChannels)
            repository.getTvChannels()
        else
            repository.getRadioChannels())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { channels ->
                    val channelData = channels.firstOrNull { it?.id == channelId }
                    // The elvis applies padding only to the fallback, so an existing number is
                    // used as it is. A match at index 4 without a number gives "005". With no
                    // match and no null elements in the list, index is -1 and the sorter is "000".
                    val index = channels.indexOf(channelData)
                    // fall back to the zero-padded list position when the channel has no number
                    val sorter = channelData?.number ?: Integer.valueOf(index + 1)
                        .toString().padStart(3, '0')
                    // postValue is used because this runs on the IO scheduler, not the main
                    // thread.
                    channelSorter.postValue(sorter)
                },
                { e -> Log.e("getchannelsorter", e.localizedMessage) }
            )
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }


}
