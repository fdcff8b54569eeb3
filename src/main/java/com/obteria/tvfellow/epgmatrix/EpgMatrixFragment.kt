/*
 * Shows a grid of channel programmes over time in EpgCustomView, fed by the matrix LiveData of
 * EpgMatrixViewModel. Each load result is flattened from per-channel, per-day maps into one event
 * list per channel and handed to the view. The view reports back through listener callbacks: the
 * visible time, touches, data requests and clicks. A floating time toolbar jumps the grid to a
 * preset or chosen time. The scroll position is saved in onPause and restored in onResume, and a
 * 30-second Handler loop redraws the timeline while the fragment is resumed.
 */
package com.obteria.tvfellow.epgmatrix

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.EPGDataImpl
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.all.EpgMatrixViewModel
import com.obteria.com.vanek_core.viewmodel.all.SharedProgramViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.DatePickerLayoutBinding
import com.obteria.tvfellow.databinding.EpgMatrixBinding
import com.obteria.tvfellow.databinding.TimePickerLayoutBinding
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import com.obteria.tvfellow.programoverview.ProgramDetailFragment
import com.obteria.tvfellow.programoverview.RadioProgramFragment
import com.obteria.tvfellow.isLight
import com.obteria.tvfellow.ui_extension.FloatingActionToolbarTimeListener
import com.obteria.tvfellow.utils.BaseFragment

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

class EpgMatrixFragment : BaseFragment(),
    EpgCustomView.EpgTimeListener,
    EPGClickListener,
    FloatingActionToolbarTimeListener {

    /**
     * Scroll position saved in onPause and restored in onResume; -1 means nothing has been saved
     * yet.
     */
    private var y = -1
    private var x = -1

    /**
     * Lower time boundary of the grid, captured on each configuration change so the redraw keeps
     * the same time range.
     */
    private var timeBoundary: Long = 0

    private lateinit var binding: EpgMatrixBinding

    /**
     * A fixed id is used both to add the radio item and to detect it with findItem, so the item is
     * not added twice.
     */
    private val RADIO_ITEM_ID = 11224
    /**
     * Passed as the duration to every scrollToTime call; nothing in this class assigns it after it
     * starts at 0.
     */
    private var SCROLL_DURATION: Int = 0

    private var radioToolbarItem: MenuItem? = null
    /**
     * Kept so the rightsData observer can add the radio item when rights arrive after the menu was
     * created.
     */
    private var toolBarMenu: Menu? = null

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    lateinit var viewModel: EpgMatrixViewModel
    private lateinit var sharedProgramViewModel: SharedProgramViewModel
    internal lateinit var epgCustomView: EpgCustomView

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment.
     */
    internal var timerHandler: Handler = Handler()

    /**
     * Reposts itself every 30 s and redraws only while the timeline is visible; onResume starts
     * the loop and onPause cancels it.
     */
    private var timerRunnable: Runnable = object : Runnable {
        override fun run() {
            if (epgCustomView.isTimelineVisible()) {
                epgCustomView.recalculateAndRedraw(false, false)
            }
            timerHandler.postDelayed(this, 30000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.e("onCreate")
        // Injection must run before onActivityCreated, because that method reads viewModelFactory.
        MobileApplication.graph.inject(this)

        // Without this, onCreateOptionsMenu is never called and the radio item cannot appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        toolBarMenu = menu

        // The same check runs in the rightsData observer; whichever of the two runs second finds
        // the item already present and skips it.
        mainViewModel.rightsData.value?.let {
            if (it.radio == true && menu.findItem(RADIO_ITEM_ID) == null) {
                radioToolbarItem = menu.add(0, RADIO_ITEM_ID, 0, "Radio")
                radioToolbarItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                // The icon is tinted to the theme's primary text colour with SRC_IN, so only its
                // shape is kept.
                val icon = resources.getDrawable(R.drawable.ic_radio_black_24dp)
                icon.setColorFilter(
                    PorterDuffColorFilter(
                        ColorManager.primaryText(),
                        PorterDuff.Mode.SRC_IN
                    )
                )
                radioToolbarItem?.setIcon(icon)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == RADIO_ITEM_ID) {
            replaceCurrentFragment(RadioProgramFragment(), true, null)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.e("onCreateView")
        // Setting the lifecycle owner lets LiveData-backed bindings in the layout update
        // themselves.
        binding = DataBindingUtil.inflate(inflater, R.layout.epg_matrix, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.epgMatrixFragment = this
        epgCustomView = binding.epgCustomView
        epgCustomView.setListener(this)
        epgCustomView.setEPGClickListener(this)
        // Toolbar clicks come back through onFloatingActionToolbarClicked; the "later" button is
        // hidden.
        binding.timeToolbar?.setTimeListener(this)
        binding.timeToolbar?.later?.visibility = View.GONE

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The title is blanked here and later set to the visible date by timeUpdate.
        val timeToolbar: Toolbar? = view?.findViewById(R.id.toolbar)
        timeToolbar?.title = ""
        initSupportActionBar(timeToolbar)

        binding.timeToolbar?.fabtoolbarFab?.setOnClickListener {
            binding.timeToolbar?.fabtoolbar?.show()
        }

        // This view model is scoped to the fragment, while the shared one is scoped to the
        // activity, so other fragments of that activity get the same instance.
        viewModel = ViewModelProvider(this@EpgMatrixFragment, viewModelFactory)
            .get(EpgMatrixViewModel::class.java)

        sharedProgramViewModel = ViewModelProvider(this.activity!!, viewModelFactory)
            .get(SharedProgramViewModel::class.java)

        binding.viewmodel = viewModel



        // Both SUCCESS and ERROR require non-null data; the !! operators throw otherwise. Every
        // other status is ignored.
        viewModel.matrix.observe(viewLifecycleOwner, Observer { resource ->
            when (resource?.status) {
                Resource.Status.SUCCESS -> successfulDataCallback(resource.data!!)
                Resource.Status.ERROR -> errorDataCallback(resource.data!!, resource.throwable!!)
                else -> Unit
            }
        })

        // Loading starts after the observer is registered.
        viewModel.startLoading()

        mainViewModel.rightsData.observe(viewLifecycleOwner, Observer {
            if (it.radio == true && toolBarMenu?.findItem(RADIO_ITEM_ID) == null) {
                radioToolbarItem = toolBarMenu?.add(0, RADIO_ITEM_ID, 0, "Radio")
                radioToolbarItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                val icon = resources.getDrawable(R.drawable.ic_radio_black_24dp)
                icon.setColorFilter(
                    PorterDuffColorFilter(
                        ColorManager.primaryText(),
                        PorterDuff.Mode.SRC_IN
                    )
                )
                radioToolbarItem?.setIcon(icon)
            }
        })

        // If the grid has no data yet, the filter is skipped but the redraw still runs.
        viewModel.filterConstraint.observe(viewLifecycleOwner, Observer {
            epgCustomView.epgData?.setChannelFilter(it)
            epgCustomView.recalculateAndRedraw(false, false)
        })


        //BEGIN APPEARANCE CONFIGURATION
        binding.appBarLayout.setBackgroundColor(ColorManager.primary())
        binding.timeToolbar.fabtoolbarToolbar.setBackgroundColor(ColorManager.accent())

        for (view in arrayOf<TextView>(
            binding.timeToolbar.now,
            binding.timeToolbar.later,
            binding.timeToolbar.primetTime,
            binding.timeToolbar.lateTime,
            binding.timeToolbar.otherTime
        )) {
            view.setTextColor(ColorManager.accentText())
        }
        binding.timeToolbar.fabtoolbarFab.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.timeToolbar.fabtoolbarFab.setColorFilter(ColorManager.accentText())

        binding.searchFilterEditText.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.searchFilterEditText.setTextColor(ColorManager.primaryText())
        binding.searchFilterEditText.setHintTextColor(ColorManager.primaryText())

        val statusView = binding.statusOverlay
        statusView.progressBar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)

        statusView.retryButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        statusView.retryButton.setTextColor(ColorManager.accentText())

        statusView.deleteConnectionButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        statusView.deleteConnectionButton.setTextColor(ColorManager.accentText())

        statusView.errorText.setTextColor(ColorManager.windowBackgroundText())
        //END APPEARANCE CONFIGURATION
    }

    /**
     * On a first load that failed, whatever partial data arrived is still rendered as a success.
     * Once data exists, only the channel list is refreshed and the events already shown are kept.
     */
    private fun errorDataCallback(
        data: ConcurrentHashMap<Int, TreeMap<String, List<ProgramEntry.Epg>>>,
        throwable: Throwable
    ) {
        if (epgCustomView.epgData == null) {
            successfulDataCallback(data)
        } else {
            epgCustomView.epgData?.setChannels(viewModel.channels)
        }
    }

    /**
     * Builds one event list per channel, in the same order as viewModel.channels, so that index i
     * of events belongs to channel i. A channel missing from the data gets an empty list so the
     * positions stay aligned. Example: channels [id 5, id 9] with data {5: {"a": [e1], "b": [e2]}}
     * give [[e1, e2], []]. Days are joined in the TreeMap's string key order.
     */
    private fun successfulDataCallback(data: ConcurrentHashMap<Int, TreeMap<String, List<ProgramEntry.Epg>>>) {

        // The background colour is set only before the first data is shown.
        if (epgCustomView.epgData == null) {
            binding.epgCustomView.setBackgroundColor(ColorManager.cellBackground())
        }

        val events: MutableList<List<ProgramEntry.Epg>> = ArrayList()
        val channels: List<ChannelData> = viewModel.channels

        for (epgChannel in channels) {
            val channelId: Int = epgChannel.id
            var channelEvents: MutableList<ProgramEntry.Epg> = ArrayList()
            val events1 = data[channelId]
            if (events1 != null) {
                val weeksEvents: Collection<List<ProgramEntry.Epg>> = events1.values
                for (dayEvents in weeksEvents) {
                    channelEvents!!.addAll(dayEvents)
                }
            }
            events.add(channelEvents)
        }

        // The first result creates the data holder and redraws with (false, true). Later results
        // replace the data in place and redraw with (false, false).
        if (epgCustomView.epgData == null) {
            val epgData = EPGDataImpl(channels, events)
            epgCustomView.setEpgData(epgData)
            epgCustomView.recalculateAndRedraw(false, true)
        } else {
            epgCustomView.epgData?.setData(channels, events)
            epgCustomView.recalculateAndRedraw(false, false)
        }
    }

    override fun onResume() {
        super.onResume()

        Timber.e("onResume")
        // Scroll is restored only when both coordinates were saved by an earlier onPause.
        if (this.y > -1 && x > -1) {
            Timber.e("y = $y")
            epgCustomView.setScrollY(this.y)
            epgCustomView.scrollToX(x)
        }
        // Removing pending callbacks first keeps exactly one timer loop alive, even if onResume
        // runs again without onPause.
        timerHandler.removeCallbacksAndMessages(null)
        timerHandler.postDelayed(timerRunnable, 30000)
    }

    override fun onPause() {
        super.onPause()
        Timber.e("onPause")
        this.y = epgCustomView.scrollY
        Timber.e("getScrollY = $y")
        this.x = epgCustomView.scrollX
        Timber.e("getScrollX = $x")
        timerHandler.removeCallbacksAndMessages(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.e("onConfigurationChanged")
        // The boundary is read before the view redraws for the new orientation.
        this.timeBoundary = epgCustomView.getmTimeLowerBoundary()

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            epgCustomView.redrawAfterConfigChanged(timeBoundary, true)
        } else {
            epgCustomView.redrawAfterConfigChanged(timeBoundary, false)
        }
    }


    /**
     * Called by the view with the time it is showing; the title becomes that date. context!!
     * throws if the fragment is detached.
     */
    override fun timeUpdate(time: Long) {
        val date = Date()
        date.time = time
        setTitle(Util.getFormattedDate(context!!, date.time, "EE, dd. MMMM yyyy"))
    }

    /**
     * Any touch on the grid closes an open time toolbar.
     */
    override fun epgViewWasTouched() {
        val fabToolbar = binding.timeToolbar?.fabtoolbar
        if (fabToolbar != null && fabToolbar.isShown) {
            fabToolbar.hide()
        }
    }

    /**
     * The view asks for one channel's programmes around a time. The result arrives later through
     * the matrix observer as a normal load result.
     */
    override fun requestEpgData(channelId: Int, time: Long) {
        val timeDate = Date()
        timeDate.time = time

        viewModel.loadMatrixForChannel(channelId, timeDate)
    }

    /**
     * Nothing happens if the position has no channel. The programme is posted to the
     * activity-scoped shared view model before navigating, so the detail fragment can read it.
     * postValue delivers it asynchronously on the main thread, and epgEvent!! throws if the event
     * is null.
     */
    override fun onEventClicked(channelPosition: Int, epgEvent: ProgramEntry.Epg?) {
        val channel = epgCustomView.epgData?.getChannelForPosition(channelPosition)
        channel?.let {
            sharedProgramViewModel.sharedData
                .postValue(Pair(ProgramEntry(channel.systemName!!, epgEvent!!), channel))
            val fragment = ProgramDetailFragment()
            replaceCurrentFragment(fragment, true, null)
        }
    }

    override fun onFloatingActionToolbarClicked(view: View) {
        when (view.id) {
            R.id.otherTime -> {
                // The picker defaults to today; these values change only if the user selects
                // another date.
                val currentCalendar = Calendar.getInstance()
                var day = currentCalendar[Calendar.DAY_OF_MONTH]
                var month = currentCalendar[Calendar.MONTH]
                var year = currentCalendar[Calendar.YEAR]

                val dateBinding = DataBindingUtil.inflate<DatePickerLayoutBinding>(layoutInflater, R.layout.date_picker_layout, null, false)

                // The range runs from 7 days back to 14 days ahead, because -7 and then +21 are
                // applied to the same calendar; for example, on the 10th the range is the 3rd to
                // the 24th.
                currentCalendar.add(Calendar.DATE, -7)
                dateBinding.calendarView.minDate = currentCalendar.timeInMillis

                currentCalendar.add(Calendar.DATE, 21)
                dateBinding.calendarView.maxDate = currentCalendar.timeInMillis

                dateBinding.calendarView.setOnDateChangeListener { _, selYear, selMonth, selDay ->
                    day = selDay; month = selMonth; year = selYear;
                }

                // Dark primary text color: use the light calendar text styles
                if (context?.resources?.getColor(R.color.colorPrimaryText)?.isLight() == false) {
                    dateBinding.calendarView.weekDayTextAppearance = R.style.CalenderViewWeekLightText
                    dateBinding.calendarView.dateTextAppearance = R.style.CalenderViewDateLightText
                }

                // OK opens the time picker for the chosen date; the scroll happens only after that
                // picker is confirmed.
                ColoredAlertDialog(context!!, false).setTitle("")
                .setView(dateBinding.root)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    showTimePicker(day, month, year)
                    dialog.dismiss()
                }.setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()

            }
            else -> {

                // Prime time is 20:15 and late is 22:00 on the current day; "now" and any other id
                // scroll to the current moment.
                val newTime = when (view.id) {
                   R.id.primetTime -> DateTime().withTime(20, 15, 0, 0)
                   R.id.lateTime -> DateTime().withTime(22, 0, 0, 0)
                   R.id.now -> DateTime.now()
                   else -> DateTime.now()
                }

                epgCustomView.scrollToTime(newTime.millis, SCROLL_DURATION)
            }
        }

        // Runs after every branch, so the toolbar closes once a choice has been made.
        binding.timeToolbar.fabtoolbar.hide()
    }

    /**
     * Asks for an hour and minute in 24-hour form and scrolls the grid to that moment on the given
     * day.
     */
    private fun showTimePicker(day: Int, month: Int, year: Int) {
        val timeBinding = DataBindingUtil.inflate<TimePickerLayoutBinding>(layoutInflater, R.layout.time_picker_layout, null, false)
        timeBinding.timePicker.setIs24HourView(true)

        ColoredAlertDialog(context!!).setTitle("")
            .setView(timeBinding.root)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()

                val minute: Int
                val hour: Int

                // The hour and minute getters exist from API 23; older versions use the deprecated
                // currentHour and currentMinute.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    minute = timeBinding.timePicker.minute
                    hour = timeBinding.timePicker.hour
                } else {
                    minute = timeBinding.timePicker.currentMinute.toInt()
                    hour = timeBinding.timePicker.currentHour.toInt()
                }

                // CalendarView months are 0-based while Joda months are 1-based, hence month + 1
                // (selMonth 0 becomes January). Seconds and milliseconds come from the current
                // time, because only the hour and minute are replaced.
                val newTime = DateTime().withDate(year, month + 1, day).withHourOfDay(hour).withMinuteOfHour(minute)

                epgCustomView.scrollToTime(newTime.millis, SCROLL_DURATION)
            }.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.create().show()
    }

    override fun onChannelClicked(channelPosition: Int, epgChannel: ChannelData?) { }

}
