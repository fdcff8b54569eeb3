/*
 * Holds a name, a timestamp and property strings, fixed at construction. The properties array is
 * stored and returned as the same reference, not copied, so a caller's later edits to it show
 * through here.
 */
package com.lannebex.vdc;

/**
 * A log entry as stored in the events_log table.
 */
final class LogEvent {
    private final String name;
    private final long timestamp;
    private final String[] properties;

    LogEvent(String name, long timestamp, String[] properties) {
        this.name = name;
        this.timestamp = timestamp;
        this.properties = properties;
    }

    String getName() {
        return name;
    }

    long getTimestamp() {
        return timestamp;
    }

    String[] getProperties() {
        return properties;
    }
}
