/*
 * Drives a TV channel list panel by combining the current streaming content with the channel
 * repository. The init block keeps channels updated with the list and the index of the playing
 * channel, and it applies panel masks from provider params. getProgram builds a parallel list
 * pairing each channel with its current program. switchChannel reads the current content once and
 * then asks for confirmation, starts the chosen channel or emits CLOSE, indexing into the list
 * last posted to channels. Long-lived subscriptions sit in compositeDisposable, while the two
 * replaceable ones are held in their own fields.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.model.MessageBoxModel
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.provider.ProviderRepository
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.utils.SingleLiveEvent
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.obteria.com.vanek_core.viewmodel.all.UIManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ChannelListViewModel(
    private val app: Application,
    private val repository: ChannelDataRepository,
    private val programRepository: ProgramRepository,
    internal val streamingManager: StreamingManager,
    private val providerRepository: ProviderRepository,
    private val uiManager: UIManager
): AndroidViewModel(app) {
    private val TAG = javaClass.name
    private val compositeDisposable = CompositeDisposable()
    /**
     * Held outside compositeDisposable so a new getProgram call can dispose and replace only its
     * own previous subscription.
     */
    var channelWithProgramsDisposable: Disposable? = null
    var switchChannelDisposable: Disposable? = null

    enum class Actions {
        CLOSE
    }
    /**
     * Pairs the channel list with the playing channel's index: 0 when the content is not live TV,
     * and -1 when the playing channel is missing from the list, since indexOf returns -1.
     */
    val channels = MutableLiveData<Resource<Pair<List<ChannelData>, Int>>>()
    val channelWithPrograms = MutableLiveData<Resource<Pair<List<Pair<ChannelData, ProgramEntry?>>, Int>>>()
    val currentPlayingPosition = MutableLiveData<Int>()
    val actionLiveData = SingleLiveEvent<Actions>()
    val panelAlphaMask = MutableLiveData<String>()
    val focusAlphaMask = MutableLiveData<String>()
    val directNumberInputAlphaMask = MutableLiveData<String>()
    val zapperCloseTimeout = MutableLiveData<Int>()

    init {
        Log.e(TAG, "init channellsitviewmodel")

        // combineLatest emits only after both sources have emitted once, then again on every
        // change of either, so the index is recomputed whenever playback or the channel list
        // changes.
        Observable.combineLatest(streamingManager.streamContentSubject, repository.tvChannels,
            BiFunction<StreamingContentType, List<ChannelData>, Pair<StreamingContentType, List<ChannelData>>> { t1, t2 -> Pair(t1, t2) })
            .subscribeOn(Schedulers.io())
            .subscribe ({
                var position = 0
                val streamingContent = it.first
                val channelList = it.second

                if (streamingContent is StreamingContentTypeTv) {
                    // Example: list [A, B, C] while B plays live gives position 1, while a
                    // recording keeps 0.
                    position = channelList.indexOf(streamingContent.channel)
                }

                channels.postValue(Resource.success(Pair(channelList, position)))

            }).addTo(compositeDisposable)

        providerRepository.getProviderParams().subscribe { providerParams, error ->
            providerParams?.let {
                // A missing panel section resets the three masks to empty text and leaves the
                // zapper timeout as it was.
                providerParams?.panel?.let { panelParams ->
                    panelAlphaMask.postValue(panelParams.panelMask.toString())
                    focusAlphaMask.postValue(panelParams.panelFocusMask.toString())
                    directNumberInputAlphaMask.postValue("")
                    zapperCloseTimeout.postValue(panelParams.zapperCloseTimeout)
                } ?: run {
                    clearPanelMasks()
                }
            }

            error?.let {
                Timber.e(it)
            }
        }.addTo(compositeDisposable)
    }

    private fun clearPanelMasks() {
        panelAlphaMask.postValue("")
        focusAlphaMask.postValue("")
        directNumberInputAlphaMask.postValue("")
    }

    /**
     * Posts loading first, then a success for every emission of the three combined sources until
     * the next call or clearing; an error from any source ends the stream with a Resource error.
     */
    fun getProgram() {
        Timber.e("getProgram")
        channelWithPrograms.postValue(Resource.loading())
        // Disposing before reassigning keeps at most one program subscription alive.
        channelWithProgramsDisposable?.dispose()
        channelWithProgramsDisposable = Observable.combineLatest(
            programRepository.programNow(),
            repository.tvChannels,
            streamingManager.streamContentSubject,

            Function3<List<ProgramEntry>, List<ChannelData>, StreamingContentType, Triple<List<ProgramEntry>, List<ChannelData>, StreamingContentType>> { t1, t2, t3 ->
                Triple(t1, t2, t3)
            }
        ).subscribeOn(Schedulers.io())
        .subscribe ({
            val programNowList = it.first
            val channels = it.second
            val streamingContent = it.third

            val channelList = ArrayList<Pair<ChannelData, ProgramEntry?>>()

            channels.forEach { channel ->

                val program = programNowList.find { programEntry ->
                    programEntry.channel == channel.systemName
                }

                channelList.add(Pair(channel, program))
            }
            var position = 0
            if (streamingContent is StreamingContentTypeTv) {
                position = channels.indexOf(streamingContent.channel)
            }
            Timber.e("getProgram, postVAlue Success")

            channelWithPrograms.postValue(Resource.success(Pair(channelList, position)))
        }, {
            channelWithPrograms.postValue(Resource.error(it))
        })

    }

    /**
     * index is a position in the list last posted to channels, not a channel number.
     */
    fun switchChannel(index: Int) {
        switchChannelDisposable?.dispose()
        // take(1) reads the current content once, so the subscription completes on its own;
        // disposing the previous one first drops a switch still pending.
        switchChannelDisposable = streamingManager.streamContentSubject.take(1)
            .subscribeOn(Schedulers.io())
            .subscribe ({ streamingContent ->
                val channel = channels.value?.data?.first?.get(index)
                when(streamingContent) {
                    is StreamingContentTypeRecording -> {
                        // During recording playback the user is asked first; only Yes starts the
                        // chosen channel, and No carries no action.
                        uiManager.messageBoxSubject.onNext(MessageBoxModel(
                            app.getString(R.string.info),
                            "${app.getString(R.string.pvr_mode_active)} ${app.getString(R.string.cancel_and_go_to_live)}",
                            MessageBoxModel.Companion.Orientation.HORIZONTAL,
                            listOf(
                                MessageBoxModel.ActionData({
                                    channel?.let { streamingManager.startChannelAction(it) }
                                }, app.getString(R.string.yes)),
                                MessageBoxModel.ActionData(null, app.getString(R.string.no))
                            )
                        ))
                    }

                    else -> {
                        // Anything other than live TV counts as "no current channel"
                        val currentTv = streamingContent as? StreamingContentTypeTv
                        val currentChannel = currentTv?.channel
                        val currentProgram = currentTv?.program
                        // Comparing by id means any non-TV content, whose channel is null, starts
                        // the chosen channel; for example, a null current id against id 7 takes
                        // this branch.
                        if (currentChannel?.id != channel?.id) {
                            channel?.let {
                                streamingManager.startChannelAction(it)
                            }
                        } else if (currentChannel?.id == channel?.id) {
                            // For the same channel, the current program list is fetched once, and
                            // its entry at the same index is compared with the program being
                            // played.
                            programRepository.programNowAsSingle().subscribe { channels, error ->
                                channels?.let {
                                    // Equal start dates restart the channel; otherwise CLOSE is
                                    // posted to actionLiveData.
                                    if (it[index].epg.startDate == currentProgram?.startDate) {
                                        channel?.let { c ->
                                            streamingManager.startChannelAction(c)
                                        }
                                    } else {
                                        actionLiveData.postValue(Actions.CLOSE)
                                    }
                                }
                            }
                        }
                    }

                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // These subscriptions are not in compositeDisposable, so they are disposed separately.
        switchChannelDisposable?.dispose()
        channelWithProgramsDisposable?.dispose()
        compositeDisposable.clear()
    }
}
