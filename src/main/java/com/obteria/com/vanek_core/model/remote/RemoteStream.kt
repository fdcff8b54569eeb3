/*
 * Maps a stream state from JSON, translating the short keys cid, pid and jid to named properties.
 * The time field may be absent and become null, while unknown fields are ignored.
 */
package com.obteria.com.vanek_core.model.remote

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
class RemoteStream(val type: String,
                   @JsonProperty("cid") val channelId: Int,
                   @JsonProperty("pid") val  eventId: Long,
                   @JsonProperty("jid") val  jobId: Int,
                   @JsonProperty("time") val timeStamp: Date?,
                   @JsonProperty("playing") val isPlaying: Boolean)
