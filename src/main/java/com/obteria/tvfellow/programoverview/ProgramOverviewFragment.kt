/*
 * Shows a grid of TV channels, each paired with a program entry, under one sticky header, and lets
 * the user filter the grid by channel name. ProgramViewModel sends Resource updates through
 * epgEntries. A success rebuilds originalList and pushes it into the adapter, filtered or not,
 * while an error clears the adapter. The floating time toolbar pushes the chosen time slot into
 * currentProgramSubject, and while the fragment is resumed a one-minute timer combined with that
 * subject reloads the data once a NOW entry has ended. Item taps open a channel pager, a details
 * screen or a context dialog, and data reaches those screens through the activity-scoped
 * SharedProgramViewModel.
 */
package com.obteria.tvfellow.programoverview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.obteria.com.vanek_core.model.ProgramTime
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel
import com.obteria.com.vanek_core.viewmodel.all.SharedProgramViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.DatePickerLayoutBinding
import com.obteria.tvfellow.databinding.ProgramOverviewFragmentBinding
import com.obteria.tvfellow.databinding.TimePickerLayoutBinding
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import com.obteria.tvfellow.isLight
import com.obteria.tvfellow.ui_extension.FloatingActionToolbarTimeListener
import com.obteria.tvfellow.ui_extension.ProgramContextActionDialog
import com.obteria.tvfellow.utils.BaseFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Serves as the adapter's click and long-click listener and as the time toolbar's listener; all
 * three are registered in onActivityCreated.
 */
class ProgramOverviewFragment : BaseFragment(), FlexibleAdapter.OnItemClickListener,
    FlexibleAdapter.OnItemLongClickListener, FloatingActionToolbarTimeListener {
    private val TAG = javaClass.name

    private lateinit var binding: ProgramOverviewFragmentBinding

    /**
     * Created in onResume and disposed in onPause, so the ended-program check runs only while the
     * fragment is resumed.
     */
    private var updateProgramDisposable: Disposable? = null
    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    /**
     * Assigned in onActivityCreated; reading it before then throws because it is lateinit.
     */
    lateinit var programViewModel: ProgramViewModel
    /**
     * Scoped to the activity rather than this fragment, so fragments opened from here can read the
     * values posted into it.
     */
    lateinit var sharedProgramViewModel: SharedProgramViewModel

    /**
     * Unfiltered list from the last successful load. filterItems always starts from this list and
     * the timer check scans it; it is null until the first success.
     */
    private var originalList: List<ProgramEntryView>? = null
    /**
     * This one instance is handed to the binding once. The epgEntries observer copies status
     * fields into it instead of replacing it, so the layout keeps the same object.
     */
    private var observableResource: Resource<List<Pair<ChannelData, ProgramEntry>>> =
        Resource.loading()

    /**
     * Captured so the rights observers can add the radio item later; it stays null until the
     * options menu is created.
     */
    private var toolBarMenu: Menu? = null
    /**
     * Used both to look up the radio item, which prevents a second copy, and to dispatch its
     * click.
     */
    private val RADIO_ITEM_ID = 11223
    private var radioToolbarItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        toolBarMenu = menu
        // Runs again on every rights change; the findItem check ensures the radio item is added at
        // most once.
        mainViewModel.rightsData.observe(this, Observer { rights ->
            if (rights.radio == true) {
                if (toolBarMenu?.findItem(RADIO_ITEM_ID) == null) {
                    radioToolbarItem = toolBarMenu?.add(0, RADIO_ITEM_ID, 0, "Radio")
                    radioToolbarItem?.setShowAsAction(2)

                    // SRC_IN keeps only the icon's shape and paints every opaque pixel in the
                    // primary text colour.
                    val drawable = resources.getDrawable(R.drawable.ic_radio_black_24dp)
                    drawable.setColorFilter(
                        PorterDuffColorFilter(
                            ColorManager.primaryText(),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    radioToolbarItem?.setIcon(drawable)
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the radio program list; the method still returns the super result for every
            // item.
            RADIO_ITEM_ID -> replaceCurrentFragment(RadioProgramFragment(), true, null)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.program_overview_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * Touching the list hides the floating time toolbar and the soft keyboard. It returns false,
     * so the touch is not consumed and the list still scrolls.
     */
    private val hideKeyBoard = View.OnTouchListener { v, event ->
        binding.timeToolbar?.fabtoolbar?.hide()

        val token = v.windowToken
        if (token != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        false
    }

    var listAdapter: ListAdapter<ProgramEntryView>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbar: Toolbar? = view?.findViewById(R.id.toolbar)
        toolbar?.title = resources.getString(R.string.menu_channels)
        initSupportActionBar(toolbar)

        programViewModel = ViewModelProvider(this, viewModelFactory).get(ProgramViewModel::class.java)
        sharedProgramViewModel =
            ViewModelProvider(activity!!, viewModelFactory).get(SharedProgramViewModel::class.java)

        // Same as the observer in onCreateOptionsMenu, but bound to the view lifecycle. While
        // toolBarMenu is still null the safe calls make it do nothing.
        mainViewModel.rightsData.observe(viewLifecycleOwner, Observer { rights ->
            if (rights.radio == true) {
                if (toolBarMenu?.findItem(RADIO_ITEM_ID) == null) {
                    radioToolbarItem = toolBarMenu?.add(0, RADIO_ITEM_ID, 0, "Radio")
                    radioToolbarItem?.setShowAsAction(2)

                    val drawable = resources.getDrawable(R.drawable.ic_radio_black_24dp)
                    drawable.setColorFilter(
                        PorterDuffColorFilter(
                            ColorManager.primaryText(),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    radioToolbarItem?.setIcon(drawable)
                }
            }
        })

        // The view models must already exist here because binding.viewmodel receives
        // programViewModel.
        binding.fragment = this
        binding.resource = observableResource
        binding.timeToolbar?.timeListener = this
        binding.viewmodel = programViewModel

        // Landscape gives 3 columns on a tablet and 2 on a phone; portrait gives 2 and 1.
        val isLarge = resources.getBoolean(R.bool.isTablet)
        val spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isLarge) 3 else 2
            } else {
                if (isLarge) 2 else 1
            }

        listAdapter = ListAdapter<ProgramEntryView>(null, context)

        val layoutManager = GridLayoutManager(context, spanCount)
        // Headers take the full row width, so with 3 columns a header item reports 3 and each
        // program item reports 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int {
                return if (listAdapter?.getItemViewType(pos) == R.layout.header_title_item) {
                    spanCount
                } else {
                    1
                }
            }
        }

        binding.programListRecyclerView.setOnTouchListener(hideKeyBoard)
        binding.programListRecyclerView.layoutManager = layoutManager
        binding.programListRecyclerView.adapter = listAdapter

        // Registered once here; successfulDataCallback registers this fragment again on every
        // success.
        listAdapter?.setSwipeEnabled(true)
        listAdapter?.addListener(this)
        binding.timeToolbar?.fabtoolbarFab?.setOnClickListener {
            binding.timeToolbar?.fabtoolbar?.show()
        }
        // Pull-to-refresh asks the view model to refresh; the spinner stops only on a SUCCESS or
        // ERROR status.
        binding.swipeRefreshLayout.setOnRefreshListener { programViewModel.refreshProgram() }

        // Copies msg, throwable, serviceError and status into the bound resource before acting on
        // the status. LOADING and any other status only update that copy.
        programViewModel.epgEntries.observe(viewLifecycleOwner, Observer { listResource ->
            observableResource.msg = listResource.msg
            observableResource.throwable = listResource.throwable
            observableResource.serviceError = listResource.serviceError
            observableResource.status = listResource.status

            when (listResource.status) {
                Resource.Status.SUCCESS -> {
                    // data and throwable are force-unwrapped, so a SUCCESS without data or an
                    // ERROR without a throwable throws.
                    successfulDataCallback(listResource.data!!)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                Resource.Status.ERROR -> {
                    onError(listResource.throwable!!)
                }
                else -> {
                }
            }
        })

        // Each new constraint re-filters originalList; before the first success the adapter
        // receives null.
        programViewModel.filterConstraint.observe(viewLifecycleOwner, Observer { filter ->
            filterItems(filter)
        })

        // Colours come from ColorManager at runtime instead of the layout's theme.
        binding.coordinatorRootLayout.setBackgroundColor(ColorManager.windowBackground())
        binding.timeToolbar.fabtoolbarToolbar.setBackgroundColor(ColorManager.accent())

        listOf(
            binding.timeToolbar.now,
            binding.timeToolbar.later,
            binding.timeToolbar.primetTime,
            binding.timeToolbar.lateTime,
            binding.timeToolbar.otherTime
        ).forEach { it.setTextColor(ColorManager.accentText()) }

        binding.timeToolbar.fabtoolbarFab.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.timeToolbar.fabtoolbarFab.setColorFilter(ColorManager.accentText())

        binding.editTextSearchFilter.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.editTextSearchFilter.setTextColor(ColorManager.primaryText())
        binding.editTextSearchFilter.setHintTextColor(ColorManager.primaryText())

        binding.statusOverlay.progressContainer.setBackgroundColor(ColorManager.windowBackground())
        binding.statusOverlay.progressBar.indeterminateDrawable.setColorFilter(
            ColorManager.accent(),
            PorterDuff.Mode.SRC_IN
        )

        binding.statusOverlay.retryButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.statusOverlay.retryButton.setTextColor(ColorManager.accentText())

        binding.statusOverlay.deleteConnectionButton.supportBackgroundTintList =
            ColorStateList.valueOf(ColorManager.accent())
        binding.statusOverlay.deleteConnectionButton.setTextColor(ColorManager.accentText())

        binding.statusOverlay.errorText.setTextColor(ColorManager.windowBackgroundText())
    }

    /**
     * Emits its first tick after 60 seconds and then one tick every 60 seconds; it does nothing
     * until subscribed.
     */
    private val timer = Observable.interval(60, 60, TimeUnit.SECONDS)

    override fun onResume() {
        super.onResume()

        // combineLatest emits only after both sources have emitted, then again whenever either one
        // does, so a time-slot change also triggers the check.
        updateProgramDisposable = Observable.combineLatest(
            timer,
            programViewModel.currentProgramSubject,
            BiFunction { t1: Long, time: ProgramTime -> Pair(t1, time) }
        ).subscribe { pair ->
            if (pair.second == ProgramTime.NOW) {
                originalList?.let {
                    it.forEach {view ->
                        if (DateTime.now().millis > (view.entry?.epg?.endDate?.time?.plus(60000) ?: Long.MAX_VALUE)) {
                            programViewModel.loadProgram()
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the scroll position so successfulDataCallback can restore it after the data is
        // next loaded.
        programViewModel.firstItemPosition = listAdapter?.flexibleLayoutManager?.findFirstVisibleItemPosition() ?: 0
        updateProgramDisposable?.dispose()
    }

    override fun onError(throwable: Throwable?) {
        super.onError(throwable)
        binding.swipeRefreshLayout.setRefreshing(false)
        // Clears the list so no stale entries remain under the error overlay.
        listAdapter?.clear()
    }

    private fun successfulDataCallback(data: List<Pair<ChannelData, ProgramEntry?>>) {
        // Stores the position only when it is 0 or more; with no visible item the layout manager
        // reports a negative value and the previous position is kept.
        listAdapter?.flexibleLayoutManager?.findFirstVisibleItemPosition()?.takeIf { it >= 0 }?.let {
            programViewModel.firstItemPosition = it
        }
        // The id counts the header items already in the adapter plus one; with one header present
        // the id becomes "H2".
        val headerItem = HeaderItem("H${listAdapter?.getItemCountOfTypes(R.layout.header_title_item)?.plus(1)}",
            programViewModel.headerTitle,
            R.layout.header_title_item)

        // Each pair is (channel, entry), and ProgramEntryView takes the entry first. Every item
        // shares the same header.
        val list = data.map { ProgramEntryView(it.second, it.first, headerItem) }
        originalList = list
        listAdapter?.addListener(this)
        listAdapter?.setUnlinkAllItemsOnRemoveHeaders(true)
            ?.setDisplayHeadersAtStartUp(true)
            ?.setStickyHeaders(true)
            ?.setDisplayHeadersAtStartUp(true)
            ?.showAllHeaders()

        // filterItems returns Unit, so the elvis branch runs only when no constraint has been set.
        // In that case the full list is shown.
        programViewModel.filterConstraint.value?.let {
            filterItems(it)
        } ?: listAdapter?.updateDataSet(list)

        // Restores the saved position, which is 0 unless an earlier pause, success or toolbar
        // click stored another value.
        binding.programListRecyclerView.scrollToPosition(programViewModel.firstItemPosition)
        binding.swipeRefreshLayout.setEnabled(true)
    }

    private fun filterItems(filter: String) {
        // A blank filter, including whitespace-only text, shows the whole list.
        if (filter.isBlank() || filter.length == 0) {
            listAdapter?.updateDataSet(originalList)
        } else {
            // Matching is a case-insensitive substring test on the channel display name. For
            // example, "one" matches "ONE HD". Items with no channel or no name are dropped.
            listAdapter?.updateDataSet(originalList?.filter { programView ->
                programView.channel?.displayName?.contains(filter, true) == true
            }, true)
        }
    }

    override fun onTryAgainClicked(view: View) {
        super.onTryAgainClicked(view)
        programViewModel.loadProgram()
    }

    override fun onFloatingActionToolbarClicked(view: View) {
        // The other-time button opens a date dialog; its OK button opens a time dialog, which
        // finally emits OTHER.
        if (view.id == R.id.otherTime) {
            val cal = Calendar.getInstance()
            // These start at today, so pressing OK without tapping a date uses the current date.
            var day = cal.get(Calendar.DAY_OF_MONTH)
            var month = cal.get(Calendar.MONTH)
            var year = cal.get(Calendar.YEAR)

            val datePickerBinding = DataBindingUtil.inflate<DatePickerLayoutBinding>(
                layoutInflater,
                R.layout.date_picker_layout,
                null,
                false
            )

            // Limits the picker to a window from seven days back to fourteen days ahead: it steps
            // back 7 days, then forward 21 days from there.
            cal.add(Calendar.DAY_OF_MONTH, -7)
            datePickerBinding.calendarView.minDate = cal.timeInMillis
            cal.add(Calendar.DAY_OF_MONTH, 21)
            datePickerBinding.calendarView.maxDate = cal.timeInMillis

            // The month comes zero-based from the calendar view, and showTimePicker adjusts it for
            // Joda.
            datePickerBinding.calendarView.setOnDateChangeListener { view, y, m, d ->
                day = d
                month = m
                year = y
            }

            // Uses the "Light" text appearances when isLight reports the primary text colour as
            // not light; it falls back to false when there is no context.
            val isLightMode = context?.resources?.let {
                context != null && !it.getColor(R.color.colorPrimaryText).isLight()
            } ?: false

            if (isLightMode) {
                datePickerBinding.calendarView.setWeekDayTextAppearance(R.style.CalenderViewWeekLightText)
                datePickerBinding.calendarView.setDateTextAppearance(R.style.CalenderViewDateLightText)
            }

            // Dismisses the dialog before passing the captured day, month and year on to the time
            // picker.
            val alertDialog = ColoredAlertDialog(context!!, false)
                .setTitle("")
                .setView(datePickerBinding.root)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    showTimePicker(day, month, year)
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            alertDialog.show()
        } else {
            // Any other id falls back to NOW.
            val indexTime = when (view.id) {
                R.id.now -> ProgramTime.NOW
                R.id.later -> ProgramTime.LATER
                R.id.primetTime -> ProgramTime.PRIME_TIME
                R.id.lateTime -> ProgramTime.LATE_TIME
                else -> ProgramTime.NOW
            }
            programViewModel.currentProgramSubject.onNext(indexTime)
        }

        // Runs for every toolbar click, including the other-time button, whose position is saved
        // when the date dialog opens rather than when a time is confirmed.
        programViewModel.firstItemPosition = listAdapter?.flexibleLayoutManager?.findFirstVisibleItemPosition() ?: 0
        binding.timeToolbar?.fabtoolbar?.hide()
    }

    private fun showTimePicker(day: Int, month: Int, year: Int) {
        val timePickerBinding = DataBindingUtil.inflate<TimePickerLayoutBinding>(
            layoutInflater,
            R.layout.time_picker_layout,
            null,
            false
        )

        timePickerBinding.timePicker.setIs24HourView(true)

        val alertDialog = ColoredAlertDialog(context!!)
            .setTitle("")
            .setView(timePickerBinding.root)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                val minute: Int
                val hour: Int
                // API 23 and later use hour and minute; older versions only offer currentHour and
                // currentMinute.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    minute = timePickerBinding.timePicker.minute
                    hour = timePickerBinding.timePicker.hour
                } else {
                    minute = timePickerBinding.timePicker.currentMinute
                    hour = timePickerBinding.timePicker.currentHour
                }

                // Joda months are one-based, so a March pick arrives as 2 and is passed as 3. The
                // seconds and milliseconds stay those of the current moment.
                val dateTime = DateTime().withDate(year, month + 1, day).withHourOfDay(hour).withMinuteOfHour(minute)

                // Stored before OTHER is emitted, so the time is already set when subscribers
                // react to OTHER.
                programViewModel.otherTime = dateTime.millis
                programViewModel.currentProgramSubject.onNext(ProgramTime.OTHER)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        alertDialog.show()

    }

    override fun onItemLongClick(position: Int) {
        // A long press on a program item opens the same context dialog as its context button.
        // Header items are ignored.
        if (listAdapter?.getItem(position) is ProgramEntryView) {
            (listAdapter?.getItem(position) as? ProgramEntryView).let { programEntryView ->
                showBottomContextMenu(programEntryView?.channel, programEntryView?.entry)
            }
        }
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        if (listAdapter?.getItem(position) is ProgramEntryView) {
            (listAdapter?.getItem(position) as ProgramEntryView).let { programEntryView ->
                if (view?.id == R.id.program_overview_context_button) {
                    showBottomContextMenu(programEntryView.channel, programEntryView.entry)
                } else {
                    // Posts the start time for the pager, then opens the pager at that start time,
                    // or at the current time when the entry has none.
                    sharedProgramViewModel.programPagerTime.postValue(programEntryView.entry?.epg?.startDate)
                    replaceCurrentFragment(
                        ChannelProgramPagerFragment.newInstance(
                            programEntryView.channel!!,
                            programEntryView.entry?.epg?.startDate ?: Date()
                        ), true, null
                    )
                }
            }
        }

        return false
    }

    private fun showBottomContextMenu(channelData: ChannelData?, programEntry: ProgramEntry?) {
        // Each action except resume dismisses the dialog after it runs. Dismissal happens even
        // when a null check skips the action.
        val dialog = ProgramContextActionDialog(context!!, channelData, programEntry)
            .also { dialog ->
                dialog.setOnclickListener(object : ProgramContextActionDialog.ClickListener {
                    override fun deleteClicked(view: View) {
                        // Deletion needs the entry's epg; without it only the dialog closes.
                        programEntry?.let { programEntry ->
                            if (programEntry.epg != null) {
                                programViewModel.deleteRecording(programEntry.epg)
                            }
                        }
                        dialog.dismiss()
                    }

                    override fun watchClicked(view: View) {
                        // The program entry is force-unwrapped, so this action needs a non-null
                        // entry.
                        requestProgramStream(channelData, programEntry!!)
                        dialog.dismiss()
                    }

                    override fun recordClicked(view: View) {
                        programEntry?.let { programEntry ->
                            if (channelData != null && programEntry.epg != null) {
                                // Recording needs both a channel and the entry's epg.
                                programViewModel.addRecording(channelData, programEntry.epg!!)
                            }
                        }
                        dialog.dismiss()
                    }

                    override fun seriesRecordClicked(view: View) {
                        programEntry?.let { programEntry ->
                            if (channelData != null && programEntry.epg != null) {
                                programViewModel.addSeriesRecording(channelData, programEntry.epg!!)
                            }
                        }
                        dialog.dismiss()
                    }

                    override fun detailsClicked(view: View) {
                        // The pair is posted before navigating so that ProgramDetailFragment can
                        // read it from the shared model.
                        sharedProgramViewModel.sharedData.postValue(Pair(programEntry, channelData))
                        replaceCurrentFragment(ProgramDetailFragment(), true, null)
                        dialog.dismiss()
                    }

                    override fun watchChannelClicked(view: View) {
                        requestChannelStream(channelData)
                        dialog.dismiss()
                    }

                    override fun resumeClicked(view: View) {
                    }

                })
            }

        dialog.show()
    }
}
