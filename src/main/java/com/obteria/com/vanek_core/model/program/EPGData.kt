/*
 * Contract for a program guide store: channels are addressed by position and can be narrowed by a
 * text filter, and each channel has a list of program events. Setters replace or extend the data;
 * getters read it back by position.
 */
package com.obteria.com.vanek_core.model.program

import com.obteria.com.vanek_core.model.channel.ChannelData

interface EPGData {
    fun getChannelCount(): Int
    fun getChannel(position: Int): ChannelData
    fun getChannelForPosition(position: Int): ChannelData?
    fun getChannelIndexFromNumber(number: String): Int
    fun hasChannelForNumber(number: String): Boolean
    fun setChannelFilter(constraint: CharSequence?)

    fun getEvents(channelPosition: Int): List<ProgramEntry.Epg>
    fun getEvent(channelPosition: Int, programPosition: Int): ProgramEntry.Epg?

    fun hasData() : Boolean
    fun setChannels(channels: List<ChannelData>)
    fun addEpgOfChannel(entries: List<ProgramEntry.Epg>, channelPosition: Int)
    fun setData(channels: List<ChannelData>, events: List<List<ProgramEntry.Epg>>)


}
