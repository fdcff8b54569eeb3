/*
 * Pairs one EPG program entry with its channel data as player content.
 */
package com.obteria.com.vanek_core.model.contenttype

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry

class TvContent(val programEntry: ProgramEntry.Epg,
                val channelData: ChannelData) : BasePlayerContent
