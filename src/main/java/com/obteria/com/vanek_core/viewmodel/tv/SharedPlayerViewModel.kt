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
                    data, error ->
                    channelList.postValue(data)

                }
    }

    /**
     * Accepts only numbers below lastIndex: with 10 channels, lastIndex is 9, so 0 to 8 pass. With
     * no list the bound is 0.
     */
    fun checkIfNumberInputIsValid(number : Int) : Boolean{
        if(number < channelDataRepository.tvChannels?.value?.lastIndex ?: 0){
            return true
        }
        return false
    }

}
