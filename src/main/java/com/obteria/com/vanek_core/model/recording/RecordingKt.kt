/*
 * Tests whether an EPG entry is covered by the first recording mapping for a channel, giving false
 * if none matches, and checks series ids before event ids.
 */
@file:JvmName("RecordingKt")

package com.obteria.com.vanek_core.model.recording

import com.obteria.com.vanek_core.model.program.ProgramEntry

fun List<RecordingMapping>.containsEntry(chName: String, entry: ProgramEntry.Epg): Boolean {
    val mapping = find { it.chName == chName } ?: return false
    val seriesIdsMapping = mapping.seriesIdsMapping
    return if (seriesIdsMapping?.containsKey(entry.series?.id) == true) {
        // A series entry starting after the mapping was built counts as covered; older ones need
        // their event id listed under that series.
        if (entry.startDate.after(mapping.timestamp)) {
            // Start date is newer than timestamp from the mapping
            true
        } else {
            val eventIdsMapping = seriesIdsMapping?.get(entry.series?.id)?.eventIds
            eventIdsMapping?.containsKey(entry.id) ?: false
        }
    } else {
        // contains event id
        val eventIdsMapping = mapping.eventIds
        eventIdsMapping?.containsKey(entry.id) ?: false
    }
}
