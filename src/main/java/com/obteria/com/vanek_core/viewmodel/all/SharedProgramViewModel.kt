/*
 * Holds program, channel and pager-time values that screens sharing this ViewModel post and
 * observe; it loads nothing itself.
 */
package com.obteria.com.vanek_core.viewmodel.all

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry

import java.util.Date

class SharedProgramViewModel : ViewModel() {
    private val TAG = javaClass.name
    val program = MutableLiveData<ProgramEntry>()
    val channel = MutableLiveData<ChannelData>()
    /**
     * Either side of the pair may be null, and nothing here keeps it in step with program or
     * channel.
     */
    val sharedData = MutableLiveData<Pair<ProgramEntry?, ChannelData?>>()
    val programPagerTime = MutableLiveData<Date>()

}
