/*
 * Holds the state of the recording screens. It loads single, scheduled and series recordings,
 * storage space and a combined overview from RecordingRepository, and publishes each one as a
 * Resource in its own LiveData. Channel data from ChannelDataRepository is cached in channels by
 * init, and the recording loaders pair each recording with the channel whose id matches its chId.
 * The loaders that need channels return early until that cache is set, after asking for a channel
 * fetch. After the first emission of the repository's recording mapping subject, every later
 * emission re-runs all five loaders, and the subscriptions added with addTo are disposed together
 * in onCleared.
 */
package com.obteria.com.vanek_core.viewmodel.mobile

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.infrastructure.RecordingService
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.recording.RecordingSeries
import com.obteria.com.vanek_core.model.recording.RecordingSpace

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import org.joda.time.DateTime

class RecordingViewModel(private val repository: RecordingRepository,
                         private val channelDataRepository: ChannelDataRepository) : ViewModel() {

    private val TAG = this.javaClass.simpleName

    /**
     * Null until the first getTvChannels emission. loadRecordings, loadRecordingScheduled and
     * loadRecordingOverview each check it and then read it with !! straight after.
     */
    var channels: List<ChannelData>? = null
    var observableChannelList =  MutableLiveData<List<ChannelData>>()

    /**
     * Starts at CONTENT. As a BehaviorSubject it replays the latest type to each new subscriber;
     * nothing in this class reads it.
     */
    val recordingTypeSubject = BehaviorSubject.createDefault(RecordingService.ContentType.CONTENT)!!
    val spaceCountObject = MutableLiveData<Resource<RecordingSpace>>()
    val singleRecordings = MutableLiveData<Resource<List<Pair<Recording, ChannelData?>>>>()
    val scheduledRecordings = MutableLiveData<Resource<List<Pair<Recording, ChannelData?>>>>()
    val seriesRecordings = MutableLiveData<Resource<List<RecordingSeries>>>()
    /**
     * Set only by loadSeriesJob, with the series whose jobId was asked for.
     */
    val recordingSeries = MutableLiveData<RecordingSeries>()
    val recordingOverviewObject = MutableLiveData<Resource<RecordingOverviewObject>>()

    private val compositeDisposable = CompositeDisposable()
    /**
     * The job id passed to the last loadRecordings call, or -1 for the default list. The refresh
     * in init reloads with it, so a view showing one job's recordings stays on that job.
     */
    private var lastLoadedJobId = -1

    init {
        channelDataRepository
                .getTvChannels()
                .subscribe { channelList ->
                    channels = channelList
                    // A cached list arrives at once, before the screens call the loaders; a
                    // fetched one arrives on a network thread, hence postValue. The channels field
                    // feeds the loaders, which return early while it is null.
                    observableChannelList.postValue(channelList)
                }
                .addTo(compositeDisposable)
        // update recordings after manual update (deleting)
        repository.recordingMappingSubject
                .skip(1)
                .subscribe {
                    // skip(1) drops the first item, so only later emissions trigger this refresh.
                    // The loaders below then run concurrently, and each posts loading before its
                    // own result.
                    Log.e(TAG, "update recordings after deleting one")
                    loadRecordingSpace()
                    // Only ids above zero count as a job. After loadSeriesJob(42) this reloads job
                    // 42, while a stored -1 or 0 reloads the default list.
                    if (lastLoadedJobId > 0) loadRecordings(lastLoadedJobId)
                    else loadRecordings()
                    loadSeriesRecordings()
                    loadRecordingScheduled()
                    loadRecordingOverview()
                }
                .addTo(compositeDisposable)
    }

    fun loadRecordings(jobId: Int = -1) {
        lastLoadedJobId = jobId
        singleRecordings.postValue(Resource.loading())
        // Without channels nothing is loaded: a fetch is requested, and singleRecordings stays at
        // loading until this loader is called again.
        if (channels == null) {
            channelDataRepository.fetchTvChannels()
                    .subscribe({}, { err -> Log.e(TAG, err.localizedMessage?: "fetchTvChannels failed!") })
            return
        }
        // Single.just takes the channel list as it is at call time, so a later channels update
        // does not affect this load. The zip waits for the recording list on the io scheduler and
        // fails if that load fails.
        Single.zip(repository.loadRecordingList(jobId),
                Single.just(channels!!),
                BiFunction{ recList: List<Recording>, chList: List<ChannelData>? ->
                    Pair(recList, chList) })
                .subscribeOn(Schedulers.io())
                .subscribe({ pair ->
                    val recordings = pair.first
                    val channelList = pair.second
                    val recordingChannelPairs = arrayListOf<Pair<Recording, ChannelData?>>()
                    // Each recording is paired with the first channel whose id equals its chId, or
                    // with null when none does. For example, a recording with chId 7 and no
                    // channel 7 becomes Pair(recording, null). The search scans the channel list
                    // once per recording.
                    recordings.forEach { recording ->
                        val correctChannelData = channelList?.firstOrNull {
                            it.id == recording.chId
                        }
                        recordingChannelPairs.add(Pair(recording, correctChannelData))
                    }
                    // postValue is used because this callback runs on an io thread. The pairs keep
                    // the order of the repository's list.
                    singleRecordings.postValue(Resource.success(recordingChannelPairs))
                }, { error ->
                    singleRecordings.postValue(Resource.error(error))
                })
                .addTo(compositeDisposable)
    }

    /**
     * Same flow as loadRecordings, but over the scheduled list. It takes no job id and leaves
     * lastLoadedJobId untouched.
     */
    fun loadRecordingScheduled() {
        scheduledRecordings.postValue(Resource.loading())
        if (channels == null) {
            channelDataRepository.fetchTvChannels()
                    .subscribe({}, { err -> Log.e(TAG, err.localizedMessage?: "fetchTvChannels failed!") })
            return
        }
        Single.zip(repository.loadRecordingScheduled(),
                Single.just(channels!!),
                BiFunction{ recList: List<Recording>, chList: List<ChannelData> ->
                    Pair(recList, chList) })
                .subscribeOn(Schedulers.io())
                .subscribe({ pair ->
                    val recordings = pair.first
                    val channelList = pair.second
                    val recordingChannelPairs = arrayListOf<Pair<Recording, ChannelData?>>()
                    recordings.forEach { recording ->
                        val correctChannelData = channelList?.firstOrNull {
                            it.id == recording.chId
                        }
                        recordingChannelPairs.add(Pair(recording, correctChannelData))
                    }
                    scheduledRecordings.postValue(Resource.success(recordingChannelPairs))
                }, { error ->
                    scheduledRecordings.postValue(Resource.error(error))
                })
                .addTo(compositeDisposable)
    }

    fun loadSeriesRecordings() {
        seriesRecordings.postValue(Resource.loading())
        // The (value, error) subscriber gets exactly one non-null argument, so exactly one of
        // success or error is posted after loading.
        repository.loadRecordingSeriesList()
                .subscribeOn(Schedulers.io())
                .subscribe { seriesList, error ->
                    seriesList?.let {
                        seriesRecordings.postValue(Resource.success(it))
                    }
                    error?.let {
                        seriesRecordings.postValue(Resource.error(error))
                    }
                }
                .addTo(compositeDisposable)
    }

    /**
     * Like loadSeriesRecordings, this needs no channel data, so it never returns early. It posts
     * loading, then one of success or error.
     */
    fun loadRecordingSpace() {
        spaceCountObject.postValue(Resource.loading())
        repository.loadRecordingSpace()
                .subscribeOn(Schedulers.io())
                .subscribe { recordingSpace, error ->
                    recordingSpace?.let {
                        spaceCountObject.postValue(Resource.success(it))
                    }
                    error?.let {
                        spaceCountObject.postValue(Resource.error(error))
                    }
                }
                .addTo(compositeDisposable)
    }

    fun deleteRecording(recording: Recording) {
        // Only hands the recording to the repository. Any list refresh comes through the
        // recordingMappingSubject subscription in init.
        repository.pushMessageBoxDeleteRecording(recording)
    }

    fun deleteSeriesRecording(msg: String, jobId: Int, name: String, action: () -> Any, deleteAllEpisode: Boolean) {
        repository.pushMessageBoxDeleteSeriesRecording(msg, jobId, name, action, deleteAllEpisode)
    }

    /**
     * first throws when no series has this job id. That exception reaches the error handler and is
     * only logged, so recordingSeries and singleRecordings are left unchanged in that case.
     */
    fun loadSeriesJob(jobId: Int) {
        repository.loadRecordingSeriesList()
                .map { seriesList ->
                    seriesList.first { it.jobId == jobId }
                }
                .subscribeOn(Schedulers.io())
                .subscribe ({ foundSeries ->
                    foundSeries?.let {
                        // Runs on the io thread. loadRecordings only posts and subscribes, so this
                        // is fine, and it also stores this job as lastLoadedJobId for later
                        // refreshes.
                        loadRecordings(foundSeries.jobId)
                        recordingSeries.postValue(foundSeries)
                    }
                }, { error ->
                    Log.e(TAG, error.localizedMessage?: "unknown error")
                })
                .addTo(compositeDisposable)
    }

    fun loadRecordingOverview() {
        recordingOverviewObject.postValue(Resource.loading())
        // Same channel guard as the single loaders. None of the four sources is requested until
        // channels is set.
        if (channels == null) {
            channelDataRepository.fetchTvChannels()
                    .subscribe({}, { err -> Log.e(TAG, err.localizedMessage?: "fetchTvChannels failed!") })
            return
        }
        val singleRecordingZip = Single.zip(repository.loadRecordingList(),
                Single.just(channels!!),
                BiFunction{ recList: List<Recording>, chList: List<ChannelData>? ->
                    Pair(recList, chList) })
        val scheduledRecordingZip = Single.zip(repository.loadRecordingScheduled(),
                Single.just(channels!!),
                BiFunction{ recList: List<Recording>, chList: List<ChannelData> ->
                    Pair(recList, chList) })
        // The zip emits only once all four Singles succeed. The first failure of any of them turns
        // the whole overview into an error, even if the others succeeded.
        Single.zip(singleRecordingZip, scheduledRecordingZip, repository.loadRecordingSeriesList(), repository.loadRecordingSpace(), Function4 { singleRecsWithChannels, scheduledRecsWithChannels, seriesRecs, space ->
            val recordings = singleRecsWithChannels.first
            val channelList = singleRecsWithChannels.second
            val recordingChannelPairs = arrayListOf<Pair<Recording, ChannelData?>>()
            recordings.forEach { recording ->
                val correctChannelData = channelList?.firstOrNull {
                    it.id == recording.chId
                }
                recordingChannelPairs.add(Pair(recording, correctChannelData))
            }
            // scheduled
            val recordingsScheduled = scheduledRecsWithChannels.first
            val channelListScheduled = scheduledRecsWithChannels.second
            val recordingChannelPairsScheduled = arrayListOf<Pair<Recording, ChannelData?>>()
            recordingsScheduled.forEach { recording ->
                val correctChannelData = channelListScheduled?.firstOrNull {
                    it.id == recording.chId
                }
                recordingChannelPairsScheduled.add(Pair(recording, correctChannelData))
            }
            RecordingOverviewObject(
                    singleRecordings = recordingChannelPairs,
                    scheduledRecordings = recordingChannelPairsScheduled,
                    seriesRecordings = seriesRecs,
                    space = space) })
                .subscribeOn(Schedulers.io())
                .subscribe({
                    recordingOverviewObject.postValue(Resource.success(it))
                }, { error ->
                    recordingOverviewObject.postValue(Resource.error(error))
                })
                .addTo(compositeDisposable)
    }

    /**
     * Bundles one result from each of the four loads in loadRecordingOverview into a single
     * Resource payload.
     */
    data class RecordingOverviewObject(val singleRecordings: List<Pair<Recording, ChannelData?>>,
                                       val scheduledRecordings: List<Pair<Recording, ChannelData?>>,
                                       val seriesRecordings: List<RecordingSeries>,
                                       val space: RecordingSpace)

    fun addManualRecording(channelId: Int,
                           title: String,
                           start: DateTime,
                           duration: Int): MutableLiveData<Resource<Int>> {
        /**
         * A new LiveData is created for each call and returned at once. It is filled later with
         * the new recording's jobId or with the error.
         */
        val recordingCreationStatus = MutableLiveData<Resource<Int>>()
        /**
         * Subtitle and description are always sent empty.
         */
        val manualRecordingProxy = RecordingService.ManualRecordingProxy(
                channelId = channelId,
                title = title,
                start = start,
                dur = duration,
                subtitle = "",
                desc = ""
        )
        /**
         * There is no subscribeOn here, so the request runs on whatever scheduler the repository's
         * Single uses. This subscription is not added to compositeDisposable.
         */
        repository
                .addManualRecording(manualRecordingProxy)
                .subscribe { response, error ->
                    response?.let {
                        recordingCreationStatus.postValue(Resource.success(it.jobId))
                    }
                    error?.let {
                        recordingCreationStatus.postValue(Resource.error(it))
                    }
                }
        return recordingCreationStatus
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the init subscriptions and every load added with addTo, so none of them
        // posts to LiveData after the ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
