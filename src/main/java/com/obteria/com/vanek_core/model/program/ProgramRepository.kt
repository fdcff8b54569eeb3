/*
 * Program entries from ProgramService are paired with their channel from ChannelDataRepository and
 * with the recording mappings from RecordingRepository. List methods share one pattern. They fetch
 * entries, match each entry's channel by system name, write the channel and mapping list onto the
 * entry's Epg in place, and return the same list. Observable variants use combineLatest and re-run
 * this whenever channels or mappings emit. Single variants read the subjects' current values once,
 * when the API result arrives. Day ranges for one channel are also cached in memory by
 * getProgramRangeForChannel.
 */
package com.obteria.com.vanek_core.model.program

import android.util.Log
import com.obteria.com.vanek_core.infrastructure.ProgramService
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.recording.RecordingMapping
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.toSingle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One injected instance is shared, so cachedChannelProgram is shared by every caller that receives
 * it.
 */
@Singleton
class ProgramRepository @Inject constructor(private val apiService: ProgramService,
                                            private val channelDataRepository: ChannelDataRepository,
                                            private val recordingRepository: RecordingRepository)
{
    /**
     * The outer key is the channel id and the inner key is the UTC start-of-day string from
     * getStartOfDate. Only getProgramRangeForChannel fills it, after a successful fetch, and
     * nothing in this class removes entries. A cached day therefore keeps the channel and mappings
     * attached when it was first loaded.
     */
    private val cachedChannelProgram: MutableMap<Int, TreeMap<String, List<ProgramEntry.Epg>>> = mutableMapOf()

    fun programNow(): Observable<List<ProgramEntry>> {
        // combineLatest emits nothing until the API, TV channels and mappings have each emitted
        // once. After that, any channel or mapping emission re-runs this block on the same entry
        // list, mutating and re-emitting it.
        return Observable.combineLatest(
            apiService.getProgramNow(),
            channelDataRepository.tvChannels,
            recordingRepository.recordingMappingSubject

        ) { epgList, tvChannels, recordingMapping ->
            epgList.forEach { epg ->
                val channel = tvChannels.find { it.systemName == epg.channel }
                // find returns the first channel whose systemName equals the entry's channel
                // string, or null, which clears a channel set by an earlier run.
                epg.epg.channel = channel
                // Every entry receives the whole mapping list, not a subset filtered for that
                // entry.
                epg.epg.recordingMapping = recordingMapping
            }

            epgList
        }
    }

    fun programNowRadio(): Observable<List<ProgramEntry>> {
        // Matches against radio channels and leaves recordingMapping untouched, so only the API
        // and the radio channels are awaited.
        return Observable.combineLatest(
            apiService.getProgramNow(),
            channelDataRepository.radioChannels,
            { epgList, tvChannels ->
                epgList.forEach { epg ->
                    val channel = tvChannels.find { it.systemName == epg.channel }
                    epg.epg.channel = channel
                }

                epgList
            })
    }

    fun programNowRadioAsSingle(): Single<List<ProgramEntry>> {
        // toSingle wraps the radioChannels subject itself, so the lambda reads its value only when
        // the API result arrives. If the subject has no value yet, every entry gets a null
        // channel.
        return Single.zip(
            apiService.getProgramNowAsSingle(),
            channelDataRepository.radioChannels.toSingle(),
            { epgList, tvChannels ->
                epgList.forEach { epg ->
                    val channel = tvChannels.value?.find { it.systemName == epg.channel }
                    epg.epg.channel = channel
                }

                epgList
            })
    }

    fun programNowAsSingle(): Single<List<ProgramEntry>> {
        // Works like programNowRadioAsSingle, but also snapshots the mapping subject. A subject
        // without a value gives each entry a null recordingMapping.
        return Single.zip(
            apiService.getProgramNowAsSingle(),
            channelDataRepository.tvChannels.toSingle(),
            recordingRepository.recordingMappingSubject.toSingle(),
            { epgList, tvChannels, recordingMapping->
                epgList.forEach { epg ->
                    val channel = tvChannels.value?.find { it.systemName == epg.channel }
                    epg.epg.channel = channel
                    epg.epg.recordingMapping = recordingMapping.value
                }

                epgList
            })
    }

    fun getProgramNextAsSingle(): Single<List<ProgramEntry>> {
        // Same snapshot enrichment as programNowAsSingle, applied to the next-program feed.
        return Single.zip(
            apiService.getProgramNextAsSingle(),
            channelDataRepository.tvChannels.toSingle(),
            recordingRepository.recordingMappingSubject.toSingle(),
            { epgList, tvChannels, recordingMapping->
                epgList.forEach { epg ->
                    val channel = tvChannels.value?.find { it.systemName == epg.channel }
                    epg.epg.channel = channel
                    epg.epg.recordingMapping = recordingMapping.value
                }

                epgList
            }
        )
    }

    fun getProgramRadioNextAsSingle(): Single<List<ProgramEntry>> {
        // Radio counterpart of getProgramNextAsSingle, and no recording mappings are attached.
        return Single.zip(
            apiService.getProgramNextAsSingle(),
            channelDataRepository.radioChannels.toSingle(),
            { epgList, tvChannels ->
                epgList.forEach { epg ->
                    val channel = tvChannels.value?.find { it.systemName == epg.channel }
                    epg.epg.channel = channel
                }

                epgList
            }
        )
    }

    fun getProgramNext(): Observable<List<ProgramEntry>> {
        // Live counterpart of getProgramNextAsSingle. The combiner type is spelled out as
        // Function3, and the behaviour matches programNow.
        return Observable.combineLatest(
            apiService.getProgramNext(),
            channelDataRepository.tvChannels,
            recordingRepository.recordingMappingSubject,
            Function3<List<ProgramEntry>, List<ChannelData>, List<RecordingMapping>, List<ProgramEntry>> { epgList, tvChannels, recordingMapping ->

                epgList.forEach { epg ->
                    val channel = tvChannels.find { it.systemName == epg.channel }
                    epg.epg.channel = channel
                    epg.epg.recordingMapping = recordingMapping
                }

                epgList
            }
        )
    }

    fun getProgramRadioNext(): Observable<List<ProgramEntry>> {
        // Re-emits whenever the radio channel list changes, and sets no recording mapping.
        return Observable.combineLatest(
            apiService.getProgramNext(),
            channelDataRepository.radioChannels,
            BiFunction<List<ProgramEntry>, List<ChannelData>, List<ProgramEntry>> { epgList, tvChannels ->

                epgList.forEach { epg ->
                    val channel = tvChannels.find { it.systemName == epg.channel }
                    epg.epg.channel = channel
                }

                epgList
            }
        )
    }

    fun nextProgramEntry(channelId: Int, eventId: Long): Single<ProgramEntry.Epg> {
        // The channel is matched by numeric id, not system name, and only among TV channels, so an
        // id not in that list leaves channel null.
        return Single.zip(
            apiService.getNextProgramEntry(channelId, eventId),
            channelDataRepository.tvChannels.toSingle(),
            recordingRepository.recordingMappingSubject.toSingle(),
            { epgEntry, tvChannels, recordingMapping ->
                val channel = tvChannels.value?.find { it.id == channelId }
                epgEntry.channel = channel
                epgEntry.recordingMapping = recordingMapping.value

                epgEntry
            })
    }

    fun prevProgramEntry(channelId: Int, eventId: Long): Single<ProgramEntry.Epg> {
        // Mirror of nextProgramEntry for the preceding entry, using the same id-based TV-only
        // match.
        return Single.zip(
            apiService.getPrevProgramEntry(channelId, eventId),
            channelDataRepository.tvChannels.toSingle(),
            recordingRepository.recordingMappingSubject.toSingle(),
            { epgEntry, tvChannels, recordingMapping ->
                val channel = tvChannels.value?.find { it.id == channelId }
                epgEntry.channel = channel
                epgEntry.recordingMapping = recordingMapping.value

                epgEntry
            })
    }

    fun getProgramPrimeTime2(): Observable<List<ProgramEntry>> {

        // The instant is taken when this method is called, not on subscription. Seconds and
        // milliseconds keep the current values but are dropped by the minute-precision format.
        val primeTime = Calendar.getInstance()
        // 20:15 is set in the device's default time zone and rendered in UTC, so a device at UTC+2
        // requests T18:15Z.
        primeTime.set(Calendar.HOUR_OF_DAY, 20)
        primeTime.set(Calendar.MINUTE, 15)

        // Live counterpart of getProgramPrimeTime. The fetched list is re-enriched and re-emitted
        // whenever channels or mappings change.
        return Observable.combineLatest(
            apiService.getProgramFromDate(getISO8601DateString(primeTime.time)),
            channelDataRepository.tvChannels,
            recordingRepository.recordingMappingSubject,
            Function3<List<ProgramEntry>, List<ChannelData>, List<RecordingMapping>,
                List<ProgramEntry>>
                    { programEntries, tvChannels, recordingMappingList ->

                programEntries.forEach { epg ->
                    epg.epg.channel = tvChannels.find { it.systemName == epg.channel }
                    epg.epg.recordingMapping = recordingMappingList
                }

                programEntries
            }
        )
    }

    fun getProgramPrimeTime(): Single<List<ProgramEntry>> {

        // Same local 20:15 instant as getProgramPrimeTime2, computed at call time.
        val primeTime = Calendar.getInstance()
        primeTime.set(Calendar.HOUR_OF_DAY, 20)
        primeTime.set(Calendar.MINUTE, 15)

        return Single.zip(
            apiService.getProgramFromDateAsSingle(getISO8601DateString(primeTime.time)),
            channelDataRepository.tvChannels.toSingle(),
            recordingRepository.recordingMappingSubject.toSingle(), { epgList, tvChannels, recordingMapping ->

                epgList.forEach { epg ->
                    val channel = tvChannels.value?.find { it.systemName == epg.channel }
                    epg.epg.channel = channel
                    epg.epg.recordingMapping = recordingMapping.value
                }

                epgList
            }
        )
    }

    fun getProgramLateTime2(): Observable<List<ProgramEntry>> {

        // Local 22:00 today, converted to UTC by getISO8601DateString.
        val lateTime = Calendar.getInstance()
        lateTime.set(Calendar.HOUR_OF_DAY, 22)
        lateTime.set(Calendar.MINUTE, 0)

        // Typed lambda parameters select the three-source combineLatest, and the behaviour matches
        // getProgramPrimeTime2 at the later hour.
        return Observable.combineLatest(
            apiService.getProgramFromDate(getISO8601DateString(lateTime.time)),
            channelDataRepository.tvChannels,
            recordingRepository.recordingMappingSubject,
            { programEntries: List<ProgramEntry>,
              tvChannels: List<ChannelData>,
              recordingMappingList: List<RecordingMapping> ->

                programEntries.forEach { epg ->
                    epg.epg.channel = tvChannels.find { it.systemName == epg.channel }
                    epg.epg.recordingMapping = recordingMappingList
                }

                programEntries
        })
    }

    fun getProgramLateTime(): Single<List<ProgramEntry>> {

        // Single snapshot version of getProgramLateTime2 for the same local 22:00 instant.
        val lateTime = Calendar.getInstance()
        lateTime.set(Calendar.HOUR_OF_DAY, 22)
        lateTime.set(Calendar.MINUTE, 0)

        return Single.zip(
            apiService.getProgramFromDateAsSingle(getISO8601DateString(lateTime.time)),
            channelDataRepository.tvChannels.toSingle(),
            recordingRepository.recordingMappingSubject.toSingle(), { epgList, tvChannels, recordingMapping ->

                epgList.forEach { epg ->
                    val channel = tvChannels.value?.find { it.systemName == epg.channel }
                    epg.epg.channel = channel
                    epg.epg.recordingMapping = recordingMapping.value
                }

                epgList
            }
        )
    }

    fun getProgramEntry(channelId: Int, eventId: Long): Single<ProgramEntry.Epg> {
        // Logs at error level on every call, including both ids.
        Log.e("ProgramRepo", "getProgramEntry = channelId = $channelId, eventId = $eventId")

        // Channels are looked up in allChannels, not tvChannels as in nextProgramEntry and
        // prevProgramEntry.
        return Single.zip(
            apiService.getProgramEntry(channelId, eventId),
            channelDataRepository.allChannels.toSingle(),
            recordingRepository.recordingMappingSubject.toSingle(), { epgEntry, tvChannels, recordingMapping ->
                val channel = tvChannels.value?.find { it.id == channelId }
                epgEntry.channel = channel
                epgEntry.recordingMapping = recordingMapping.value

                epgEntry
            }
        )
    }

    fun getProgramForDate(date: Date, forRadio: Boolean = false): Single<List<ProgramEntry>> {
        // forRadio only switches the channel subject, and mappings are attached for radio entries
        // too, unlike the other radio methods. The date's time of day is sent as is.
        return Single.zip(
            apiService.getProgramFromDateAsSingle(getISO8601DateString(date)),
            if (forRadio) channelDataRepository.radioChannels.toSingle() else channelDataRepository.tvChannels.toSingle(),
            recordingRepository.recordingMappingSubject.toSingle(),
            { epgList, tvChannels, recordingMapping ->

                epgList.forEach { epg ->
                    val channel = tvChannels.value?.find { it.systemName == epg.channel }
                    epg.epg.channel = channel
                    epg.epg.recordingMapping = recordingMapping.value
                }

                epgList
            }
        )
    }

    fun getProgramForDateObservable(date: Date, forRadio: Boolean = false): Observable<List<ProgramEntry>> {
        // The date string is computed once here. Later channel or mapping emissions re-enrich the
        // same fetched list.
        return Observable.combineLatest(
            apiService.getProgramFromDate(getISO8601DateString(date)),
            if (forRadio) channelDataRepository.radioChannels else channelDataRepository.tvChannels,
            recordingRepository.recordingMappingSubject,
            { epgList, tvChannels, recordingMapping ->

                epgList.forEach { epg ->
                    val channel = tvChannels.find { it.systemName == epg.channel }
                    epg.epg.channel = channel
                    epg.epg.recordingMapping = recordingMapping
                }

                epgList
            }
        )
    }

    fun getProgramForWholeDay(channelId: Int, date: Date, forRadio: Boolean = false): Observable<List<ProgramEntry.Epg>> {
        // Observable.zip pairs the nth emission of each source, so a later channel or mapping
        // emission is applied only when the API emits again. Arguments run left to right:
        // getStartOfDate moves date to local midnight, then getEndOfDate moves it a day on. The
        // caller's Date ends up at the next local midnight.
        return Observable.zip(
            apiService.getProgramForRange(channelId, getStartOfDate(date), getEndOfDate(date)),
            if (forRadio) channelDataRepository.radioChannels else channelDataRepository.tvChannels,
            recordingRepository.recordingMappingSubject,
            { epgList, tvChannels, recordingMapping ->
                epgList?.forEach { epg ->
                    val channel = tvChannels.find { it.id == channelId }
                    // Every entry gets the same id-matched channel.
                    epg.channel = channel
                    epg.recordingMapping = recordingMapping
                }

                // A null list ends the stream with a NullPointerException error.
                epgList!!
            }
        )
    }

    /**
     * Formats at minute precision in UTC; for example, 20:15 on a UTC+1 device becomes "…T19:15Z".
     * A new SimpleDateFormat is built per call, so that non-thread-safe class is never shared.
     */
    private fun getISO8601DateString(date: Date): String {
        val tz: TimeZone = TimeZone.getTimeZone("UTC")
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US) // Quoted "Z" to indicate UTC, no timezone offset
        // Without this, the pattern would print local time while still labelling it Z.
        df.setTimeZone(tz)
        return df.format(date)
    }

    // Moves the given date to the start of its day and returns it formatted
    private fun getStartOfDate(start: Date): String {

        // The default time zone applies, so the start of day is local midnight, which is usually
        // not 00:00 in the UTC string.
        val cal = Calendar.getInstance()
        cal.time = start
        // Milliseconds are not reset, but the format drops them.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        // Writes back into the caller's Date, so the argument itself now holds local midnight.
        start.setTime(cal.timeInMillis)

        return getISO8601DateString(start)
    }

    // Moves the given date to the start of the following day and returns it formatted
    private fun getEndOfDate(end: Date): String {

        val cal = Calendar.getInstance()
        cal.time = end
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        // add rolls over month and year ends, so the last day of a month moves to the first of the
        // next.
        cal.add(Calendar.DATE, 1)
        // Like getStartOfDate, this changes the caller's Date, here to the next local midnight.
        end.setTime(cal.timeInMillis)

        return getISO8601DateString(end)
    }

    fun getProgramEntryDetails(channelId: Int, eventId: Long): Observable<ProgramEntry.Epg.Details> {
        // Passed straight through, with no channel or mapping attached.
        return apiService.getDetailsForProgramEntry(channelId, eventId)
    }

    fun getProgramRangeForChannel(channelId: Int, date: Date): Single<List<ProgramEntry.Epg>> {
        // Also moves date to local midnight, so getEndOfDate below starts there and lands on the
        // following midnight.
        val start = getStartOfDate(date)
        // A hit returns the stored list at once, with no API call and no refresh of channel or
        // mapping data. Any time within the same local day yields the same start key.
        if (cachedChannelProgram.containsKey(channelId) && cachedChannelProgram[channelId]?.containsKey(start)!!) {
            return Single.just(cachedChannelProgram[channelId]?.get(start)!!)
        }

        // Only tvChannels are searched, once per response. Channel and mappings are the subjects'
        // values when the API responds.
        val channel = Single.zip(
            apiService.getProgramForRangeAsSingle(channelId, start, getEndOfDate(date)),
            channelDataRepository.tvChannels.toSingle(),
            recordingRepository.recordingMappingSubject.toSingle(),
            { epgList, tvChannels, recordingMapping ->
                val channel = tvChannels.value?.find { it.id == channelId }
                epgList?.forEach { epg ->
                    epg.channel = channel
                    epg.recordingMapping = recordingMapping.value
                }

                epgList!!
            }
        ).doOnSuccess {
            // The list is stored only on success, so a failed day is fetched again on the next
            // call. getOrPut creates the channel's inner map on first use. If two calls for one
            // day are in flight, both fetch and the later success replaces the stored list.
            cachedChannelProgram.getOrPut(channelId) { TreeMap() }.put(start, it)
        }

        return channel
    }
}
