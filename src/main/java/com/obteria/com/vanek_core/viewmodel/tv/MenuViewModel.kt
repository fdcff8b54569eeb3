/*
 * Backs a TV menu screen with provider-driven menus, a navigation history and data for on-screen
 * widgets. At construction it reads the provider parameters into LiveData for the start screen,
 * logo, entry point and number-input mask. It also starts a widget-group lookup that reruns
 * whenever a new id is pushed into widgetGroupId. Menu navigation pushes, rewrites and pops
 * entries on historyStack, and each change reposts the matching list through setMenu. Widget
 * loaders each return their own LiveData fed by Rx subscriptions. Subscriptions are split between
 * two containers: one is cleared by stopLoadingWidgets and onCleared, the other only by onCleared.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.menu.ActionType
import com.obteria.com.vanek_core.model.menu.EEpgWidgetChannelSource
import com.obteria.com.vanek_core.model.menu.EEpgWidgetChannelType
import com.obteria.com.vanek_core.model.menu.EEpgWidgetTime
import com.obteria.com.vanek_core.model.menu.ItemAction
import com.obteria.com.vanek_core.model.menu.MenuItem
import com.obteria.com.vanek_core.model.menu.Widget
import com.obteria.com.vanek_core.model.menu.WidgetBundle
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.provider.ProviderRepository
import com.obteria.com.vanek_core.model.provider.StartScreen
import com.obteria.com.vanek_core.model.provider.StartUpEntryPoint
import com.obteria.com.vanek_core.model.provider.WidgetSettings
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.recording.RecordingSpace
import com.obteria.com.vanek_core.model.rights.RightsRepository
import com.obteria.com.vanek_core.model.settings.SettingsRepository
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeOff
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRadio
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.model.util.UtilRepository
import com.obteria.com.vanek_core.ui.widgets.BaseWidget
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import kotlin.Pair
import kotlin.Triple
import kotlin.random.Random

import timber.log.Timber

import java.util.concurrent.TimeUnit

/**
 * Exposes menu, start-screen and widget state to the TV UI. Results are set with postValue, so
 * updates reach observers on the main thread even when they are produced on io threads.
 */
class MenuViewModel(
    private val app: Application,
    private val rightsRepository: RightsRepository,
    private val streamingManager: StreamingManager,
    private val providerRepository: ProviderRepository,
    private val settingsRepository: SettingsRepository,
    private val programRepository: ProgramRepository,
    private val recordingRepository: RecordingRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val utilRepository: UtilRepository
) :
    AndroidViewModel(app) {

    private val TAG = this::class.java.simpleName
    /**
     * Holds menu fetches from setMenu and every widget load (EPG, PVR space, recordings, channel
     * timers). stopLoadingWidgets clears it, which also cancels a menu fetch that is still in
     * progress.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the widget-group lookups and the menu lookups from addStack by id. Only onCleared
     * clears it, so stopLoadingWidgets leaves these running.
     */
    private val lifetimeDisposable = CompositeDisposable()

    /**
     * Either the sub-items of a chosen menu item or the root list with the extra logout and exit
     * entries appended (see setMenu).
     */
    val menu = MutableLiveData<List<MenuItem>>()

    val startScreenParams = MutableLiveData<StartScreen>()
    val titleString = MutableLiveData<String>()
    val logoURL = MutableLiveData<String?>()

    /**
     * Each new id loads that group's bundles into widgetBundles. Because of distinctUntilChanged
     * in init, pushing the same id twice in a row loads it only once.
     */
    val widgetGroupId = BehaviorSubject.create<Int>()


    val startUpEntryPoint = MutableLiveData<Pair<StartUpEntryPoint, Int?>>()
    /**
     * Stays at the default until the provider parameters arrive. getWidgetGroup pairs bundles with
     * whatever value this holds at that moment, so bundles loaded earlier carry the default
     * settings.
     */
    private var widgetSettings: WidgetSettings = WidgetSettings()

    /**
     * Set to an empty string when the provider parameters have no common section.
     */
    val directNumberInputAlphaMask = MutableLiveData<String>()

    // for widgets
    var epgEntries: MutableLiveData<Resource<List<Pair<ChannelData, ProgramEntry?>>>> =
        MutableLiveData()

    /**
     * Each success carries the bundles together with the widget settings current when they
     * arrived.
     */
    var widgetBundles: MutableLiveData<Resource<Pair<List<WidgetBundle>, WidgetSettings>>> =
        MutableLiveData()
    var menuDisposable: Disposable? = null


    // For menu enter/exit
    var selectedMenuPosition = 0
    /**
     * The last entry is the level on screen. addStack appends entries, updateHistoryStack rewrites
     * the last one, and popStack removes it.
     */
    var historyStack = mutableListOf<Triple<MenuItem?, MenuItem?, BaseWidget<*>?>>() // first = menu item, second = focused menu item, third = selected widget
    /**
     * Set to the focused item of the level being left or returned to, so the UI can restore focus.
     * popStack and rebuildStack overwrite it with the top entry's value.
     */
    var historyMenuItem: MenuItem? = null
    var historyWidgetItem: BaseWidget<*>? = null

    init {
        // Every emitted parameter set overwrites the start screen, logo, entry point, mask and
        // widget settings that it contains.
        providerRepository.getProviderParams()
            .subscribe {
                it.startScreen?.let { startScreenParams.postValue(it) }
                // The start-screen logo wins when present. The provider's own logo is used when
                // the start screen or its logo is null.
                it.startScreen?.logo?.let { logoURL.postValue(it) }?: kotlin.run { logoURL.postValue(it.logo) }
                // Without a common section, no entry point is posted and the mask becomes empty.
                it.common?.let { common ->
                    startUpEntryPoint.postValue(
                        Pair(
                            common.entryPoint,
                            common.startUpChannelId
                        )
                    )
                    directNumberInputAlphaMask.postValue(common.directNumberInputMask)
                }
                ?: kotlin.run { directNumberInputAlphaMask.postValue("") }

                it.widgetSettings?.let { widgetSettings = it }
            }


        widgetGroupId.distinctUntilChanged().subscribe { getWidgetGroup(it) }

    }

    /**
     * A null item rebuilds the root level, and a non-null item shows that item's sub-items. The
     * provider menus are fetched again on every call, and the result is posted to menu.
     */
    fun setMenu(menuItem: MenuItem?) {
        providerRepository.getProviderMenus()
            .subscribe { menuObj: List<MenuItem>?, throwable: Throwable? ->
                menuObj?.let { menuObjList ->
                    val hasLogout = containsActionType(menuObjList, ActionType.Logout)
                    // A fresh copy is made on each call, so the appended logout and exit entries
                    // never pile up across repeated calls.
                    val subItemsList: MutableList<MenuItem> = mutableListOf()
                    subItemsList.addAll(menuObjList)
                    if (menuItem != null) {
                        // Only top-level items are searched. If no item is equal or it has no
                        // sub-items, nothing is posted and the menu keeps its previous list.
                        subItemsList.firstOrNull { it == menuItem }?.let {
                            it.subItems?.let { menu.postValue(it) }
                        }
                    } else {
                        if (!hasLogout) {
                            subItemsList.add(
                                MenuItem(
                                    id = 22229,
                                    action = ItemAction(null, null, null, null, null, null, null, null, ActionType.Logout.value),
                                    name = app.getString(R.string.setting_logout_caption)
                                )
                            )
                        }

                        // Exit is appended on every root build, after logout when logout is added.
                        subItemsList.add(
                            MenuItem(
                                id = 33339,
                                action = ItemAction(null, null, null, null, null, null, null, null, ActionType.Finish.value),
                                name = app.getString(R.string.menu_exit)
                            )
                        )
                        menu.postValue(subItemsList)
                    }

                }
                // Errors are only logged, and the menu keeps its last value.
                throwable?.let { Timber.e(it) }
            }.addTo(compositeDisposable)
    }

    /**
     * Runs on an io thread. On failure the error is only logged, and widgetBundles is left
     * unchanged.
     */
    private fun getWidgetGroup(id: Int) {
        providerRepository.getWidgetGroup(id).subscribeOn(Schedulers.io())
            .subscribe { list: List<WidgetBundle>?, throwable: Throwable? ->
                list?.let { widgetBundles.postValue(Resource.success(Pair(it, widgetSettings))) }
                throwable?.let { Timber.e(it) }
            }.addTo(lifetimeDisposable)
    }

    fun isRoot(): Boolean {
        // An empty stack and a stack holding one level both count as root. For example, after the
        // first addStack(null, null) the size is 1, so the UI is at root.
        return historyStack.size <= 1
    }

    /**
     * Resolves menuId against the top-level provider menus only. An id that is not found yields
     * null, so addStack pushes a root-level entry and reposts the root list.
     */
    fun addStack(menuId: Int, focusedMenuItem: MenuItem?, selectedWidget: BaseWidget<*>? = null) {
        providerRepository.getProviderMenus()
            .subscribe{ menuObj: List<MenuItem>?, throwable: Throwable? ->
                throwable?.let { Timber.e(it) }
                if (menuObj == null) return@subscribe
                val selectedMenuItem = menuObj.firstOrNull { it.id == menuId }
                Timber.e("setMenuItem, menuItem = ${selectedMenuItem?.name}, subitemsize = ${selectedMenuItem?.subItems?.size}")
                addStack(selectedMenuItem, focusedMenuItem, selectedWidget)
            }.addTo(lifetimeDisposable)



    }

    fun addStack(menuItem: MenuItem?, focusedMenuItem: MenuItem?, selectedWidget: BaseWidget<*>? = null) {
        // First records the current focus on the level being left, then requests the new menu,
        // then pushes the new level. Returning later through popStack restores that recorded
        // focus.
        Timber.e("addStack, historyStack.size = ${historyStack.size}, focusedMenuItem = ${focusedMenuItem?.name}, , selectedWidget = ${selectedWidget?.baseWidget?.action?.type?.name}")
        updateHistoryStack(focusedMenuItem, selectedWidget)
        setMenu(menuItem)
        historyStack.add(Triple(menuItem, focusedMenuItem, selectedWidget))
    }

    /**
     * Keeps the menu item of the top entry and replaces only its focused item and widget. On an
     * empty stack nothing changes.
     */
    fun updateHistoryStack(focusedMenuItem: MenuItem?, selectedWidget: BaseWidget<*>? = null) {
        if (historyStack.isNotEmpty()) {
            val last = historyStack.last()
            historyStack.removeAt(historyStack.lastIndex)
            historyStack.add(Triple(last.first, focusedMenuItem, selectedWidget))
            historyMenuItem = focusedMenuItem
            historyWidgetItem = selectedWidget
            Timber.e("rewrite stack: historyStack.size = ${historyStack.size}, menuItem = ${last.first?.name}, focusedMenuItem = ${focusedMenuItem?.name}, selectedWidget = ${selectedWidget?.baseWidget?.action?.type?.name}")
        }
    }

    fun popStack() {
        Timber.e("popStack, historyStack.size = ${historyStack.size}")
        // dropLast on an empty list gives an empty list, so popping at the bottom does nothing
        // beyond logging. For example, [root, A, B] becomes [root, A]: A's saved focus goes to the
        // history fields and A's sub-items are reposted.
        historyStack = historyStack.dropLast(1).toMutableList()
        if (historyStack.isNotEmpty()) {
            val last = historyStack.last()
            val menuItem = last.first
            val focusedMenuItem = last.second
            val selectedWidget = last.third
            historyMenuItem = focusedMenuItem
            historyWidgetItem = selectedWidget
            Timber.e("historyMenuItem = ${focusedMenuItem?.name}")
            setMenu(menuItem)
        }
    }

    /**
     * Reposts the top level without changing the stack, for example when the screen is shown
     * again. An empty stack gets a root entry pushed instead.
     */
    fun rebuildStack() {
        if (historyStack.isNotEmpty()) {
            val last = historyStack.last()
            val menuItem = last.first
            val focusedMenuItem = last.second
            val selectedWidget = last.third
            historyMenuItem = focusedMenuItem
            historyWidgetItem = selectedWidget
            setMenu(menuItem)
        } else {
            addStack(null, null)
        }
    }

    /**
     * Depth-first search that returns as soon as any item or nested sub-item has the given action
     * type.
     */
    private fun containsActionType(list: List<MenuItem>, actionType: ActionType): Boolean {
        list.forEach {
            if (it.action?.type == actionType) {
                return true
            }
            it.subItems?.let {
                if (containsActionType(it, actionType)) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Pairs every TV channel with its current program. Each new emission of either the program or
     * the channel source rebuilds the whole list.
     */
    fun loadEpgTest() {
        epgEntries.postValue(Resource.loading())
        val disposable = Observable.combineLatest(
            programRepository.programNow(),
            channelDataRepository.tvChannels
        ) { programs, channels ->
            return@combineLatest Pair(programs, channels)
        }.subscribeOn(Schedulers.io()).subscribe({
            val epgMap: MutableList<Pair<ChannelData, ProgramEntry?>> = mutableListOf()
            it.second.forEach { channel ->
                epgMap.add(Pair(channel, it.first.firstOrNull { program -> program.channel == channel.systemName }))
            }
            // now get details for every epgId if exist
            for (epg in epgMap) {
                // Entries with no program or no epg id are skipped.
                val epgId = epg.second?.epg?.id?.toLong() ?: continue
                // Details are written into the ProgramEntry objects already in the posted list.
                // Success is posted at once below, without waiting for these requests to finish.
                programRepository.getProgramEntryDetails(
                    epg.first.id,
                    epgId
                ).subscribeOn(Schedulers.io()).subscribe({
                    epg.second?.epg?.details = it
                }, {
                    Timber.e(it) // failed to get details, just continue
                }).addTo(compositeDisposable)
            }
            epgEntries.postValue(Resource.success(epgMap))
        }, {
            epgEntries.postValue(Resource.error(it))
        })
        compositeDisposable += disposable
    }

    /**
     * Each call returns a new LiveData. Its timer and subscriptions stay in compositeDisposable
     * until stopLoadingWidgets or onCleared.
     */
    fun loadEpgWidget(widget: Widget): MutableLiveData<Resource<Pair<ProgramEntry.Epg?, ChannelData>>> {
        Timber.e("loadEpgWidget")
        val liveData = MutableLiveData<Resource<Pair<ProgramEntry.Epg?, ChannelData>>>()
        liveData.postValue(Resource.loading())

        // Active follows what the streaming manager is playing, and any other source counts as TV.
        val isTv = when(widget.channelSource) {
            EEpgWidgetChannelSource.Active -> !streamingManager.isRadio
            EEpgWidgetChannelSource.Tv -> true
            EEpgWidgetChannelSource.Radio -> false
            else -> true
        }
        // Time needs widget.time set and passes !isTv as the radio flag. Any other time type falls
        // back to TV programs now.
        val epgWidgetNowObservable: Observable<List<ProgramEntry>> = when(widget.timeType) {
            EEpgWidgetTime.Now -> if (isTv) programRepository.programNow() else programRepository.programNowRadio()
            EEpgWidgetTime.Next -> if (isTv) programRepository.getProgramNext() else programRepository.getProgramRadioNext()
            EEpgWidgetTime.Time -> {
                programRepository.getProgramForDateObservable(widget.time?.toDate()!!, !isTv)
            }
            else -> programRepository.programNow()
        }
        val publisher = BehaviorSubject.createDefault(Observable.just(listOf<ChannelData>()))
        val channels = if (isTv) channelDataRepository.tvChannels else channelDataRepository.radioChannels
        val channelSubject = BehaviorSubject.create<ChannelData>()
        // Fixed channel choices get 0, and the random types use the widget's cycle interval.
        val channelType = when(widget.channelType) {
            EEpgWidgetChannelType.CurrentChannel, EEpgWidgetChannelType.FirstChannel, EEpgWidgetChannelType.SpecificChannel -> 0
            else -> widget.channelCycleInterval
        }
        // A positive interval counts in seconds, and 0 or null means 30 minutes. For example, a
        // cycle interval of 20 re-picks a channel every 20 seconds, while CurrentChannel re-checks
        // every 30 minutes.
        val unit = if ((channelType ?: 0) > 0) TimeUnit.SECONDS else TimeUnit.MINUTES
        val interval = if ((channelType ?: 0) == 0) 30 else channelType

        // The initial delay of 0 picks a channel at once. A tick is skipped while the channel list
        // has no value yet.
        val channelInterval = Observable.interval(0, interval?.toLong() ?: 30, unit).subscribe {
            when(widget.channelType) {
                // With no channel type set, the first channel is used, just as for FirstChannel.
                null -> {
                    val list = channels.value ?: return@subscribe
                    channelSubject.onNext(list.first())
                }
                EEpgWidgetChannelType.CurrentChannel -> {
                    // Follows the stream that is playing. Recordings and the off state fall back
                    // to the first channel.
                    val stream = streamingManager.streamContentSubject.value ?: return@subscribe
                    when(stream) {
                        is StreamingContentTypeRecording -> {
                            val channel = channels.value?.first() ?: return@subscribe
                            channelSubject.onNext(channel)
                        }
                        is StreamingContentTypeTv -> {
                            channelSubject.onNext(stream.channel)
                        }
                        is StreamingContentTypeRadio -> {
                            channelSubject.onNext(stream.channel)
                        }
                        is StreamingContentTypeOff -> {
                            val channel = channels.value?.first() ?: return@subscribe
                            channelSubject.onNext(channel)
                        }
                    }
                }
                EEpgWidgetChannelType.FirstChannel -> {
                    val list = channels.value ?: return@subscribe
                    channelSubject.onNext(list.first())
                }
                EEpgWidgetChannelType.SpecificChannel -> {
                    val list = channels.value ?: return@subscribe
                    channelSubject.onNext(list.first())
                }
                EEpgWidgetChannelType.RandomChannel -> {
                    val list = channels.value ?: return@subscribe
                    // nextInt(until) excludes the bound, so the index runs from 0 to lastIndex.
                    channelSubject.onNext(list[Random.nextInt(list.size)])
                }
                EEpgWidgetChannelType.RandomTop10Channels -> {
                    val list = channels.value ?: return@subscribe
                    // The index is drawn from the first ten entries, or from the whole list when
                    // it is shorter.
                    channelSubject.onNext(list[Random.nextInt(minOf(10, list.size))])
                }
                // Same rule as the top-10 case, with a bound of 15, or the list size when the list
                // is shorter.
                EEpgWidgetChannelType.RandomTop15Channels -> {
                    val list = channels.value ?: return@subscribe
                    channelSubject.onNext(list[Random.nextInt(minOf(15, list.size))])
                }
                // Same rule with a bound of 20.
                EEpgWidgetChannelType.RandomTop20Channels -> {
                    val list = channels.value ?: return@subscribe
                    channelSubject.onNext(list[Random.nextInt(minOf(20, list.size))])
                }
            }
        }
        compositeDisposable += channelInterval
        // The same channel picked again, as FirstChannel does on every tick, does not trigger a
        // new lookup. Only a new channel or a new program list does.
        val channelDisposable = channelSubject.distinctUntilChanged()
        // Emits only after both the program list and the channel have produced a value.
        val disposable = Observables.combineLatest(epgWidgetNowObservable, channelDisposable) { programs, channel ->
            return@combineLatest Pair(programs, channel)
        }.subscribeOn(Schedulers.io())
            .subscribe({
                val channel = it.second ?: return@subscribe
                // The program is matched to the channel by systemName.
                val extras = it.first.firstOrNull { it.channel == channel.systemName }
                if (extras == null) {
                    liveData.postValue(Resource.success(Pair(null, channel))) // no program, just show channel
                    return@subscribe
                }
                val epg = Pair(extras.epg, channel)
                // With no epg id, the program is shown without details.
                val id = epg.first?.id?.toLong() ?: run {
                    liveData.postValue(Resource.success(epg))
                    return@subscribe
                }
                // Success is posted whether or not the details load, so a failed details request
                // still shows the program.
                programRepository.getProgramEntryDetails(
                    epg.second.id,
                    id
                ).subscribeOn(Schedulers.io()).subscribe({
                    epg.first?.details = it
                    liveData.postValue(Resource.success(epg))
                }, {
                    liveData.postValue(Resource.success(epg)) // failed to get details, just return
                    Timber.e(it)
                }).addTo(compositeDisposable)
            }, {
                liveData.postValue(Resource.error(it))
                Timber.e(it)
            })

        compositeDisposable += disposable
        return liveData
    }

    fun loadPvrSpaceWidget(): MutableLiveData<Resource<RecordingSpace>> {
        val liveData = MutableLiveData<Resource<RecordingSpace>>()
        liveData.postValue(Resource.loading())
        // On an error, the error is posted.
        val disposable = recordingRepository.loadRecordingSpace().subscribeOn(Schedulers.io()).subscribe { t1: RecordingSpace?, throwable: Throwable? ->
            if (t1 != null) {
                liveData.postValue(Resource.success(t1))
            }
            // A success and an error can each be posted by the same callback, depending on which
            // argument is non-null.
            throwable?.let { liveData.postValue(Resource.error(it)) }
        }
        compositeDisposable += disposable
        return liveData
    }

    fun loadPvrWidget(widget: Widget): MutableLiveData<Resource<List<Recording>>> {
        val liveData = MutableLiveData<Resource<List<Recording>>>()
        liveData.postValue(Resource.loading())
        // With no pvr type or no type value, nothing is loaded and the LiveData stays in the
        // loading state.
        widget.pvrType?.value?.let { pvrType ->
            val disposable = recordingRepository.loadRecordingsForWidget(pvrType).subscribeOn(Schedulers.io()).subscribe { t1: List<Recording>?, throwable: Throwable? ->
                if (t1 != null) {
                    liveData.postValue(Resource.success(t1))
                }
                throwable?.let { liveData.postValue(Resource.error(it)) }
            }
            compositeDisposable += disposable
        }
        return liveData
    }

    fun checkIfNumberInputIsValid(number: Int): Boolean {
        // The number is 1-based: for 10 channels, 1 to 10 pass. An absent or empty list gives 0,
        // so no number passes.
        return number in 1..(channelDataRepository.tvChannels.value?.size ?: 0)
    }


    /**
     * Clears both containers, ending every subscription added to them, including the EPG channel
     * timers and the addStack lookups.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        lifetimeDisposable.clear()
    }

    fun stopLoadingWidgets() {
        // clear() leaves the container usable, so later widget loads can add to it again. It also
        // cancels any pending setMenu fetch and the EPG channel timers.
        compositeDisposable.clear()
    }

    /**
     * Passes the event string to the util repository's event list.
     */
    fun logLifecycleToBackend(event: String) {
        utilRepository.addEventToLogList(event)
    }
}
