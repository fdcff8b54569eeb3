/*
 * Jackson models for guide data. A ProgramEntry pairs a channel key with one Epg, and
 * EpisodesProxy groups past, current and future Epg entries. Epg keeps a start time and a duration
 * in seconds, and derives end time, display strings and progress values from them, reading the
 * clock on each access. Its recording state comes from recordingMapping and channel, which are
 * mutable properties outside the constructor; only mapping entries whose chName equals the
 * channel's systemName count. Nested Series and Details carry episode numbering and the
 * descriptive text, people and images of a program.
 */
package com.obteria.com.vanek_core.model.program

import android.content.Context
import android.view.View
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.recording.RecordingMapping
import com.obteria.com.vanek_core.utils.Util
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Unknown JSON fields are ignored, and channel defaults to an empty string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ProgramEntry(
        @JsonProperty("ch") var channel: String = "",
        @JsonProperty("epg") var epg: Epg
) : Serializable {

    /**
     * The class is open, so subclasses inherit the id-and-start identity from equals and hashCode;
     * startDate defaults to the time of construction.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    open class Epg(
            @JsonProperty("id") val id: Long?,
            @JsonProperty("start") val startDate: Date = Date(),
            @JsonProperty("dur") val duration: Int,
            @JsonProperty("pRat") val parentalRating: Int? = -1,
            val name: String?,
            val subname: String?,
            val year: String?,
            @JsonProperty("img") val img: String?,
            @JsonProperty("shortDesc") val shortDescription: String?,
            val series: Series? = null,
            var details: Details? = null
    ) :
            Serializable {

        /**
         * Read by mappingJobId, isActiveSeriesSchedule and recordingType; while it is null, all
         * three report no recording.
         */
        var recordingMapping: List<RecordingMapping>? = null

        /**
         * Its systemName selects the mapping entry. While it is null, no entry with a non-null
         * chName matches, so no recording is found.
         */
        var channel: ChannelData? = null

        /**
         * Result of recordingType: no recording, a recording of this one event, or a series
         * recording that covers it.
         */
        enum class RecordingType {
            None,
            Single,
            Series
        }

        val image: String
            get() {
                // A null or empty img gives an empty string; otherwise img is appended unencoded
                // as the filename parameter of the fixed image endpoint.
                if (img.isNullOrEmpty()) {
                    return ""
                }
                return "http://epg-host.example:8080/images/epg?filename=$img"
            }

        val endTimeFormatted: String
            get() {
                // Formats endDate on a 24-hour clock; SimpleDateFormat uses the device's default
                // time zone.
                val sdf = SimpleDateFormat("HH:mm", Locale.GERMANY)
                return sdf.format(endDate)
            }

        /**
         * With a view, formatting is delegated to Util.getFormattedDate with the view's context
         * and withWeekDay. Without one, withWeekDay is ignored and a fixed day.month.year,
         * hours:minutes pattern is used.
         */
        fun getStartDateFormatted(view: View? = null, withWeekDay: Boolean = false): String =
                view?.let { Util.getFormattedDate(it.context, startDate.time, true, withWeekDay) } ?: SimpleDateFormat(
                        "dd.MM.yyyy, HH:mm", Locale.GERMANY
                ).format(startDate)

        val startDateFormatted: String
            get() = getStartDateFormatted(null)

        val startTimeFormatted: String
            get() {
                val sdf = SimpleDateFormat("HH:mm", Locale.GERMANY)
                return sdf.format(startDate)
            }

        val startDateFormattedShort: String
            get() {
                val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)
                return sdf.format(startDate)
            }

        /**
         * Gives whole minutes, truncated: a duration of 150 seconds gives "2".
         */
        val durationInMin: String
            get() = (duration / 60).toString()

        /**
         * For a duration of 5400 s (90 min) this gives "1h 30m", "1h 30min" with inMin, or "90m"
         * with showOnlyInMinutes. 7200 s gives "2h" with no minutes part, and 2700 s gives "45m"
         * because anything under an hour stays in minutes.
         */
        fun getDurationFormatted(inMin: Boolean = false, showOnlyInMinutes: Boolean = false): String {
            val durationInMinutes = duration / 60
            val minString = if (inMin) "min" else "m"
            return when {
                durationInMinutes < 60 || showOnlyInMinutes -> "${durationInMinutes}$minString"
                durationInMinutes.rem(60) == 0 -> "${durationInMinutes / 60}h"
                else -> "${durationInMinutes / 60}h ${durationInMinutes.rem(60)}$minString"
            }
        }

        /**
         * Shifts startDate by duration, which is in seconds; a new Date is built on each access.
         */
        val endDate: Date
            get() {
                val c = Date()
                c.time = startDate.time + duration * 1000
                return c
            }

        /**
         * Counts whole seconds since the start; with a duration of 3600 and 900 s elapsed, this
         * returns 25. From 1 s up to one second before the end it gives a truncated percentage,
         * after endDate it gives 100, and before the start or during the first second it gives -1.
         */
        fun currentDurationInPercent(): Int {
            val timeDiff =
                    (Calendar.getInstance().timeInMillis - startDate.time) / 1000
            return when {
                timeDiff in 1 until duration -> {
                    (100 * timeDiff / duration).toInt()
                }
                endDate.time < Calendar.getInstance().timeInMillis -> 100
                else -> -1
            }
        }

        // Measured against a point 20 seconds before now
        val progress: Duration
            get() {
                // Joda Duration keeps negative values, so this is negative for a program that
                // starts later or started less than 20 seconds ago.
                return Duration(DateTime.now().millis - 20 * 1000 - startDate.time)
            }

        val currentDurationAsFloat: Float
            get() {
                // Uses fractional seconds since the start, so 1800 s into a 3600 s program gives
                // 0.5. The valid range runs from just over 1 s up to and including the full
                // duration; after endDate it gives 1f, and before that window -1f.
                val timeDiff = (DateTime.now().millis - startDate.time) / 1000f

                return when {
                    timeDiff > 1f && timeDiff <= duration -> timeDiff/duration

                    endDate.time < Calendar.getInstance().timeInMillis -> 1f

                    else -> -1f
                }
            }

        /**
         * Both numbers are zero-padded to at least two digits: relay 3 and number 7 give "S03
         * E07", or the localized season and episode words in the long form. A relay of 0 or below
         * drops the season, giving "E07". Without a series the result is null.
         */
        fun getSeriesText(context: Context, shortText: Boolean = true): String? {
            return if (series != null) {
                val paddedNumb = series.number.toString().padStart(2, '0')
                val season = series.relay.toString().padStart(2, '0')

                if (series.relay > 0) {
                    return if (shortText)
                        "S$season E$paddedNumb"
                    else
                        "${context.resources.getString(R.string.season)} $season, ${context.getString(
                                R.string.episode
                        )} $paddedNumb"
                } else {
                    if (shortText) "E$paddedNumb" else "${context.getString(R.string.episode)} $paddedNumb"
                }
            } else {
                null
            }
        }

        // A stored job id of -1 means there is no job
        val mappingJobId: Int?
            get() {
                recordingMapping?.firstOrNull { it.chName != null && it.chName == channel?.systemName }?.let {
                    if (it.seriesIdsMapping.orEmpty().contains(series?.id)) {
                        return if (startDate.after(it.timestamp)) {
                            it.seriesIdsMapping?.get(series?.id)?.eventIds?.get(id ?: 0L)?.let {
                                if (it != -1) it else null
                            }
                        } else {
                            if(it.seriesIdsMapping?.get(series?.id)?.eventIds.orEmpty().contains(id)) {
                                it.seriesIdsMapping?.get(series?.id)?.eventIds?.get(id ?: 0L)?.let {
                                    if (it != -1) it else null
                                }
                            } else {
                                null
                            }
                        }
                    } else {
                        return if (it.eventIds.orEmpty().contains(id)) {
                            it.eventIds?.get(id ?: 0L)?.let {
                                if (it != -1) it else null
                            }
                        } else {
                            null
                        }
                    }
                }
                return null
            }

        /**
         * True only when the first mapping entry for this channel marks this series active; a
         * missing entry, a missing series entry or a null flag all give false.
         */
        fun isActiveSeriesSchedule(): Boolean {
            recordingMapping?.firstOrNull { it.chName != null && it.chName == channel?.systemName }?.let {
                return it.seriesIdsMapping?.get(series?.id)?.active ?: false
            }
            return false
        }

        /**
         * Unlike mappingJobId, this visits every mapping entry for the channel, and the last one
         * decides. When the entry lists the series, the result is Series if the program starts
         * after the entry's timestamp and the series is active, or if the event id is listed under
         * the series. Without a series entry, the result is Single if the id is in the entry's
         * eventIds.
         */
        val recordingType: RecordingType get() {
            var type = RecordingType.None
            recordingMapping?.forEach {
                if (it.chName != null && it.chName == channel?.systemName) {
                    type = if (it.seriesIdsMapping.orEmpty().contains(series?.id)) {
                        if (startDate.after(it.timestamp) && it.seriesIdsMapping?.get(series?.id)?.active == true) {
                            RecordingType.Series
                        } else {
                            if (it.seriesIdsMapping?.get(series?.id)?.eventIds.orEmpty().contains(id)) {
                                RecordingType.Series
                            } else {
                                RecordingType.None
                            }
                        }
                    } else {
                        if (it.eventIds.orEmpty().contains(id)) {
                            RecordingType.Single
                        } else {
                            RecordingType.None
                        }
                    }
                }
            }

            return type
        }

        /**
         * Identity rests on id and startDate alone, so entries that differ in name or details are
         * equal, and two null ids with the same start are equal too; hashCode combines the same
         * two fields.
         */
        override fun equals(other: Any?): Boolean {
            return other is Epg && other.id == id && other.startDate == startDate
        }

        override fun hashCode(): Int {
            return 31 * (id?.hashCode() ?: 0) + startDate.hashCode()
        }

        /**
         * getSeriesText prints relay as the season and numb as the episode.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonInclude(JsonInclude.Include.ALWAYS)
        data class Series(
                @JsonProperty("id") val id: Int,
                @JsonProperty("relay") val relay: Int,
                @JsonProperty("count") val count: Int,
                @JsonProperty("numb") val number: Int,
                @JsonProperty("name") val name: String?
        ) : Serializable

        /**
         * The JSON image list is private and reached through imageList.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonInclude(JsonInclude.Include.ALWAYS)
        data class Details(
                @JsonProperty("desc") val description: String?,
                @JsonProperty("image") private val image: List<String>?,
                @JsonProperty("cat") val category: String?,
                @JsonProperty("genre") val genre: String?,
                @JsonProperty("actors") val actors: List<String>? = null,
                @JsonProperty("presenter") val presenter: List<String>? = null,
                @JsonProperty("director") val director: List<String>? = null,
                @JsonProperty("author") val author: List<String>? = null,
                @JsonProperty("music") val music: List<String>? = null,
                @JsonProperty("camera") val camera: List<String>? = null,
                @JsonProperty("production") val production: List<String>? = null,
                @JsonProperty("guest") val guest: List<String>? = null,
                @JsonProperty("producer") val producer: List<String>? = null,
                @JsonProperty("cutter") val cutter: List<String>? = null
        ) : Serializable {
            /**
             * Builds a new list on each access and turns every filename into the same endpoint
             * form as Epg.image; a null image list gives an empty list.
             */
            val imageList: List<String> get() {
                val list = mutableListOf<String>()
                image?.forEach {
                    list.add("http://epg-host.example:8080/images/epg?filename=$it")
                }

                return list
            }

            /**
             * Computed once, on first access. Pairs each string resource id with its names in a
             * fixed order, starting with actors and director; null lists are skipped, but empty
             * lists are kept.
             */
            val personsByCategory : List<Pair<Int, List<String>>> by lazy {
                val list = mutableListOf<Pair<Int, List<String>>>()

                actors?.let { list.add(Pair(R.string.actors, it)) }
                director?.let { list.add(Pair(R.string.direction, it)) }
                author?.let { list.add(Pair(R.string.program_author_caption, it)) }
                music?.let { list.add(Pair(R.string.program_music_caption, it)) }
                camera?.let { list.add(Pair(R.string.program_camera_caption, it)) }
                production?.let { list.add(Pair(R.string.production, it)) }
                producer?.let { list.add(Pair(R.string.program_producer_caption, it)) }
                cutter?.let { list.add(Pair(R.string.program_cutter_caption, it)) }
                guest?.let { list.add(Pair(R.string.program_guest_caption, it)) }
                presenter?.let { list.add(Pair(R.string.program_presenter_caption, it)) }

                list
            }

            /**
             * Joins category and genre with " - " only when both add text, so "Film" and "Drama"
             * give "Film - Drama". Either one alone is returned as is, and both null give an empty
             * string.
             */
            val detailTextGenreCategory : String by lazy {
                var text = ""
                category?.let {
                    text += it
                }

                genre?.let {
                    if(text.isNotEmpty()){
                        text += " - "
                    }

                    text += it
                }

                text
            }
        }

    }

    /**
     * Splits a series' episodes around the current one; each part may be null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    data class EpisodesProxy(
            @JsonProperty("past") val pastProgramEpisodes: List<Epg>?,
            @JsonProperty("current") val currentEpisode: Epg?,
            @JsonProperty("future") val futureProgramEpisodes: List<Epg>?
    )
}
