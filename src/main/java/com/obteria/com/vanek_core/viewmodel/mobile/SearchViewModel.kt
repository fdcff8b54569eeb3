/*
 * Keeps the TV channel list and an EPG search in step and publishes results and search history as
 * Resource states in LiveData. The init block subscribes to the repository's channel stream on the
 * io scheduler, stores each emitted list in channels and re-runs the query held in searchQuery.
 * Until channels is set, search only posts loading and asks for a channel fetch, so results appear
 * once the stream emits and that query is run again. search does not write searchQuery itself, so
 * callers must set it for the re-run to find a query. The history methods report to searchHistory,
 * and the recording methods forward straight to recordingRepository.
 */
package com.obteria.com.vanek_core.viewmodel.mobile

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.search.SearchRepository
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SearchViewModel(application: Application,
                      private val searchRepository: SearchRepository,
                      private val channelDataRepository: ChannelDataRepository,
                      private val recordingRepository: RecordingRepository) : AndroidViewModel(application) {

    private val TAG = javaClass.simpleName

    /**
     * Stays null until the channel stream first emits; search treats null as "channels not loaded
     * yet".
     */
    var channels: List<ChannelData>? = null
    var epgEntries = MutableLiveData<Resource<List<Pair<ChannelData, ProgramEntry>>>>()
    /**
     * first is the query text that the init re-run reads; the Boolean is not read in this class.
     */
    var searchQuery = MutableLiveData<Pair<String?, Boolean>>()
    var searchHistory = MutableLiveData<Resource<Array<String>>>()
    private var channelsDisposable: Disposable? = null


    init {
        // Kept so onCleared can dispose it; every later emission replaces channels and runs the
        // search again.
        channelsDisposable = channelDataRepository.tvChannels
                .subscribeOn(Schedulers.io())
                .subscribe { tvChannels ->  channels = tvChannels
                    search(searchQuery.value?.first) } // re-run the current query once the channels are known
    }

    override fun onCleared() {
        channelsDisposable?.dispose()
        super.onCleared()
    }

    fun getSearchHistory(){
        // Posts loading when subscribed, then either success with the returned array or error.
        searchRepository.getSearchHistory().doOnSubscribe { searchHistory.postValue(Resource.loading()) }
            .subscribe({ result -> searchHistory.postValue(Resource.success(result)) },
                { throwable -> searchHistory.postValue(Resource.error(throwable))
                } )
    }

    fun deleteItemFromSearchHistory(value: String){
        // On success the full history is reloaded from the repository rather than edited locally.
        searchRepository.deleteItemFromSearchHistory(value).subscribe({ result ->
                getSearchHistory()
        },{error ->
            // errors are ignored
        })
    }

    fun deleteSearchHistory(){
        // Posts an empty array directly instead of reading the history again.
        searchRepository.deleteSearchHistory().subscribe({ result ->
            searchHistory.postValue(Resource.success(arrayOf()))
        }, { error ->
            // errors are ignored
        })
    }

    fun search(value: String?, saveSearchQuery: Boolean = false) {
        // A null query leaves epgEntries unchanged, and the init re-run does nothing while
        // searchQuery has no value.
        if (value == null)
            return
        epgEntries.postValue(Resource.loading())

        // epgEntries stays in loading until the channel stream emits and the search runs again.
        if(channels==null){
            //if tv channels have not been loaded yet
            channelDataRepository.fetchTvChannels()
        }
        else {
           searchRepository.search(value)
                    .subscribeOn(Schedulers.io())
                   .subscribe({ result ->

                    val resultList = mutableListOf<Pair<ChannelData,ProgramEntry>>()
                       Log.e(TAG, "ProgramEntries = ${result.programEntries?.size}")
                       Log.e(TAG, "Recordings     = ${result.recordings?.size}")

                       result.programEntries?.forEach { programEntry ->
                            channels?.let{it->
                                val channelData = it.firstOrNull { it.id == programEntry.channel.toIntOrNull() }
                                channelData?.let{channelData ->
                                    resultList.add(Pair(channelData, programEntry))
                                }
                            }

                        }

                       // Recordings are appended after the program entries, so the list holds EPG
                       // matches first.
                       result.recordings?.forEach { recording ->
                           channels?.let{ chlist ->
                               val channelData = chlist.firstOrNull { it.id == recording.chId }
                               channelData?.let { it ->
                                   val programEntry = ProgramEntry(it.systemName ?: recording.chName ?: "", recording)
                                   resultList.add(Pair(it, programEntry))
                               }
                           }

                       }

                        Log.e(TAG,"postValue: epgEntries.size = ${resultList.size}")
                        // postValue is needed because this callback runs off the main thread.
                        epgEntries.postValue(Resource.success(resultList))
                    },
                    { t -> epgEntries.postValue(Resource.error(t))

                   })
        }
    }

    fun addRecording(channel: ChannelData, entry: ProgramEntry.Epg) {

        recordingRepository.addEventRecording(channel , entry)
    }

    fun addSeriesRecording(channel: ChannelData, entry: ProgramEntry.Epg) {
        recordingRepository.pushMessageBoxSeriesEpisode(channel , entry)
    }


    fun deleteRecording(recording: Recording) {
        recordingRepository.pushMessageBoxDeleteRecording(recording)
    }

    fun deleteRecording(entry: ProgramEntry.Epg) {
        recordingRepository.pushMessageBoxDeleteRecording(entry)
    }
}
