/*
 * Holds a user's feature rights as read from JSON, including the replay activation state and the
 * time it last changed. The class turns these into a German-formatted date text and a string
 * resource id for display. Boolean rights are nullable and default to false when they are not
 * passed.
 */
package com.obteria.com.vanek_core.model.rights

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.obteria.com.vanek_core.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class Rights(@JsonProperty("replayActivation") val replayActivation: ReplayActivation = ReplayActivation.UNUSED,
                  @JsonProperty("replayActivationChanged") val replayActivationChanged: Date?,
                  val pvr: Boolean? = false,
                  val radio: Boolean? = false,
                  val tvGuide: Boolean? = false,
                  val search: Boolean? = false) {
    /**
     * A null date gives an empty string. Otherwise a new formatter is built on each call and uses
     * the default time zone.
     */
    fun getReplayActivationChangeDateText(): String {
        return if (replayActivationChanged != null) {
            // The pattern starts with a space, so the text begins with a space, followed by
            // day.month.year and a 24-hour time.
            SimpleDateFormat(" dd.MM.yyyy, HH:mm", Locale.GERMANY).format(replayActivationChanged)
        } else "";
    }

    fun getReplayActivationStringRes(): Int {
        return when(replayActivation){
            ReplayActivation.NOT_SET -> R.string.setting_replay_activation_useraction_pending
            ReplayActivation.ACTIVATED -> R.string.replay_active
            ReplayActivation.DEACTIVATED -> R.string.replay_deactive
            else -> R.string.replay_active
        }
    }
}
