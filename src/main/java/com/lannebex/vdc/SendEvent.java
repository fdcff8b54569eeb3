/*
 * Holds the values of one stored monitoring event. The constructor fixes all nineteen values, and
 * each getter returns its field unchanged. No value is derived, checked or defaulted, so whatever
 * the caller passes is exactly what later readers get back.
 */
package com.lannebex.vdc;

import android.content.Context;

import java.util.Map;

/**
 * A monitoring event as stored in the events table: name, timestamp, properties and the
 * numeric columns event_id to md.
 */
final class SendEvent {
    private final String name;
    private final long timestamp;
    /**
     * The map is held by reference, so the map passed in is the one getProperties returns, and
     * changes made through either side are visible to both.
     */
    private final Map<String, Object> properties;
    private final long eventId;
    private final long flags;
    private final long flagsAddition;
    /**
     * This and the numeric fields after it are kept exactly as passed in. The class applies no
     * range check, unit conversion or default to any of them.
     */
    private final long dt;
    private final long dms;
    private final long d0;
    private final long d1;
    private final long d2;
    private final long d3;
    private final long r0;
    private final long r1;
    private final long r2;
    private final long r3;
    private final long dlt;
    private final long sq;
    private final long md;

    /**
     * The context and configuration are those of the caller; these members do not use them.
     */
    SendEvent(Context context, Configuration config, String name, long timestamp,
              Map<String, Object> properties, long eventId, long flags, long flagsAddition,
              long dt, long dms, long d0, long d1, long d2, long d3, long r0, long r1, long r2,
              long r3, long dlt, long sq, long md) {
        // Only assignments, in parameter order. No argument is validated, so a null name or
        // properties map is stored as given and returned as null later.
        this.name = name;
        this.timestamp = timestamp;
        this.properties = properties;
        this.eventId = eventId;
        this.flags = flags;
        this.flagsAddition = flagsAddition;
        this.dt = dt;
        this.dms = dms;
        this.d0 = d0;
        this.d1 = d1;
        this.d2 = d2;
        this.d3 = d3;
        this.r0 = r0;
        this.r1 = r1;
        this.r2 = r2;
        this.r3 = r3;
        this.dlt = dlt;
        this.sq = sq;
        this.md = md;
    }

    String getName() {
        return name;
    }

    long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the stored map itself, or null if the constructor received null.
     */
    Map<String, Object> getProperties() {
        return properties;
    }

    long getEventId() {
        return eventId;
    }

    long getFlags() {
        return flags;
    }

    long getFlagsAddition() {
        return flagsAddition;
    }

    long getDt() {
        return dt;
    }

    long getDms() {
        return dms;
    }

    long getD0() {
        return d0;
    }

    long getD1() {
        return d1;
    }

    long getD2() {
        return d2;
    }

    long getD3() {
        return d3;
    }

    long getR0() {
        return r0;
    }

    long getR1() {
        return r1;
    }

    long getR2() {
        return r2;
    }

    long getR3() {
        return r3;
    }

    long getDlt() {
        return dlt;
    }

    long getSq() {
        return sq;
    }

    long getMd() {
        return md;
    }
}
