/*
 * Shares the TV channel list between player screens and checks typed channel numbers against how
 * many channels the repository holds. The list is requested once, at creation, and posted to
 * channelList for every observer.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager

import io.reactivex.schedulers.Schedulers

class SharedPlayerViewModel(
        val programRepository: ProgramRepository,
        val channelDataRepository: ChannelDataRepository,
        val streamingManager: StreamingManager ) : ViewModel() {

    private val TAG : String = javaClass.name

    val channelList = MutableLiveData<List<ChannelData>>()


    init {
        channelDataRepository.getTvChannels()
                .subscribeOn(Schedulers.io())
                .subscribe{
                    // Any error is ignored; data is then null, and null is posted.
                    data, error ->
                    channelList.postValue(data)

                }
    }

    /**
     * Accepts the 1-based channel numbers: with 10 channels, 1 to 10 pass. With no list the bound
     * is 0.
     */
    fun checkIfNumberInputIsValid(number : Int) : Boolean{
        if(number in 1..(channelDataRepository.tvChannels?.value?.size ?: 0)){
            return true
        }
        return false
    }

}
