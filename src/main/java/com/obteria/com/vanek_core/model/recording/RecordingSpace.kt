/*
 * Describes recording storage read from JSON, deriving free space, usage percentages and
 * hour-minute texts from amounts in seconds.
 */
package com.obteria.com.vanek_core.model.recording

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import org.joda.time.Duration
import org.joda.time.format.PeriodFormatterBuilder

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class RecordingSpace (
    val total: Int,
    val totalCount: Int,
    val content: Int,
    val contentCount: Int,
    val scheduled: Int,
    val scheduledCount: Int,
    val seriesCount: Int,
    val seriesContentCount: Int
) {


    val free: Int = total - content - scheduled

    val totalSpaceText: String
        get() = toTimeText(total, false)

    val contentSpaceText: String
        get() = toTimeText(content, false)

    val scheduledSpaceText: String
        get() = toTimeText(scheduled, false)

    /**
     * Free text gains a minute unless free equals total, so 3630 s shows 01 h 01 min, not 01 h 00
     * min; negative free gets no added minute.
     */
    val freeSpaceText: String
        get() = toTimeText(free, free != total)

    /**
     * Used percent truncates while scheduled percent rounds: with total 3, content 2 gives 66 and
     * scheduled 2 gives 67.
     */
    val usedSpaceInPercent: Int
        get() = if (total == 0) 0 else (content * 100) / total

    val scheduledSpaceInPercent: Int
        get() = if (total == 0) 0 else Math.round((scheduled * 100).toDouble() / total).toInt()

    private fun toTimeText(value: Int, roundUp: Boolean): String {
        val i = if (roundUp && value >= 0) value + 60 else value
        val duration = Duration(i.toLong() * 1000)
        // Duration.toPeriod yields only hours and smaller fields, so 90000 s prints 25 h 00 min,
        // and seconds are dropped.
        val periodFormatter = PeriodFormatterBuilder()
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendHours()
            .appendSuffix(" h ")
            .appendMinutes()
            .appendSuffix(" min")
            .toFormatter()

        return periodFormatter.print(duration.toPeriod())
    }
}
