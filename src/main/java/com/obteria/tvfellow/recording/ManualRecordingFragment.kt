/*
 * Builds a form for scheduling a manual recording from a title, a channel, a start time and either
 * a duration or an end time, then submits it through RecordingViewModel. The form state lives in
 * BehaviorSubjects that onCreateView wires to each other: a new start resets the end to start plus
 * minDurationMinutes, a new end recomputes the hour and minute duration, and a new duration
 * recomputes the end. Click listeners open picker dialogs that push their values into those
 * subjects. onActivityCreated later loads the channel list and free recording space, and the free
 * space caps the duration and end pickers. The floating button submits the current values and
 * handles the returned Resource.
 */
package com.obteria.tvfellow.recording

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.RecordingViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.DatePickerLayoutBinding
import com.obteria.tvfellow.databinding.ManualRecordingFragmentBinding
import com.obteria.tvfellow.databinding.TimePickerLayoutBinding
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import com.obteria.tvfellow.isLight
import com.obteria.tvfellow.ui_extension.ErrorDialog
import com.obteria.tvfellow.utils.BaseFragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.Duration

import timber.log.Timber

/**
 * Also serves as the click listener of the channel selection list, so onItemClick receives the
 * chosen row.
 */
class ManualRecordingFragment  : BaseFragment(), FlexibleAdapter.OnItemClickListener {

    /**
     * Filled by MobileApplication.graph.inject in onCreate, before onActivityCreated uses it to
     * build the view model.
     */
    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    private lateinit var recordingViewModel: RecordingViewModel
    /**
     * Holds only channels with pvr set; assigned when the view model's channel list arrives. The
     * channel dialog, onItemClick and the floating button all index into it.
     */
    private lateinit var channelList: List<ChannelData>
    private lateinit var binding: ManualRecordingFragmentBinding

    /**
     * Index into channelList used both for submission and to scroll the selection dialog; 0
     * matches the first channel shown by default.
     */
    private var selectedChannelPos = 0
    /**
     * Upper bounds for the duration pickers when no smaller free-space limit applies.
     */
    private var maxHours = 23
    private var maxMinutes = 59
    /**
     * Gap added to every new start to form the default end, so each start change resets the
     * duration to 0h 5min.
     */
    private var minDurationMinutes = 5

    /**
     * Fed by the title text watcher; any non-empty value makes the floating button visible.
     */
    private val title: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Duration split into whole hours and leftover minutes, kept in step with endDateTime by the
     * subscriptions in onCreateView.
     */
    private var durationHoursValue: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    private var durationMinutesValue: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    /**
     * Earliest allowed start, emitted only when a channel is picked: now, or now minus the
     * channel's timeshift seconds.
     */
    private var minDateTime: BehaviorSubject<DateTime> = BehaviorSubject.create()
    /**
     * Both defaults are taken when the fragment instance is built, so the initial end sits
     * minDurationMinutes after the initial start.
     */
    private var startDateTime: BehaviorSubject<DateTime> = BehaviorSubject.createDefault(DateTime.now())
    private var endDateTime: BehaviorSubject<DateTime> = BehaviorSubject.createDefault(DateTime.now().plusMinutes(minDurationMinutes))

    /**
     * Free recording space as a Duration; it stays empty until spaceCountObject delivers, and the
     * pickers fall back to their fixed caps while it is empty.
     */
    private val maxFreeRecordingDuration: BehaviorSubject<Duration> = BehaviorSubject.create()

    /**
     * Kept so onItemClick can dismiss the dialog after a channel is chosen.
     */
    private var channelDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onActivityCreated reads viewModelFactory.
        MobileApplication.graph.inject(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.e("onCreateView")
        // The binding drives every view below, and onActivityCreated and onItemClick reuse it
        // after this returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.manual_recording_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.titleTextView.setTextColor(ColorManager.windowBackgroundText())
        binding.titleTextView.setHintTextColor(ColorManager.windowBackgroundText())
        binding.titleTextView.setBackgroundColor(ColorManager.windowBackground())

        binding.channelLabel.setTextColor(ColorManager.windowBackgroundText())
        binding.channelText.setTextColor(ColorManager.windowBackgroundText())

        binding.startTimeIcon.setColorFilter(ColorManager.windowBackgroundText(), PorterDuff.Mode.SRC_IN)
        binding.startLabel.setTextColor(ColorManager.windowBackgroundText())
        binding.startDate.setTextColor(ColorManager.windowBackgroundText())
        binding.startTime.setTextColor(ColorManager.windowBackgroundText())

        binding.durationIcon.setColorFilter(ColorManager.windowBackgroundText(), PorterDuff.Mode.SRC_IN)
        binding.durationLabel.setTextColor(ColorManager.windowBackgroundText())
        binding.durationValue.setTextColor(ColorManager.windowBackgroundText())
        // Matches the duration formed by the default start and end values.
        binding.durationValue.text = "0h ${minDurationMinutes}m"


        binding.endTimeIcon.setColorFilter(ColorManager.windowBackgroundText(), PorterDuff.Mode.SRC_IN)
        binding.endLabel.setTextColor(ColorManager.windowBackgroundText())
        binding.endDate.setTextColor(ColorManager.windowBackgroundText())
        binding.endTime.setTextColor(ColorManager.windowBackgroundText())


        binding.separator1.setBackgroundColor(ColorManager.windowBackgroundText())
        binding.separator2.setBackgroundColor(ColorManager.windowBackgroundText())
        binding.separator3.setBackgroundColor(ColorManager.windowBackgroundText())
        binding.separator4.setBackgroundColor(ColorManager.windowBackgroundText())

        // Each edit pushes the whole current text, so title always holds the latest full string.
        binding.titleTextView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    title.onNext(it.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        title.subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Clearing the title hides the button again, so a recording cannot be submitted
                // without a title.
                binding.fab.visibility = if(it.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }

        // Emits once both duration subjects have a value and again on each change;
        // distinctUntilChanged drops repeated pairs. This link, together with the end subscription
        // below, forms a cycle: end sets duration, and duration sets end.
        Observable.combineLatest(durationHoursValue, durationMinutesValue, BiFunction<Int, Int, Pair<Int, Int>> { t1, t2 -> Pair(t1, t2) })
            .distinctUntilChanged()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val hours = it.first
                val minutes = it.second
                binding.durationValue.text = "${hours}h ${minutes}min"
                // The end is rebuilt from the current start, e.g. start 20:00 with (1, 35) gives
                // 21:35. If start has no value nothing is emitted.
                startDateTime.value?.let {start ->
                    endDateTime.onNext(start.plusHours(hours).plusMinutes(minutes))
                }
            }

        // Only moves the start forward: a start already after the minimum is left alone.
        minDateTime.subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if(it.isAfter(startDateTime.value)) startDateTime.onNext(it)
            }

        // Every start change, from any picker or from minDateTime, re-renders both start labels
        // and resets the end.
        startDateTime.subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { dateTime ->
                    binding.startDate.text = Util.getFormattedDate(context!!, dateTime.millis, "EE, dd. MMMM yyyy", false)
                    binding.startTime.text = Util.getFormattedDate(context!!, dateTime.millis, "HH:mm", false)
                    // Throws away any duration chosen before, because the end is always
                    // recalculated from the new start.
                    endDateTime.onNext(dateTime.plusMinutes(minDurationMinutes))
            }

        // distinctUntilChanged lets the end and duration cycle stop once an end value repeats the
        // previous one. Without it, each round trip would emit again.
        endDateTime.distinctUntilChanged()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { dateTime ->
                binding.endDate.text = Util.getFormattedDate(context!!, dateTime.millis, "EE, dd. MMMM yyyy", false)
                binding.endTime.text = Util.getFormattedDate(context!!, dateTime.millis, "HH:mm", false)
                startDateTime.value?.let {start ->
                    val duration = Duration(dateTime.millis - start.millis)
                    durationHoursValue.onNext(duration.standardHours.toInt())
                    durationMinutesValue.onNext((duration.standardMinutes - duration.standardHours*60).toInt())
                }
            }

        binding.channelText.setOnClickListener{

            val builder = AlertDialog.Builder(context!!)
            builder.setCancelable(true)

            val selectionList =
                RecyclerView(context!!)
            selectionList.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            selectionList.layoutManager = LinearLayoutManager(context)
            // A fresh item list and adapter are built on each tap, so the dialog always reflects
            // the current channelList.
            val items = channelList.map { ChannelItemSelection(it) }
            val adapter = ListAdapter(items as List<AbstractFlexibleItem<*>>, context)
            // Routes row taps to onItemClick of this fragment.
            adapter.addListener(this)
            selectionList.adapter = adapter
            selectionList.setBackgroundColor(ColorManager.cellBackground())
            builder.setView(selectionList)

            channelDialog = builder.create()
            channelDialog?.show()
            // Scrolls after show so the list opens at the channel chosen last.
            selectionList.scrollToPosition(selectedChannelPos)
        }

        binding.startDate.setOnClickListener {
            // Falls back to now only if startDateTime has no value, which its default makes
            // unlikely.
            val selectedDate = startDateTime.value ?: DateTime.now()
            val pickerBinding = DataBindingUtil.inflate<DatePickerLayoutBinding>(layoutInflater, R.layout.date_picker_layout, null, false)
            // Uses the channel-dependent minimum once a channel has been picked, else the present
            // moment.
            pickerBinding.calendarView.minDate = minDateTime.value?.millis ?: DateTime.now().millis
            pickerBinding.calendarView.date = selectedDate.millis

            // Each date tap is applied to startDateTime at once, keeping the time of day; Cancel
            // only closes the dialog and does not undo it.
            pickerBinding.calendarView.setOnDateChangeListener{ _, year, month, dayOfMonth ->
                startDateTime.value?.let {
                    // CalendarView reports months from 0 to 11, while Joda's monthOfYear runs from
                    // 1 to 12, hence the + 1.
                    startDateTime.onNext(it.withYear(year).withMonthOfYear(month + 1).withDayOfMonth(dayOfMonth))
                }
            }

            // When the primary text color is not light, the calendar switches to the light-text
            // styles so its labels stay readable.
            if(context?.resources?.getColor(R.color.colorPrimaryText)?.let { !isLight(it) } == true) {
                pickerBinding.calendarView.setWeekDayTextAppearance(R.style.CalenderViewWeekLightText)
                pickerBinding.calendarView.setDateTextAppearance(R.style.CalenderViewDateLightText)
            }

            val alertDialog = ColoredAlertDialog(context!!, false)
                .setTitle("")
                .setView(pickerBinding.root)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()

                    // Confirming the date chains into a time picker; its changes, like the date's,
                    // go straight into startDateTime.
                    val timePickerBinding = DataBindingUtil.inflate<TimePickerLayoutBinding>(layoutInflater, R.layout.time_picker_layout, null, false)
                    timePickerBinding.timePicker.setIs24HourView(true)

                    timePickerBinding.timePicker.setOnTimeChangedListener { view, hour, minute ->
                        startDateTime.value?.let {
                            startDateTime.onNext(it.withHourOfDay(hour).withMinuteOfHour(minute))
                        }
                    }

                    ColoredAlertDialog(context!!)
                        .setTitle("")
                        .setView(timePickerBinding.root)
                        .setPositiveButton(R.string.ok) { d, _ ->
                            d.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { d, _ ->
                            d.dismiss()
                        }
                        .create()
                        .show()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()

            alertDialog.show()
        }

        binding.startTime.setOnClickListener {
            val selectedDate = startDateTime.value ?: DateTime.now()
            val timePickerBinding = DataBindingUtil.inflate<TimePickerLayoutBinding>(layoutInflater, R.layout.time_picker_layout, null, false)
            // Preselects the current start time so the picker opens where the form stands.
            timePickerBinding.timePicker.hour = selectedDate.hourOfDay
            timePickerBinding.timePicker.minute = selectedDate.minuteOfHour
            timePickerBinding.timePicker.setIs24HourView(true)

            // Each wheel move re-emits the start, which through the start subscription also resets
            // the end to start plus minDurationMinutes.
            timePickerBinding.timePicker.setOnTimeChangedListener { view, hour, minute ->
                startDateTime.value?.let {
                    startDateTime.onNext(it.withHourOfDay(hour).withMinuteOfHour(minute))
                }
            }

            ColoredAlertDialog(context!!)
                .setTitle("")
                .setView(timePickerBinding.root)
                .setPositiveButton(R.string.ok) { d, _ ->
                    d.dismiss()
                }
                .setNegativeButton(R.string.cancel) { d, _ ->
                    d.dismiss()
                }
                .create()
                .show()
        }

        // Builds a label, hours wheel, label, minutes wheel row in code; both wheels are limited
        // by the free recording space when it is known.
        binding.durationValue.setOnClickListener {

            val pickerDialog = ColoredAlertDialog(context)

            val linearLayout = LinearLayout(context)
            linearLayout.gravity = Gravity.CENTER
            linearLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            linearLayout.orientation = LinearLayout.HORIZONTAL
            linearLayout.setBackgroundColor(ColorManager.windowBackground())

            val hoursLabel = TextView(context)
            hoursLabel.text = "h"
            hoursLabel.setTextAppearance(R.style.Headline)
            hoursLabel.setTextColor(ColorManager.windowBackgroundText())
            linearLayout.addView(hoursLabel)

            val hoursPicker = NumberPicker(context)
            val minutesPicker = NumberPicker(context)

            setNumberPickerTextColor(hoursPicker, ColorManager.windowBackgroundText())
            hoursPicker.wrapSelectorWheel = true

            // Hours cap is the smaller of whole free hours and maxHours; e.g. 1h30 free gives 1,
            // and 30h free gives 23.
            val maxH = maxFreeRecordingDuration.value?.let {free ->
                if(free.standardHours < maxHours) free.standardHours.toInt() else maxHours
            } ?: maxHours

            hoursPicker.maxValue = maxH
            // Two-digit labels for 0 to maxH, one per wheel position.
            hoursPicker.displayedValues = (0..maxH).map { it.toString().padStart(2, '0') }.toTypedArray()

            // Each hour change is emitted at once, and the minutes wheel is re-ranged. At the top
            // hour, minutes are capped by the free remainder, e.g. 1h30 free allows 0 to 30, and
            // the wheel jumps to that cap. Below it, the full 0 to 59 range comes back.
            hoursPicker.setOnValueChangedListener { _, _, newVal ->
                durationHoursValue.onNext(newVal)
                if(newVal == maxH) {
                    // Free minutes past the whole hours, capped at maxMinutes; maxMinutes is also
                    // used when there is no free-space value.
                    val maxM = maxFreeRecordingDuration.value?.let {free ->
                        val minutes = (free.standardMinutes - free.standardHours*60)
                        if(minutes < maxMinutes && free.standardHours <= maxH) minutes.toInt() else maxMinutes
                    } ?: maxMinutes
                    minutesPicker.maxValue = maxM
                    minutesPicker.displayedValues = (0..maxM).map { it.toString().padStart(2, '0') }.toTypedArray()
                    minutesPicker.value = maxM
                } else {
                    // Below the top hour any minute value is allowed.
                    minutesPicker.displayedValues = (0..59).map { it.toString().padStart(2, '0') }.toTypedArray()
                    minutesPicker.maxValue = 59
                }
            }

            linearLayout.addView(hoursPicker)
            val hPickerLayoutParams = hoursPicker.layoutParams as? ViewGroup.MarginLayoutParams
            hPickerLayoutParams?.setMargins(30,0, 0 , 0)

            val minutesLabel = TextView(context)
            minutesLabel.text = "min"
            minutesLabel.setTextAppearance(R.style.Headline)
            minutesLabel.setTextColor(ColorManager.windowBackgroundText())
            linearLayout.addView(minutesLabel)

            setNumberPickerTextColor(minutesPicker, ColorManager.windowBackgroundText())
            minutesPicker.wrapSelectorWheel = true

            // The same remainder as above, computed without the hour check, for the wheel's
            // opening range.
            val maxM = maxFreeRecordingDuration.value?.let {free ->
                val minutes = (free.standardMinutes - free.standardHours*60)
                if(minutes < maxMinutes) minutes.toInt() else maxMinutes
            } ?: maxMinutes
            // The minutes cap applies from the start only when the hours wheel cannot leave 0,
            // e.g. 0h45 free gives a 0 to 45 wheel.
            minutesPicker.maxValue = if(maxH == 0) maxM else 59
            minutesPicker.displayedValues = (0..(if(maxH == 0) maxM else 59)).map { it.toString().padStart(2, '0') }.toTypedArray()

            minutesPicker.setOnValueChangedListener { _, _, newVal ->
                durationMinutesValue.onNext(newVal)
            }

            linearLayout.addView(minutesPicker)

            pickerDialog.setCancelable(true)
            pickerDialog.setView(linearLayout)
            // OK emits the wheel values again; because the listeners already emitted on each
            // change, closing without OK still keeps the last wheel values.
            pickerDialog.setPositiveButton(R.string.ok) { d, _ ->
                durationHoursValue.onNext(hoursPicker.value)
                durationMinutesValue.onNext(minutesPicker.value)
                d.dismiss()
            }
            pickerDialog.create().show()
        }


        binding.endDate.setOnClickListener {
            // Used for the calendar's preselection and later to preset the time picker, which is
            // why the time picker opens at the end time that was current when the dialog was first
            // opened.
            val selectedDate = endDateTime.value ?: DateTime.now().plusMinutes(minDurationMinutes)
            val pickerBinding = DataBindingUtil.inflate<DatePickerLayoutBinding>(layoutInflater, R.layout.date_picker_layout, null, false)

            // The end date cannot be placed before the start day.
            pickerBinding.calendarView.minDate = startDateTime.value!!.millis
            // The latest date is start plus free space; with no free-space value this is the start
            // itself. The seven-day fallback applies only when start has no value.
            pickerBinding.calendarView.maxDate = startDateTime.value?.plus(maxFreeRecordingDuration.value?.millis ?: 0)?.millis ?: DateTime.now().plusDays(7).millis
            pickerBinding.calendarView.date = selectedDate.millis

            // Changes the date of the current end while keeping its time, then checks the result
            // against start plus free space.
            pickerBinding.calendarView.setOnDateChangeListener{ view, year, month, dayOfMonth ->
                endDateTime.value?.let {
                    val newTime = it.withYear(year).withMonthOfYear(month + 1).withDayOfMonth(dayOfMonth)
                    val maxTime = startDateTime.value?.plus(maxFreeRecordingDuration.value?.millis ?: 0)
                    Timber.e("maxTime = $maxTime, date = $newTime")
                    // A date beyond the limit is not emitted; the calendar is moved back to the
                    // limit's date instead.
                    if(newTime.isAfter(maxTime)) {
                        Timber.e("jetzt ok")
                        // With no free-space value maxTime equals start, so any later day is
                        // rejected.
                        pickerBinding.calendarView.setDate(maxTime!!.millis, true, false)
                    } else {
                        Timber.e("jetzt endDateTime setzen")
                        endDateTime.onNext(newTime)
                    }
                }
            }

            if(context?.resources?.getColor(R.color.colorPrimaryText)?.let { !isLight(it) } == true) {
                pickerBinding.calendarView.setWeekDayTextAppearance(R.style.CalenderViewWeekLightText)
                pickerBinding.calendarView.setDateTextAppearance(R.style.CalenderViewDateLightText)
            }

            val alertDialog = ColoredAlertDialog(context!!, false)
                .setTitle("")
                .setView(pickerBinding.root)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()

                    val timePickerBinding = DataBindingUtil.inflate<TimePickerLayoutBinding>(layoutInflater, R.layout.time_picker_layout, null, false)
                    timePickerBinding.timePicker.setIs24HourView(true)
                    timePickerBinding.timePicker.hour = selectedDate.hourOfDay
                    timePickerBinding.timePicker.minute = selectedDate.minuteOfHour
                    // Both end time pickers share endTimeChanged, which clamps the choice between
                    // start and start plus free space.
                    timePickerBinding.timePicker.setOnTimeChangedListener { view, hour, minute ->
                        endTimeChanged(timePickerBinding, hour, minute)
                    }

                    ColoredAlertDialog(context!!)
                        .setTitle("")
                        .setView(timePickerBinding.root)
                        .setPositiveButton(R.string.ok) { d, _ ->
                            d.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { d, _ ->
                            d.dismiss()
                        }
                        .create()
                        .show()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()

            alertDialog.show()

        }

        binding.endTime.setOnClickListener {
            val selectedDate = endDateTime.value ?: DateTime.now().plusMinutes(minDurationMinutes)
            val timePickerBinding = DataBindingUtil.inflate<TimePickerLayoutBinding>(layoutInflater, R.layout.time_picker_layout, null, false)
            timePickerBinding.timePicker.setIs24HourView(true)
            timePickerBinding.timePicker.hour = selectedDate.hourOfDay
            timePickerBinding.timePicker.minute = selectedDate.minuteOfHour
            // Same bounds check as the time step after the end date dialog.
            timePickerBinding.timePicker.setOnTimeChangedListener { view, hour, minute ->
                endTimeChanged(timePickerBinding, hour, minute)
            }

            ColoredAlertDialog(context!!)
                .setTitle("")
                .setView(timePickerBinding.root)
                .setPositiveButton(R.string.ok) { d, _ ->
                    d.dismiss()
                }
                .setNegativeButton(R.string.cancel) { d, _ ->
                    d.dismiss()
                }
                .create()
                .show()
        }

        return binding.root
    }

    /**
     * Applies a picked hour and minute to the current end. The result is emitted only if it lies
     * between start and start plus free space; otherwise the wheels are moved back and nothing is
     * emitted. Example: start 20:00, 1h30 free, and a pick of 22:00 moves the wheels to 21:30.
     */
    private fun endTimeChanged(timePickerBinding: TimePickerLayoutBinding, hour: Int, minute: Int) {

        endDateTime.value?.let {
            val newTime = it.withHourOfDay(hour).withMinuteOfHour(minute)
            val maxTime = startDateTime.value?.plus(maxFreeRecordingDuration.value?.millis ?: 0)

            // Past the limit, the wheels move to the limit. Before the start, the wheels return to
            // the previous end.
            if (newTime.isAfter(maxTime)) {
                timePickerBinding.timePicker.hour = maxTime!!.hourOfDay
                timePickerBinding.timePicker.minute = maxTime.minuteOfHour
            } else if (newTime.isBefore(startDateTime.value)) {
                timePickerBinding.timePicker.hour = it.hourOfDay
                timePickerBinding.timePicker.minute = it.minuteOfHour
            } else {
                // Only in-range values reach endDateTime, and its subscription then recomputes the
                // duration.
                endDateTime.onNext(newTime)
            }
        }
    }

    /**
     * Recolors a NumberPicker in two parts: the paint that draws the wheel, reached by reflection,
     * and any EditText children.
     */
    private fun setNumberPickerTextColor(numberPicker: NumberPicker, color: Int) {
        try {
            // getDeclaredField looks only at fields declared on the runtime class. If the field is
            // missing or access is refused, the error is logged and the paint is left unchanged,
            // while the EditText pass below still runs.
            val selectorWheelPaintField = numberPicker.javaClass
                .getDeclaredField("mSelectorWheelPaint")
            selectorWheelPaintField.isAccessible = true
            (selectorWheelPaintField.get(numberPicker) as Paint).color = color
        } catch (e: NoSuchFieldException) {
            Timber.e("setNumberPickerTextColor, $e")
        } catch (e: IllegalAccessException) {
            Timber.e("setNumberPickerTextColor, $e")
        } catch (e: IllegalArgumentException) {
            Timber.e("setNumberPickerTextColor, $e")
        }

        // The EditText child is the part that shows the centred value, so it needs its own color.
        val count = numberPicker.childCount
        for (i in 0 until count) {
            val child = numberPicker.getChildAt(i)
            if (child is EditText) {
                child.setTextColor(color)
            }
        }
        numberPicker.invalidate()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so the toolbar and binding already exist here.
        val toolbar = view?.findViewById(R.id.toolbar) as Toolbar?
        toolbar?.title = getString(R.string.pvr_manual_caption)
        initSupportActionBar(toolbar, true)

        showBackArrowInToolbar()

        val btnDrawable = ContextCompat.getDrawable(context!!, R.drawable.done__24dp)
        btnDrawable?.setColorFilter(ColorManager.primaryText(), PorterDuff.Mode.SRC_IN)
        binding.fab.setImageDrawable(btnDrawable)

        binding.fab.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.fab.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.fab.setColorFilter(ColorManager.accentText())
        // The listener is set before recordingViewModel is assigned below; that is fine because it
        // only reads the model on a tap.
        binding.fab.setOnClickListener {
            // Sends the selected channel id, the title text, the start and the duration in
            // seconds; each returned Resource update goes to onRecordingResult.
            recordingViewModel.addManualRecording(channelList[selectedChannelPos].id, binding.titleTextView.text.toString(), startDateTime.value!!, getDurationInSeconds())
                .observe(this) {
                    onRecordingResult(it)
                }
        }

        // Scoped to this fragment and built by the injected factory.
        recordingViewModel = ViewModelProvider(this, viewModelFactory).get(RecordingViewModel::class.java)
        recordingViewModel.observableChannelList.observe(this) {
            // Keeps only channels with pvr set and shows the first one, which matches the default
            // selectedChannelPos of 0.
            channelList = it.filter { it.pvr }
            binding.channelText.text = channelList.firstOrNull()?.displayName
        }

        recordingViewModel.spaceCountObject.observe(this) {
            // free is multiplied by 1000 and used as milliseconds, so it is treated as seconds;
            // e.g. 5400 becomes 1h30. A missing value gives a zero duration.
            val maxDuration = Duration.millis(it.data?.free?.times(1000)?.toLong() ?: 0)
            maxFreeRecordingDuration.onNext(maxDuration)
            Timber.e("maxFreeRecordingDuration, hours = ${maxDuration.standardHours}, minutes = ${maxDuration.standardMinutes}")
        }

        // Requests the free space that spaceCountObject then delivers.
        recordingViewModel.loadRecordingSpace()
    }

    /**
     * On success the screen closes through the back action; on error a dialog shows the service
     * error and throwable. Any other status, such as loading, is ignored.
     */
    private fun onRecordingResult(resource: Resource<*>) {
        when(resource.status) {
            Resource.Status.SUCCESS -> activity?.onBackPressed()
            Resource.Status.ERROR -> ErrorDialog(context!!, resource.serviceError, resource.throwable).get().show()
            else -> {}
        }
    }

    /**
     * Converts the duration subjects to seconds, e.g. 1h35 gives 3600 + 2100 = 5700. If hours has
     * no value the result is 0, and missing minutes count as 0.
     */
    private fun getDurationInSeconds() : Int {
        val hours = durationHoursValue.value ?: return 0
        val minutes = durationMinutesValue.value ?: 0
        return hours * 3600 + minutes * 60
    }

    /**
     * Sets the channel label and index, then sets the earliest start. Channels with timeshift
     * allow a start up to timeshiftDuration seconds in the past, and others allow now. If the
     * current start lies before that minimum, it is raised through minDateTime.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val data = channelList[position]
        Timber.e("Selected channel = ${data.displayName}")
        binding.channelText.text = data.displayName
        selectedChannelPos = position
        if(data.hasTS) {
            minDateTime.onNext(DateTime.now().minusSeconds(data.timeshiftDuration))
        } else {
            minDateTime.onNext(DateTime.now())
        }
        channelDialog?.dismiss()
        return true
    }

    /**
     * Adapts one ChannelData to a row of android's simple_list_item_1 for the channel selection
     * dialog.
     */
    class ChannelItemSelection(channelData: ChannelData) : AbstractFlexibleItem<ChannelItemSelection.ViewHolder>() {

        private val TAG: String = ChannelItemSelection::class.java.getName()

        var channelData: ChannelData? = channelData

        /**
         * Equality holds only against a ChannelData with the same ogcn; any other argument
         * compares unequal.
         */
        override fun equals(other: Any?): Boolean {

            if(other is ChannelData) {
                return channelData?.ogcn == other.ogcn
            }
            return false
        }

        override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder {
            return ViewHolder(view, adapter!!)
        }

        /**
         * Shows displayName, or systemName when displayName is null, in the cell colors.
         */
        override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any?>?) {
            holder?.view?.setBackgroundColor(ColorManager.cellBackground())
            holder?.text?.setTextColor(ColorManager.cellBackgroundText())
            holder?.text?.text = channelData?.displayName ?: channelData?.systemName
        }

        override fun getLayoutRes(): Int {
            return android.R.layout.simple_list_item_1
        }

        /**
         * Looks up the standard text1 view of simple_list_item_1 and centres it once at creation.
         */
        class ViewHolder(val view: View?, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

            val text: TextView? = view?.findViewById(android.R.id.text1)

            init {
                text?.gravity = Gravity.CENTER
            }
        }
    }

}
