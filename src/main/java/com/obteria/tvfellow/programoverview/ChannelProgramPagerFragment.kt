/*
 * Shows a tabbed pager with one page per channel, each page built by ProgramPerChannelFragment,
 * plus a floating toolbar for picking the time of day to view. onCreateView reads the start
 * channel and time from the arguments and pushes the time into currentTimeSubject.
 * onActivityCreated observes the activity-scoped channel list; each successful load rebuilds the
 * adapter, binds the tabs to it, gives them logo views and selects the start channel. The toolbar
 * buttons and the date-then-time dialogs push new times into currentTimeSubject. updateArguments
 * writes the current time and visible channel back into the arguments.
 */
package com.obteria.tvfellow.programoverview

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.viewmodel.all.ChannelDataViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding
import com.obteria.tvfellow.databinding.ChannelProgramPagerFragmentBinding
import com.obteria.tvfellow.databinding.DatePickerLayoutBinding
import com.obteria.tvfellow.databinding.TimePickerLayoutBinding
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import com.obteria.tvfellow.ui_extension.FloatingActionToolbarTimeListener
import com.obteria.tvfellow.utils.BaseFragment

import io.reactivex.subjects.BehaviorSubject

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import org.joda.time.DateTime

/**
 * Pager over all channels, each page listing the programs of one channel
 */
class ChannelProgramPagerFragment : BaseFragment(), FloatingActionToolbarTimeListener {
    private lateinit var binding: ChannelProgramPagerFragmentBinding

    private var viewpager: ViewPager? = null
    private var tablayout: TabLayout? = null

    private var selectedChannel: ChannelData? = null

    private lateinit var channelDataViewModel: ChannelDataViewModel

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory
    private val TAG = this.javaClass.name
    var channelList: MutableList<ChannelData> = mutableListOf()

    /**
     * Holds the latest chosen time, paired with an Int. It starts at the current time with 0, and
     * every push made in this class uses -1. Being a BehaviorSubject, a new subscriber gets the
     * latest pair at once.
     */
    val currentTimeSubject: BehaviorSubject<Pair<Date, Int>> = BehaviorSubject.createDefault(Pair(Date(), 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, because onActivityCreated reads viewModelFactory.
        MobileApplication.graph.inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When no channel is given, selectedChannel stays null and the indexOf in
        // setupViewPagerAndTablayout finds nothing.
        selectedChannel = arguments?.getSerializable(CHANNEL_DATA) as ChannelData?
        val date = arguments?.getSerializable(TIME_DATA) as Date
        // Replaces the default pair so listeners start from the time passed in the arguments, not
        // from the moment the subject was created.
        currentTimeSubject.onNext(Pair(date, -1))
        binding = DataBindingUtil.inflate(inflater, R.layout.channel_program_pager_fragment, container, false)
        viewpager = binding.viewpager
        tablayout = binding.tabLayout
        binding.timeToolbar?.setTimeListener(this)
        binding.timeToolbar?.later?.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setTitle(getString(R.string.menu_programme))
        initSupportActionBar(toolbar)
        showBackArrowInToolbar()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity shares one ChannelDataViewModel, and so one channel list, with
        // other fragments of the same activity.
        channelDataViewModel = ViewModelProvider(activity!!, viewModelFactory)
                .get<ChannelDataViewModel>(ChannelDataViewModel::class.java)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // update reaches a stale binding.
        channelDataViewModel.channels.observe(viewLifecycleOwner, androidx.lifecycle.Observer { resource ->
            when (resource?.status) {
                Resource.Status.LOADING -> {
                    Log.d(TAG, "loading channels for pager!")
                }
                Resource.Status.ERROR -> {
                    showError(resource.throwable!!)
                }
                Resource.Status.SUCCESS -> {
                    // Every SUCCESS emission rebuilds the adapter and tabs from scratch.
                    renderDataState(resource.data as List<ChannelData>)
                }
                null -> {}
            }
        })
        // Starts the load; the results arrive only through the observer registered above.
        channelDataViewModel.getTvChannels()

        binding.root.setBackgroundColor(ColorManager.windowBackground())
        binding.timeToolbar.now.setTextColor(ColorManager.accentText())
        binding.timeToolbar.later.setTextColor(ColorManager.accentText())
        binding.timeToolbar.primetTime.setTextColor(ColorManager.accentText())
        binding.timeToolbar.lateTime.setTextColor(ColorManager.accentText())
        binding.timeToolbar.otherTime.setTextColor(ColorManager.accentText())
        binding.timeToolbar.fabtoolbarFab.setOnClickListener { binding.timeToolbar.fabtoolbar.show() }
        binding.timeToolbar.fabtoolbarToolbar.setBackgroundColor(ColorManager.accent())
        binding.timeToolbar.fabtoolbarFab.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.timeToolbar.fabtoolbarFab.setColorFilter(ColorManager.accentText())
        binding.toolbar.setBackgroundColor(ColorManager.primary())
        binding.tabLayout.setSelectedTabIndicatorColor(ColorManager.accent())
        binding.tabLayout.setBackgroundColor(ColorManager.primary())
    }

    /**
     * channelList keeps its own copy for updateArguments and for finding the start page. The
     * adapter gets the list passed in, and a new adapter drops any page fragments cached by the
     * previous one.
     */
    private fun renderDataState(channels: List<ChannelData>) {
        channelList.clear()
        channelList.addAll(channels)
        viewpager?.adapter = MyPagerAdapter(childFragmentManager, channels, layoutInflater)
        tablayout?.setupWithViewPager(viewpager)
        setupViewPagerAndTablayout()
    }

    /**
     * Indexes channelList with the pager's current item, so it needs the channels to be loaded and
     * the adapter set.
     */
    fun updateArguments() {
        val bundle = Bundle()
        if (currentTimeSubject.hasValue()) {
            // hasValue is true from creation because the subject has a default; the fallback to
            // the current time covers a null first element.
            bundle.putSerializable(TIME_DATA, currentTimeSubject.value?.first ?: Date())
        }
        bundle.putSerializable(CHANNEL_DATA, channelList[viewpager?.currentItem!!])
        this.arguments = bundle
    }

    private fun setupViewPagerAndTablayout() {
        tablayout?.setTabTextColors(ColorManager.primaryText(), ColorManager.primaryText())
        viewpager?.adapter?.notifyDataSetChanged()
        val pagerAdapter: MyPagerAdapter? = viewpager?.adapter as? MyPagerAdapter
        // After setupWithViewPager, tabCount equals the adapter's count, so position i matches
        // page i and getTabView(i).
        for (i in 0 until tablayout!!.tabCount) {
            val scale = context?.resources?.displayMetrics?.density
            // 80dp
            val pixelsWidth: Int = (80 * scale!! + 0.5f).toInt()
            // 60dp
            val pixelsHeight: Int = (60 * scale!! + 0.5f).toInt()
            // 5dp
            val pixelPadding: Int = (5 * scale!! + 0.5f).toInt()
            val tab: TabLayout.Tab? = tablayout?.getTabAt(i)
            if (tab != null) {
                // inflate custom view
                tab.customView = pagerAdapter?.getTabView(i)!!
                val paramsTab: ViewGroup.LayoutParams? = tab.customView?.layoutParams
                paramsTab?.width = pixelsWidth
                paramsTab?.height = pixelsHeight
                tab.customView?.layoutParams = paramsTab
                tab.customView?.setPadding(pixelPadding, pixelPadding, pixelPadding, pixelPadding)
            }
        }
        // indexOf relies on ChannelData equality. A missing or null channel gives -1, which
        // ViewPager clamps to page 0.
        viewpager?.currentItem = channelList.indexOf(selectedChannel)
    }

    /**
     * Adapter that caches each page fragment by position in a SparseArray, and holds the channel
     * list and inflater through weak references.
     */
    private class MyPagerAdapter(fm: FragmentManager, channelList: List<ChannelData>, li: LayoutInflater) : FragmentStatePagerAdapter(fm) {
        val fragments = SparseArray<ProgramPerChannelFragment>()
        private val channelList = WeakReference(channelList)
        private val layoutInflater = WeakReference(li)

        override fun getItem(position: Int): Fragment {
            // Returns the cached fragment for the position when one exists, so each channel gets
            // one ProgramPerChannelFragment per adapter.
            var returnFragment: ProgramPerChannelFragment? = fragments.get(position, null)
            if (returnFragment == null) {
                // Needs the weakly held list to still be reachable and to contain this position.
                val channel = getChannel(position)!!
                returnFragment = ProgramPerChannelFragment.newInstance(channel)
                fragments.put(position, returnFragment)
            }
            return returnFragment
        }

        /**
         * Inflates a new binding on each call, showing the channel's display name and its logo
         * tinted with the primary color.
         */
        fun getTabView(position: Int): View {
            val binding = ChannelLogoOrTextBinding.inflate(layoutInflater.get()!!)
            binding.channeltext = getChannel(position)?.displayName
            binding.logosrc = getChannel(position)?.getChannelLogo(ColorManager.primary())
            return binding.root
        }

        /**
         * Reports 0 when the list is empty or has been collected, and its size otherwise.
         */
        override fun getCount() = if (channelList.get()?.isEmpty() == true) 0 else channelList.get()?.size ?: 0

        private fun getChannel(pos: Int): ChannelData? {
            val channel: ChannelData? = channelList.get()?.get(pos)
            return channel
        }
    }

    /**
     * The otherTime button opens a date dialog and then a time dialog. The other buttons push a
     * fixed time at once: prime time, late time, or now.
     */
    override fun onFloatingActionToolbarClicked(view: View) {
        val epgCalendar: Calendar
        when (view.id) {
            R.id.otherTime -> {
                epgCalendar = Calendar.getInstance()
                var year = epgCalendar.get(Calendar.YEAR)
                var month = epgCalendar.get(Calendar.MONTH) //Jan = 0, dec = 11
                var day = epgCalendar.get(Calendar.DAY_OF_MONTH) //1..31

                val binding: DatePickerLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.date_picker_layout, null, false)
                // The calendar allows dates from 7 days before today to 14 days after, because the
                // calendar first moves back 7 days and then forward 21. On the 10th, that is the
                // 3rd to the 24th.
                epgCalendar.add(Calendar.DAY_OF_MONTH, -7)
                binding.calendarView.minDate = epgCalendar.timeInMillis
                epgCalendar.add(Calendar.DAY_OF_MONTH, 21)
                binding.calendarView.maxDate = epgCalendar.timeInMillis

                // The listener only updates the captured year, month and day; if the user never
                // changes the date, today's values are used.
                binding.calendarView.setOnDateChangeListener { _: CalendarView, selectedYear: Int, selectedMonth: Int, selectedDayOfMonth: Int ->
                    year = selectedYear
                    month = selectedMonth
                    day = selectedDayOfMonth
                }

                val dialog = ColoredAlertDialog(context!!)
                        .setTitle("")
                        .setView(binding.root)
                        .setPositiveButton(R.string.ok) { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                            // Hands the chosen date to the second dialog; nothing is pushed until
                            // a time is confirmed there.
                            showTimePicker(day, month, year)
                        }
                        .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                        }
                        .create()
                dialog.show()
            }
            else -> {
                val dateTime: DateTime = when (view.id) {
                    R.id.primetTime -> {
                        // Today at 20:15:00.000 in the default time zone.
                        DateTime.now().withTime(20, 15, 0, 0)
                    }
                    R.id.lateTime -> {
                        DateTime.now().withTime(22, 0, 0, 0)
                    }
                    else -> { //R.id.now
                        DateTime.now()
                    }
                }
                currentTimeSubject.onNext(Pair(dateTime.toDate(), -1))
            }
        }
        // Hides the toolbar after any choice; for otherTime this happens while the date dialog is
        // still open.
        binding.timeToolbar?.fabtoolbar?.hide()
    }

    private fun showTimePicker(day: Int, month: Int, year: Int) {
        val binding: TimePickerLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.time_picker_layout, null, false)
        binding.timePicker.setIs24HourView(true)
        val dialog = ColoredAlertDialog(context!!)
                .setTitle("")
                .setView(binding.root)
                .setPositiveButton(R.string.ok) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    val chosenMinute: Int
                    val chosenHour: Int
                    // The hour and minute getters exist from API 23 on; older versions need the
                    // deprecated currentHour and currentMinute.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        chosenMinute = binding.timePicker.minute
                        chosenHour = binding.timePicker.hour
                    } else {
                        @Suppress("DEPRECATION")
                        chosenMinute = binding.timePicker.currentMinute
                        @Suppress("DEPRECATION")
                        chosenHour = binding.timePicker.currentHour
                    }

                    // Calendar months start at zero and Joda months at one, so December comes back
                    // as 11 and becomes 12. Seconds and milliseconds keep the current time's
                    // values, because only the hour and minute are replaced.
                    val dateTime = DateTime().withDate(year, month + 1, day).withHourOfDay(chosenHour).withMinuteOfHour(chosenMinute)
                    currentTimeSubject.onNext(Pair(dateTime.toDate(), -1))
                }
                .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }
                .create()
        dialog.show()
    }

    companion object {
        const val CHANNEL_DATA = "channel_data"
        const val TIME_DATA = "selected_epg_time_data"
        /**
         * time defaults to the moment newInstance is called.
         */
        fun newInstance(channel: ChannelData, time: Date = Date()): ChannelProgramPagerFragment {
            val fragment = ChannelProgramPagerFragment()
            val args = Bundle()
            args.putSerializable(CHANNEL_DATA, channel)
            args.putSerializable(TIME_DATA, time)
            fragment.arguments = args
            return fragment
        }
    }

}
