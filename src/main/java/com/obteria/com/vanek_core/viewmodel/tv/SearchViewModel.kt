/*
 * Drives a TV search screen by keeping the latest channel list, running text searches and pairing
 * each hit with its channel, and loading or clearing the stored search history. Results and
 * history are posted as LiveData wrapped in Resource loading, success or error states, from the io
 * thread where the repository calls run. Hits can only be matched once the channel subscription
 * started in init has delivered a list. The channel, history and search subscriptions are held in
 * compositeDisposable until the ViewModel is cleared.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.search.SearchRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class SearchViewModel(
        application: Application,
        private val searchRepository: SearchRepository,
        private var channelDataRepository: ChannelDataRepository
) : AndroidViewModel(application) {

    private val TAG: String = javaClass.simpleName
    val compositeDisposable = CompositeDisposable()

    /**
     * Holds the latest emission of tvChannels and is replaced on each new one. It stays null until
     * the first emission, and search cannot match hits without it.
     */
    private var channels : List<ChannelData>? = null
    val epgEntries = MutableLiveData<Resource<List<Pair<ChannelData, ProgramEntry.Epg>>>>()
    val searchHistory = MutableLiveData<Resource<Array<String>>>()


    init {
        // Null before any search, so observers can tell that no query has run apart from an empty
        // result.
        epgEntries.postValue(null)
        getSearchHistory()
        // The subscription stays alive until onCleared, so later channel emissions keep channels
        // current.
        channelDataRepository.tvChannels
                .subscribeOn(Schedulers.io())
                .subscribe {
                    Log.e("SVM_TV", "tv channels subscribed and requested search")
                    channels = it
                }.addTo(compositeDisposable)
    }

    fun getSearchHistory(){
        searchRepository.getSearchHistory()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { searchHistory.postValue(Resource.loading()) }
                .subscribe(
                        { searchHistory.postValue(Resource.success(it)) },
                        { searchHistory.postValue(Resource.error(it)) } )
                .addTo(compositeDisposable)
    }

    fun deleteSearchHistory(){
        searchRepository.deleteSearchHistory()
                .subscribe({
                    searchHistory.postValue(Resource.success(emptyArray()))
                }, {

                })
    }

    fun deleteItemFromSearchHistory(value : String){
        searchRepository.deleteItemFromSearchHistory(value)
                .subscribe({
                    Log.d(TAG, "deleteItemFromSearchHistory succeeded")
                }, {
                    Log.d(TAG, "deleteItemFromSearchHistory failed")
                })
    }

    fun search(value: String?, saveSearchQuery : Boolean = false){
        // A null query does nothing and leaves epgEntries as it was.
        if(value == null){
            return
        }
        epgEntries.postValue(Resource.loading())


        // Without channels no hit could be matched, so this call only asks the repository to fetch
        // channels. The query is not run, and epgEntries stays at loading until search is called
        // again.
        if(channels == null){
            Log.e("SearchViewModelTV!","Channels are null!")
            channelDataRepository.fetchTvChannels()
        } else {
            searchRepository.search(value)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            {
                                // Recordings are added first, then program entries. A hit whose
                                // channel is not in channels is dropped.
                                val results : MutableList<Pair<ChannelData, Any>> = ArrayList()
                                it.recordings?.forEach{
                                    val channel = channels?.find{ f ->
                                        return@find f.id == it.chId
                                    }
                                    if(channel != null){
                                        results.add(channel to it )
                                    }
                                }
                                it.programEntries?.forEach {
                                    val channel = channels?.find{ f ->
                                        return@find f.id == it.channel.toIntOrNull()
                                    }
                                    if(channel != null){
                                        results.add(channel to it.epg)
                                    }
                                }
                                epgEntries.postValue(Resource.success(results as List<Pair<ChannelData, ProgramEntry.Epg>>))
                            },
                            {
                                epgEntries.postValue(Resource.error(it))
                            }
                    )
                    .addTo(compositeDisposable)
        }
    }

    override fun onCleared() {
        // clear disposes the channel, history and search subscriptions but leaves the container
        // usable.
        compositeDisposable.clear()
        super.onCleared()
    }

}
