/*
 * Buffers UI event messages in memory and sends them to the server in batches. Callers queue
 * entries with addEventToLogList. A 30-second interval, started at construction, calls
 * flushEventLogs, which logs each entry, sends the whole batch through UtilService and empties the
 * list. Both paths lock the same list, so an add waits while a flush is running.
 */
package com.obteria.com.vanek_core.model.util

import com.obteria.com.vanek_core.infrastructure.UtilService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import timber.log.Timber

@Singleton
class UtilRepository @Inject constructor(
    private val apiService: UtilService
){
    private val TAG = javaClass.simpleName
    /**
     * Shared between the interval thread and callers. Every access synchronizes on the list
     * itself.
     */
    private val eventLogList: MutableList<UtilService.LogMessageProxyObject> = ArrayList()

    private val logPrefix = "UI:"

    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")

    init {
        // Every 30 seconds, send the collected event logs to the server
        Observable
            .interval(30L, 30L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe {
                flushEventLogs()
            }
    }

    private fun flushEventLogs(){
        synchronized(eventLogList) {
        if( eventLogList.isNotEmpty() ) {

            eventLogList.forEach {
                Timber.e("${it.timestamp.toString(dateTimeFormatter)}, ${it.message}")
            }

            apiService
                .sendLog(eventLogList.toTypedArray())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { Timber.e("eventLogs send successfully") },
                    { Timber.e(it)}
                )
            // toTypedArray has already copied the entries, so clearing the list does not change
            // the batch being sent.
            eventLogList.clear()
        }
        }
    }

    fun addEventToLogList(event: String){
        synchronized(eventLogList) { eventLogList.add( UtilService.LogMessageProxyObject( DateTime.now(), 0, "$logPrefix | $event" ) ) }
    }
}
