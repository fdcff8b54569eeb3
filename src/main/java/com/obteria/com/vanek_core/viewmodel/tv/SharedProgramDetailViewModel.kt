/*
 * Holds a selected channel and EPG entry as two LiveData pairs for screens that share this
 * ViewModel; it has no logic, and only its callers set the values.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry

class SharedProgramDetailViewModel() : ViewModel() {

    private val TAG : String = javaClass.name

    val programDataDetailScreen = MutableLiveData<Pair<ChannelData, ProgramEntry.Epg>>()
    val programDataDetail = MutableLiveData<Pair<ChannelData, ProgramEntry.Epg>>()

}
