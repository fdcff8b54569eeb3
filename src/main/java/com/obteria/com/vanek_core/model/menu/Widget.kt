/*
 * Deserializes a widget from JSON: Jackson fills the constructor with raw integer and string
 * codes, and the body turns each code into a typed value once, while the object is built. Every
 * constructor value defaults to null, and a missing code leaves its typed property null.
 */
package com.obteria.com.vanek_core.model.menu

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
open class Widget(
    @JsonProperty("type")
    private val widgetType: Int? = null,
    @JsonProperty("animation")
    val animation: Int? = null,
    @JsonProperty("action")
    val action: WidgetActionType? = null,
    @JsonProperty("imageRefreshInterval")
    val imageRefreshInterval: Int? = null,
    @JsonProperty("channelCycleInterval")
    val channelCycleInterval: Int? = null,
    @JsonProperty("timeType")
    private val timeTypeProxy: Int? = null,
    @JsonProperty("time")
    private val timeProxy: String? = null,
    @JsonProperty("timeDifference")
    private val timeDifference: Int? = null,
    @JsonProperty("channelType")
    private val channelTypeProxy: Int? = null,
    @JsonProperty("channelSource")
    private val channelSourceProxy: Int? = null,
    @JsonProperty("pvrType")
    private val _pvrType: Int? = null,
    @JsonProperty("caption")
    val caption: String? = null,
    @JsonProperty("images")
    val images: List<String>? = null,
    @JsonProperty("protected")
    private val protected: String? = null,
    @JsonProperty("parentalLevel")
    val parentalLevel: Int? = null
) {
    /**
     * Typed views of the private raw codes through each enum's from(), so callers see only the
     * converted values.
     */
    val type: EWidgetType? = widgetType?.let { EWidgetType.from(it) }
    val timeType: EEpgWidgetTime? = timeTypeProxy?.let { EEpgWidgetTime.from(it) }
    val channelType: EEpgWidgetChannelType? = channelTypeProxy?.let { EEpgWidgetChannelType.from(it) }
    val channelSource: EEpgWidgetChannelSource? = channelSourceProxy?.let { EEpgWidgetChannelSource.from(it) }

    /**
     * Parses HH:mm:ss, places that clock time on today's date in the default zone, keeps the
     * current milliseconds, then adds timeDifference days: "08:30:00" with 1 gives tomorrow at
     * 08:30:00. It is computed once, so the date stays fixed after construction, and malformed
     * text makes the parse throw.
     */
    val time: DateTime? = timeProxy?.let { time ->
        val t = DateTime.parse(time, DateTimeFormat.forPattern("HH:mm:ss"))
        DateTime.now().withHourOfDay(t.hourOfDay).withMinuteOfHour(t.minuteOfHour).withSecondOfMinute(t.secondOfMinute)
            .plusDays(timeDifference ?: 0)
    }

    val pvrType: EPvrType? = _pvrType?.let { EPvrType.from(it) }
    val protectionType: ProtectionType? = protected?.let { ProtectionType.from(it) }

    /**
     * True for any non-empty protected string, whatever protectionType turns out to be; null or
     * empty gives false.
     */
    val isProtected: Boolean = if (protected == null) false else protected.isNotEmpty()

}
