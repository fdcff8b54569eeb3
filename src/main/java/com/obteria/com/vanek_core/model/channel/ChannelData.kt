/*
 * Models a channel read from JSON by Jackson, along with its timeshift window checks and logo URL
 * building. ChannelList marks each channel as Tv or Radio and merges both lists into one.
 * ChannelTypeConverter turns dates and types into primitive values and back. Every timeshift check
 * depends on the timeshiftDuration getter, which reads the current clock on each access, so the
 * same channel can give different answers over time.
 */
package com.obteria.com.vanek_core.model.channel

import androidx.core.graphics.ColorUtils
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.obteria.com.vanek_core.model.program.ProgramEntry
import java.io.Serializable
import java.util.Date
import org.joda.time.DateTime

/**
 * Null fields are kept in serialized output, and unknown JSON keys are ignored when reading.
 */
@JsonInclude(JsonInclude.Include.ALWAYS)
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelData (
    val id: Int,
    val ogcn: String,
    @JsonProperty("sysName") val systemName: String? = null,
    @JsonProperty("dispName") val displayName: String? = null,
    val adult:Boolean,
    val streaming: Boolean,
    var networkStreaming: Boolean,
    val pvrStreaming: Boolean,
    var pvr: Boolean,
    var seriesPvr: Boolean,
    var recordTs: Boolean,
    @JsonProperty("ts") val tsDuration: Int,
    val logo: String? = null,
    @JsonProperty("invLogo") val logoInverted: String? = null,
    @JsonProperty("tv") val isTV: Boolean,
    @JsonProperty("hd") val isHD: Boolean?,
    @JsonProperty("tsStart") val tsStartDate: Date? = null,
    val isActive: Boolean?,
    val number: String? = null,
    @JsonProperty("pRat") val parentalRating: Int? = -1
) : Serializable {
    var noEpgAvailable: Boolean = false

    // Seconds since the timeshift start, capped at tsDuration; tsDuration alone when no start is known.
    var timeshiftDuration: Int = 0
        get() {
            if (tsStartDate == null) {
                return tsDuration
            }

            // Example: with tsDuration 7200 and a start ten minutes ago, the result is min(7200,
            // 600) = 600.
            return Math.min(tsDuration, ( (DateTime.now().minus(tsStartDate?.time ?: DateTime.now().millis).millis) / 1000).toInt()  )
        }

    /**
     * ChannelList sets this while it is being built; otherwise it stays None.
     */
    var channelType: Type = Type.None

    /**
     * Equality compares only id, ogcn and systemName, so channels that differ in other fields
     * still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val channel = other as? ChannelData ?: return super.equals(other)
        return channel.id == id && channel.ogcn == ogcn && channel.systemName == systemName
    }

    /**
     * Hashes the same three fields that equals compares, so equal channels get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + ogcn.hashCode()
        result = 31 * result + (systemName?.hashCode() ?: 0)
        return result
    }

    /**
     * The JsonProperty names make Jackson read and write these as "0", "1" and "2", matching the
     * integers in ChannelTypeConverter.
     */
    enum class Type {
        @JsonProperty("0") None,
        @JsonProperty("1") Tv,
        @JsonProperty("2") Radio
    }

    class ChannelList(@JsonProperty("tv") val tvChannels: List<ChannelData>, @JsonProperty("radio") val radioChannels: List<ChannelData>) {
        val allChannels: MutableList<ChannelData> = mutableListOf()

        /**
         * This changes the channels that were passed in. TV channels come first in allChannels,
         * then radio; a channel in both lists ends up as Radio and appears twice.
         */
        init {
            tvChannels.forEach { channel ->
                channel.channelType = Type.Tv
                allChannels.add(channel)
            }

            radioChannels.forEach { channel ->
                channel.channelType = Type.Radio
                allChannels.add(channel)
            }
        }
    }

    companion object {
        /**
         * Builds a placeholder from a name alone: id 0, empty ogcn, no timeshift, and isTV set to
         * true.
         */
        fun getRudimentalChannelData(systemName: String) = ChannelData(
            0, "", systemName, systemName, false, false, false,
            false, false, false, false, 0, null, isTV = true, isHD = false,
            isActive = false, number = "", parentalRating = null
        )
    }

    /**
     * A start date in the future makes timeshiftDuration negative, so this is also false.
     */
    val hasTS get() = timeshiftDuration > 0

    // Above 48 hours the text switches to days when the hours are close to a whole day.
    fun timeshiftDurationText(): String {
        // Integer division drops any partial hour.
        val hours = timeshiftDuration / 60 / 60

        return if (hours > 48) {
            // Examples: 73 hours leaves 1 and gives "3d"; 71 hours leaves 23 and rounds up to
            // "3d"; 60 hours leaves 12 and gives "60h".
            val day = hours % 24

            when (day <= 1) {
                true -> "${hours / 24}d"
                false -> when (day == 23) {
                    true -> "${(hours + 1) / 24}d"
                    false -> "${hours}h"
                }
            }
        } else {
            "${hours}h"
        }
    }

    /**
     * Luminance below 0.5 means a dark background, which selects the inverted logo.
     */
    fun getChannelLogo(backgroundColor: Int) = getChannelLogo(ColorUtils.calculateLuminance(backgroundColor) < 0.5)

    /**
     * If the chosen variant is null, this returns an empty string and does not fall back to the
     * other variant.
     */
    fun getChannelLogo(inverted: Boolean = false): String {
        (if (inverted) {
            this.logoInverted
        } else {
            this.logo
        })?.let {
            return "$logoPath$it"
        }
        return ""
    }

    /**
     * Both the start and the end must lie inside the window.
     */
    fun isProgramCompleteAvailableInTimeshift(entry: ProgramEntry.Epg) = isInTimeshiftRange(entry.startDate.time) && isInTimeshiftRange(entry.endDate.time)
    /**
     * Only the end time is checked.
     */
    fun isInTimeshiftRange(entry: ProgramEntry.Epg) = isInTimeshiftRange(entry.endDate.time)
    fun isInTimeshiftRange(dateTime: DateTime) = isInTimeshiftRange(dateTime.millis)

    fun isInTimeshiftRange(date: Date) = isInTimeshiftRange(date.time)

    /**
     * The window runs from timeshiftDuration seconds ago up to now, with both ends excluded.
     * Example: with 3600 seconds, a time 30 minutes ago is inside, while a time two hours ago or
     * any future time is not.
     */
    fun isInTimeshiftRange(time: Long): Boolean {
        if (timeshiftDuration == 0) {
            return false
        }

        val range =
            DateTime.now().minus(timeshiftDuration * 1000L).isBefore(time) && DateTime.now().isAfter(
                time
            )
        return range
    }

    class ChannelTypeConverter {
        fun fromTimestamp(value: Long?): Date? {
            return value?.let { Date(it) }
        }

        fun dateToTimestamp(date: Date?): Long? {
            return date?.time
        }

        fun typeToInteger(type: Type): Int {
            return when (type) {
                Type.Tv -> 1
                Type.Radio -> 2
                else -> 0
            }
        }

        /**
         * Any value other than 1 or 2 maps to None, the inverse of typeToInteger.
         */
        fun integerToType(type: Int): Type {
            return when (type) {
                1 -> Type.Tv
                2 -> Type.Radio
                else -> Type.None
            }
        }
    }
}
