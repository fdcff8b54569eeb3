/*
 * Provides static helpers for a TV streaming app: connectivity and streaming-permission checks,
 * relative-date and clock formatting, file and path helpers for the app's data directory, screen
 * and density conversions, logout, and per-channel rules for recording and watching programmes.
 * All members live in the companion object and take the context or activity they need as
 * arguments. The only shared state is isTV, read from VanekCore when the class is first used. The
 * date helpers use dayOffset or Joda local dates to replace today, yesterday and tomorrow with
 * localized words.
 */
package com.obteria.com.vanek_core.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.recording.Recording

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Period

class Util {
    companion object {
        const val EPG_MATRIX_FORMAT = "EE, dd. MMMM yyyy"

        /**
         * Evaluated once when the companion is first loaded, so VanekCore.initialize must run
         * before any use of Util, otherwise this stays false for the life of the process.
         */
        val isTV: Boolean = VanekCore.default?.buildFlavor?.isTV == true

        /**
         * Both instants are turned into local dates in the default time zone, so the result counts
         * calendar days and not 24-hour spans: a date later tonight is 0, anything tomorrow is 1,
         * and anything yesterday is -1.
         */
        private fun dayOffset(today: Calendar, date: Calendar): Int =
                Days.daysBetween(LocalDate(today.timeInMillis), LocalDate(date.timeInMillis)).days

        private fun getNetworkInfo(context: Context?): NetworkInfo? {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return cm?.activeNetworkInfo
        }

        /**
         * Looks only at the active network's type, so it gives false for a null context, when no
         * network is active, or when the active network is mobile.
         */
        fun hasWifi(context: Context?): Boolean {
            val networkInfo = getNetworkInfo(context)
            return networkInfo?.type == ConnectivityManager.TYPE_WIFI
        }

        fun hasMobileNetworkConnection(context: Context?): Boolean {
            val networkInfo = getNetworkInfo(context)
            return networkInfo?.type == ConnectivityManager.TYPE_MOBILE
        }

        /**
         * Returns the reason streaming is refused as a Throwable, or null when it is allowed. On
         * Wi-Fi or on a TV build no check is made. Otherwise a channel that forbids network
         * streaming wins over the user's mobile-data preference.
         */
        fun checkStreamingRights(context: Context?, channel: ChannelData? = null): Throwable? {
            if (!hasWifi(context) && !isTV) {
                if (channel != null && !channel.networkStreaming) {
                    return Throwable(context?.getString(R.string.streaming_error_prohibited))
                }
                // Reaching this point with a null context throws, because it is force-unwrapped
                // here.
                val isNetworkEnable = PrefManager.getInstance(context!!).isMobileNetworkEnabled()
                if (!isNetworkEnable) {
                    return Throwable(context.getString(R.string.streaming_error_no_wifi))
                }
            }
            return null
        }

        fun getFormattedDate(context: Context, millis: Long, withTime: Boolean, withWeekDay: Boolean = true): String {
            val pattern = if (withWeekDay) "EEEE, dd.MM.yyyy" else "dd.MM.yyyy"
            val date = DateTime.now().withMillis(millis)
            val today = DateTime.now()
            // the day before the given date being today means the given date is tomorrow, and vice versa
            val dateStr = when {
                date.toLocalDate() == today.toLocalDate() -> context.resources.getString(R.string.today)
                date.minusDays(1).toLocalDate() == today.toLocalDate() -> context.resources.getString(R.string.tomorrow)
                date.plusDays(1).toLocalDate() == today.toLocalDate() -> context.resources.getString(R.string.yesterday)
                else -> DateFormat.format(pattern, date.millis).toString()
            }
            return if (withTime) dateStr + " " + DateFormat.format("HH:mm", date.millis) else dateStr
        }

        /**
         * When replaceWeekday is set, the result is the weekday part and the pattern part joined
         * by ", ". The weekday part is a relative word for offsets -1, 0 and 1, and otherwise uses
         * weekDayPattern. For example, the pattern "dd.MM" for a date three days ahead gives
         * something like "Fr, 12.04".
         */
        fun getFormattedDate(context: Context, millis: Long, pattern: String, replaceWeekday: Boolean = true, weekDayPattern: String = "EE"): String {
            val tv_date: Calendar = Calendar.getInstance()
            tv_date.timeInMillis = millis
            val today = Calendar.getInstance()
            return if (replaceWeekday) {
                val date_str = if (dayOffset(today, tv_date) == 0) {
                    context.resources.getString(R.string.today)
                } else if (dayOffset(today, tv_date) == -1) {
                    context.resources.getString(R.string.yesterday)
                } else if (dayOffset(today, tv_date) == 1) {
                    context.resources.getString(R.string.tomorrow)
                } else {
                    DateFormat.format(weekDayPattern, tv_date).toString()
                }
                date_str + ", " + DateFormat.format(pattern, tv_date)
            } else {
                "" + DateFormat.format(pattern, tv_date)
            }
        }

        /**
         * Returns only the relative word for yesterday, today or tomorrow, and the full
         * formatString output only for dates further away.
         */
        fun getFormattedDate(context: Context, millis: Long, formatString: String): String {
            val tv_date: Calendar = Calendar.getInstance()
            tv_date.timeInMillis = millis
            val today = Calendar.getInstance()
            return if (dayOffset(today, tv_date) == 0) {
                context.resources.getString(R.string.today)
            } else if (dayOffset(today, tv_date) == -1) {
                context.resources.getString(R.string.yesterday)
            } else if (dayOffset(today, tv_date) == 1) {
                context.resources.getString(R.string.tomorrow)
            } else {
                DateFormat.format(formatString, tv_date).toString()
            }
        }

        /**
         * Relative days fill the localized template with the time. Other dates give
         * "dd.MM.yyyy,HH:mm", with no space after the comma.
         */
        fun getWidgetFormattedTime(context: Context, millis: Long): String {
            val date = DateTime.now().withMillis(millis)
            val today = DateTime.now()
            val tomorrow = DateTime.now().plusDays(1)
            val yesterday = DateTime.now().minusDays(1)
            return when {
                date.toLocalDate() == today.toLocalDate() -> String.format(context.resources.getString(R.string.today_on_v2), DateFormat.format("HH:mm", date.toDate()))
                date.toLocalDate() == yesterday.toLocalDate() -> String.format(context.resources.getString(R.string.yesterday_on_v2), DateFormat.format("HH:mm", date.toDate()))
                date.toLocalDate() == tomorrow.toLocalDate() -> String.format(context.resources.getString(R.string.tomorrow_at_v2), DateFormat.format("HH:mm", date.toDate()))
                else -> DateFormat.format("dd.MM.yyyy", date.toDate()).toString() + "," + DateFormat.format("HH:mm", date.toDate())
            }
        }

        /**
         * Period(millis) fills only the hour, minute and second fields, so hours are not wrapped
         * at a day: 90,000,000 ms gives "25:00:00", and 3,725,000 ms gives "01:02:05".
         */
        fun getFormattedPlayerTime(millis: Long): String {
            val period = Period(millis)
            return "" + formatTimeString(period.hours) + ":" + formatTimeString(period.minutes) + ":" + formatTimeString(period.seconds)
        }

        fun getFormattedPlayerTime24h(millis: Long, isUTC: Boolean, showSeconds: Boolean = true): String {
            val pattern = if (showSeconds) "HH:mm:ss" else "HH:mm"
            return if (isUTC) {
                DateTime.now(DateTimeZone.getDefault()).withMillis(millis).toString(pattern)
            } else {
                DateTime.now(DateTimeZone.UTC).withMillis(millis).toString(pattern)
            }
        }

        /**
         * Pads only single-digit values, so 7 becomes "07" while 123 stays "123".
         */
        fun formatTimeString(time: Int): String {
            var ret = "" + time
            if (ret.length < 2) {
                ret = "" + "0" + ret
            }
            return ret
        }

        /**
         * Uses the field's localized text in the default locale and pads it to two characters the
         * same way as the Int overload.
         */
        fun formatTimeString(property: DateTime.Property) : String {
            var ret = property.getAsText(Locale.getDefault())
            if (ret.length < 2) {
                ret = "" + "0" + ret
            }
            return ret
        }

        /**
         * Falls back to the conventional /data/data path when the package lookup fails. The
         * context must be non-null.
         */
        @SuppressLint("SdCardPath")
        fun getUserPath(context: Context?): String {
            val packageName = context!!.packageName
            val pm = context.packageManager
            var dataDir = "/data/data/$packageName"
            try {
                val packageInfo = pm.getPackageInfo(packageName, 0)
                dataDir = packageInfo.applicationInfo.dataDir
            } catch (e: PackageManager.NameNotFoundException) {
                // keep the default data path
            }
            return dataDir
        }

        @SuppressLint("SdCardPath")
        fun getUserNativeLibPath(context: Context): String {
            val packageName = context.packageName
            var libPath = "/data/data/$packageName/lib/"
            try {
                libPath = context.packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir + "/lib/"
            } catch (e: PackageManager.NameNotFoundException) {
                // keep the default lib path
            }
            val destinationDir = File(libPath)
            if (!destinationDir.exists() || destinationDir.listFiles() == null) {
                try {
                    libPath = context.packageManager.getPackageInfo(packageName, 0).applicationInfo.nativeLibraryDir + "/"
                } catch (e: PackageManager.NameNotFoundException) {
                    // keep the previous lib path
                }
            }
            return libPath
        }


        /**
         * Copies an asset into the user data directory under desName, overwriting any existing
         * file, since FileOutputStream truncates it. IOExceptions are only printed, so the caller
         * cannot tell whether the copy succeeded.
         */
        fun copyfile(context: Context?, filename: String, desName: String) {

            try {
                context!!.assets.open(filename).use { inputStream ->

                val outFile = File("${getUserPath(context)}/$desName")
                outFile.createNewFile()
                FileOutputStream(outFile).use { outputStream ->

                val buf = ByteArray(4 * 1024)
                var len: Int
                while ((inputStream.read(buf).also { len = it }) != -1) {
                    outputStream.write(buf, 0, len)
                }
                outputStream.flush()
                outputStream.close()
                }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Returns 0f without a context. Otherwise the value is scaled by the display's font scale
         * and density.
         */
        fun spToPixel(sp: Int, context: Context?): Float {
            if (context == null) return 0f
            return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)
        }

        /**
         * Returns 0 when the activity, window manager or display is null. For example, 16 dp at
         * density 2.0 gives 32 px, and fractions are truncated by toInt.
         */
        fun dpToPixel(dp: Int, activity: Activity?): Int {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                    ?: return 0

            return dpToPixel(dp, displayMetrics)
        }

        fun dpToPixel(dp: Int, displayMetrics: DisplayMetrics): Int {
            return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
        }


        /**
         * Divides by densityDpi / 160: 48 px at 320 dpi gives 24 dp.
         */
        fun convertPixelsToDp(px: Float, context: Context): Float {
            return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }

        /**
         * A StateListDrawable picks the first state set that matches in the order the states were
         * added. Unfocused therefore shows color and focused shows selectedColor.
         */
        fun getStateListDrawable(color: Int, selectedColor: Int): StateListDrawable {
            val states = StateListDrawable()
            states.addState(intArrayOf(-android.R.attr.state_focused), ColorDrawable(color))
            states.addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(selectedColor))
            return states
        }

        /**
         * Clears the cache and the stored direct-login user before navigating. CLEAR_TASK together
         * with NEW_TASK drops the whole back stack, so the user cannot go back into logged-in
         * screens. The calling activity is then finished.
         */
        fun userLogout(activity: Activity, destinationClass: Class<*>) {
            clearCache(activity)
            PrefManager.getInstance(activity).userForDirectLogin = null

            val intent = Intent(activity, destinationClass)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.finish()
        }

        fun clearCache(context: Context?): Boolean {
            // Gives false for a null context or if any file in the cache cannot be deleted.
            return context?.cacheDir?.deleteRecursively() ?: false
        }

        /**
         * Deletes depth-first. The all call stops at the first child that fails, and the directory
         * itself is removed only after every child has been removed.
         */
        private fun deleteDir(dir: File): Boolean {
            return when {
                dir.isDirectory -> {
                    val children: Array<String> = dir.list()
                    children.all { deleteDir(File(dir, it)) } && dir.delete()
                }
                dir.isFile -> dir.delete()
                else -> false
            }
        }


        /**
         * Returns null when there is no context, window manager or display.
         */
        fun getScreenWidth(context: Context?): Int? {
            return (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.defaultDisplay?.let {
                val size = android.graphics.Point()
                it.getSize(size)
                size.x
            }
        }

        fun getScreenHeight(context: Context?): Int? {
            return (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.defaultDisplay?.let {
                val size = android.graphics.Point()
                it.getSize(size)
                size.y
            }
        }

        /**
         * Does nothing unless some view in the activity holds focus, because its window token is
         * needed to hide the keyboard.
         */
        fun hideKeyBoard(activity: Activity?) {
            val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
            val view = activity?.currentFocus
            if (view != null) {
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        /**
         * A specifiedLeadingZeros value other than -1 is the total field width: width 3 with value
         * 4 gives "005". The fixed locale keeps the output independent of the device locale.
         */
        fun formatSorterWithLeadingZeros(maxValue: Int, value: Int, specifiedLeadingZeros: Int = -1): String {
            return if (specifiedLeadingZeros != -1) {
                val format = "%0${specifiedLeadingZeros}d"
                String.format(Locale.GERMANY, format, value + 1)
            } else {
                var str = (value + 1).toString()
                // The padding count comes from the digit lengths of maxValue and value + 1. With
                // maxValue 100 and value 5 it adds two zeros, giving "006".
                repeat(maxValue.toString().length - str.length) {
                    str = "0" + str
                }
                str
            }
        }

        fun isProgramRecordingAllowed(channel: ChannelData?, entry: ProgramEntry?): Boolean {
            return isProgramRecordingAllowed(channel, entry?.epg)
        }

        /**
         * Allowed when the channel has PVR and the programme has not ended yet. Failing that, it
         * is allowed when the channel records timeshift and the programme's end lies in its
         * timeshift range. A null channel or entry is never allowed.
         */
        fun isProgramRecordingAllowed(channel: ChannelData?, entry: ProgramEntry.Epg?): Boolean {
            if (entry == null || channel == null) return false

            return if (channel.pvr == true && Date().before(entry.endDate)) {
                true
            } else when {
                channel.recordTs == true && channel.isInTimeshiftRange(entry.endDate) -> true
                else -> false
            }
        }

        /**
         * Needs series PVR on the channel in addition to the single-programme rules.
         */
        fun isProgramSeriesRecordingAllowed(channel: ChannelData?, entry: ProgramEntry?): Boolean {
            return if (entry == null || channel == null) false else if (channel.seriesPvr) isProgramRecordingAllowed(channel, entry) else false
        }

        fun isProgramSeriesRecordingAllowed(channel: ChannelData?, entry: ProgramEntry.Epg?): Boolean {
            return if (entry == null || channel == null) false else if (channel.seriesPvr) isProgramRecordingAllowed(channel, entry) else false
        }

        /**
         * The result depends only on the channel's streaming flag. A null channel gives false.
         */
        fun isWatchingLiveAllowed(channel: ChannelData?, programEntry: ProgramEntry.Epg?): Boolean {
            return channel?.streaming ?: false
        }


        fun isWatchingLiveAllowed(channel: ChannelData?, programEntry: ProgramEntry?) = isWatchingLiveAllowed(channel, programEntry?.epg)

        /**
         * Needs PVR streaming on the channel and a recording that has already started.
         */
        fun isWatchingAllowed(channel: ChannelData?, recording: Recording): Boolean {
            return (channel?.pvrStreaming ?: false && recording.startDate.before(Date()))
        }

        /**
         * Needs a programme, a streaming channel, and either its start or its end inside the
         * channel's timeshift range.
         */
        fun isWatchingTimeShiftAllowed(channel: ChannelData?, programEntry: ProgramEntry.Epg?): Boolean {
            return programEntry != null && channel?.streaming ?: false && (channel?.isInTimeshiftRange(programEntry.startDate)
                    ?: false || channel?.isInTimeshiftRange(programEntry.endDate) ?: false)
        }

        fun isWatchingTimeShiftAllowed(channel: ChannelData?, programEntry: ProgramEntry?): Boolean {
            return isWatchingTimeShiftAllowed(channel, programEntry?.epg)
        }

        /**
         * Non-activity contexts always count as valid. An activity counts only while it is neither
         * destroyed nor finishing.
         */
        fun isValidContextForGlide(context: Context?): Boolean {
            if (context == null) return false
            val activity: Activity?
            activity = if (context is Activity) context else null

            return if (activity != null) {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    true
                } else {
                    false
                }
            } else {
                true
            }

        }


    }




}
