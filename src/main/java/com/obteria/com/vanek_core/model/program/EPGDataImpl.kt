/*
 * Holds the guide's channel list and a parallel list of event lists, where the events at index i
 * belong to the channel at index i of the unfiltered list. A text filter over channel display
 * names produces a second channel list, which the count and channel getters read while it is set.
 * The event getters map a filtered position back to the unfiltered index by channel id. Event
 * lists can be replaced as a whole or grown one channel at a time through a per-position sorted
 * set that is written back into the parallel list.
 */
package com.obteria.com.vanek_core.model.program

import android.util.SparseArray

import com.obteria.com.vanek_core.model.channel.ChannelData

import java.util.SortedSet

class EPGDataImpl(channels: List<ChannelData>, events: List<List<ProgramEntry.Epg>>) : EPGData{

    private var channels: List<ChannelData> = ArrayList()
    private var events: List<List<ProgramEntry.Epg>> = ArrayList()
    private var filteredChannels: List<ChannelData>? = null
    private var filterConstraint: CharSequence? = null
    /**
     * Per unfiltered position, holds the merged events ordered by startDate; the comparator makes
     * two entries with the same start time count as one, so a later one with that start is not
     * added.
     */
    private val events2: SparseArray<SortedSet<ProgramEntry.Epg>> = SparseArray()
    private val comparator: Comparator<ProgramEntry.Epg> = compareBy { it.startDate }
    //region Constructor
    init {
        this.channels = channels
        this.events = events
    }
    //endregion Constructor
    override fun getChannelCount(): Int {
        // While a filter is active this is the filtered size, so a constraint that matches nothing
        // gives 0, not the full count.
        return if (filteredChannels == null) channels.size else filteredChannels!!.size
    }

    fun setEvents(events: List<List<ProgramEntry.Epg>>) {
        this.events = events
    }

    override fun setChannels(channels: List<ChannelData>) {
        this.channels = channels
        setChannelFilter(filterConstraint)
    }

     override fun addEpgOfChannel(entries: List<ProgramEntry.Epg>, channelPosition: Int) {

        // The first call for a position seeds the set with that position's current events plus the
        // new ones; later calls only add to the set. The parallel list is then rebuilt. For
        // example, if events holds 2 lists and channelPosition is 4, the rebuilt list has 5
        // entries, with empty lists at positions 2 and 3.
        if (events2[channelPosition] == null) events2.append(
                channelPosition,
                (events.getOrElse(channelPosition) { listOf() } + entries).toSortedSet(comparator)
        ) else events2[channelPosition].addAll(entries)
        // getEvents and getEvent read events, so the channel's merged set takes its place there.
        events = List(maxOf(events.size, channelPosition + 1)) { if (it == channelPosition) events2[it].toList() else events.getOrElse(it) { listOf() } }
    }

    override fun getChannel(position: Int): ChannelData {
        // Throws on an out-of-range position; getChannelForPosition returns null instead.
        return if (filteredChannels == null) channels[position] else filteredChannels!![position]
    }

    override fun getChannelForPosition(position: Int): ChannelData? {
        return if (filteredChannels != null) filteredChannels!!.getOrNull(position) else channels.getOrNull(
                position
        )
    }

    override fun getChannelIndexFromNumber(number: String): Int {
        // The first channel decides the mode. With numbers, an exact string match gives its index,
        // or -1 if none matches. Without numbers, the input is a 1-based position, so "5" gives 4,
        // and "0" or negatives give 0. toInt throws NumberFormatException on non-numeric input.
        if (channels[0].number != null) {
            channels.forEachIndexed { index, chan ->
                if (chan.number == number) return index
            }
        } else {
            val index = number.toInt() - 1
            return if (index >= 0) index else 0
        }
        return -1
    }

    override fun hasChannelForNumber(number: String): Boolean {
        // Uses the same modes as getChannelIndexFromNumber. Without channel numbers, any value
        // from 0 to the channel count inclusive is accepted; with 10 channels, "10" is true and
        // "11" false.
        if (channels[0].number != null) {
            channels.forEachIndexed { _, chan ->
                if (chan.number == number) return true
            }
        } else {
            val max = channels.size
            val value = number.toInt()
            return value in 0..max
        }
        return false
    }

    /**
     * Matching is a case-insensitive substring test on displayName, and channels with a null
     * displayName are left out; a null or empty constraint clears the filter. The constraint is
     * stored so that setChannels and setData can reapply it to new lists.
     */
    override fun setChannelFilter(constraint: CharSequence?) {
        filterConstraint = constraint
        filteredChannels = if (constraint != null && constraint.isNotEmpty()){
            channels.filter { chan ->
                return@filter (chan.displayName?.contains(constraint, ignoreCase = true) ?: false)
            }
        } else {
            null
        }
    }

    /**
     * An unfiltered position indexes events directly and yields an empty list past its end. A
     * filtered position is first mapped to the channel with the same id in the full list.
     */
    override fun getEvents(channelPosition: Int): List<ProgramEntry.Epg> {
        if (filteredChannels == null) return if (events.size <= channelPosition) ArrayList() else events[channelPosition]
        //find corresponding events...
        var idx = 0
        if (filteredChannels != null) {
            val c = filteredChannels!![channelPosition]
            if (c != null) {
                val id = c.id
                idx = channels.indexOfFirst { chan -> chan.id == id }
            }
        }
        return if (events.size <= idx) ArrayList() else events[idx]
    }

    /**
     * Maps a filtered position to the unfiltered index by channel id, or -1 when nothing matches;
     * getEvent turns -1 into null through getOrNull.
     */
    private fun getActualChannelPosition(position: Int): Int {
        if (filteredChannels == null) return position
        channels.forEachIndexed { index, chan ->
            val tempChan = filteredChannels?.get(position)
            if (filteredChannels != null && tempChan != null && chan.id == tempChan.id) return index
        }
        return -1
    }

    override fun getEvent(channelPosition: Int, programPosition: Int): ProgramEntry.Epg? {
        val idx = getActualChannelPosition(channelPosition)
        return events.getOrNull(idx)?.getOrNull(programPosition)
    }

    override fun hasData(): Boolean {
        // Only channels are checked, so this is true before any events arrive.
        return channels.isNotEmpty()
    }

    override fun setData(channels: List<ChannelData>, events: List<List<ProgramEntry.Epg>>) {
        this.channels = channels
        this.events = events
        setChannelFilter(filterConstraint)
    }


}
