/*
 * Holds recording values that screens sharing this ViewModel post and observe; it only stores what
 * callers set.
 */
package com.obteria.com.vanek_core.viewmodel.all

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.recording.Recording

class SharedRecordingViewModel : ViewModel() {
    private val TAG = javaClass.name
    /**
     * The channel may be null here, unlike sharedRecordingDetail, which also puts the channel
     * first and the recording second.
     */
    val sharedRecording = MutableLiveData<Pair<Recording, ChannelData?>>()
    val sharedSeriesRecordingJobId = MutableLiveData<Int>()
    val sharedRecordingDetail = MutableLiveData<Pair<ChannelData , Recording >>()
}
