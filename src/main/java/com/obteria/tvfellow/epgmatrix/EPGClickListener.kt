package com.obteria.tvfellow.epgmatrix

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry

/**
 * Taps on the EpgCustomView grid. channelPosition is the row, counted in the EPG data's current
 * (possibly filtered) channel list.
 */
interface EPGClickListener {
    fun onChannelClicked(channelPosition: Int, epgChannel: ChannelData?)

    fun onEventClicked(channelPosition: Int, epgEvent: ProgramEntry.Epg?)
}
