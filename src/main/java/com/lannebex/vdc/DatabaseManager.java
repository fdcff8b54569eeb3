package com.lannebex.vdc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Database implementation for events and events log storage.
 */
final class DatabaseManager extends SQLiteOpenHelper {

    /** Log cat tag */
    public static final String TAG = "DatabaseManager";

    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "VDCMonitorStorage";

    // Events table name
    private static final String TABLE_EVENTS = "events";

    // Events table Columns names
    private static final String KEY_EVENTS_ID = "id";
    /**
     * Column order in the SELECTs of getEvents fixes the cursor indexes 0..18 used by the
     * SendEvent constructor calls. A new column has to be added in onCreate, addEvent, both
     * queries and those indexes together.
     */
    private static final String KEY_EVENTS_NAME = "name";
    private static final String KEY_EVENTS_TIMESTAMP = "timestamp";
    private static final String KEY_EVENTS_PROPERTIES = "properties";
    private static final String KEY_EVENTS_EVENT_ID = "event_id";
    private static final String KEY_EVENTS_FLAGS = "flags";
    private static final String KEY_EVENTS_FLAGS_ADDITION = "flags_addition";
    private static final String KEY_EVENTS_DT = "dt";
    private static final String KEY_EVENTS_DMS = "dms";
    private static final String KEY_EVENTS_D0 = "d0";
    private static final String KEY_EVENTS_D1 = "d1";
    private static final String KEY_EVENTS_D2 = "d2";
    private static final String KEY_EVENTS_D3 = "d3";
    private static final String KEY_EVENTS_R0 = "r0";
    private static final String KEY_EVENTS_R1 = "r1";
    private static final String KEY_EVENTS_R2 = "r2";
    private static final String KEY_EVENTS_R3 = "r3";
    private static final String KEY_EVENTS_DLT = "dlt";
    private static final String KEY_EVENTS_SQ = "sq";
    private static final String KEY_EVENTS_MD = "md";

    // Events log Table name
    private static final String TABLE_LOG_EVENTS = "events_log";

    // Events log Columns names
    private static final String KEY_LOG_EVENTS_ID = "id";
    private static final String KEY_LOG_EVENTS_NAME = "name";
    private static final String KEY_LOG_EVENTS_TIMESTAMP = "timestamp";
    private static final String KEY_LOG_EVENTS_PROPERTIES = "properties";

    /** DatabaseHelper instance */
    private static DatabaseManager instance;

    /** SQLite Database */
    private SQLiteDatabase mDatabase;

    /** Opened database count */
    private int mOpenCounter;

    /**
     * Create database helper
     *
     * @param context the context in which the database will be created
     */
    private DatabaseManager(Context context) {
        // The version passed here drives onUpgrade: raising DATABASE_VERSION makes the platform
        // call it on the next open, and that drops both tables.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Create and initiate singleton database instance
     *
     * @param context the context
     */
    static synchronized void init(Context context) {
        // Only the first call's context is kept; later calls return without effect. Every other
        // method depends on init having run, because getInstance throws otherwise.
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
    }

    /**
     * Get singleton database instance
     *
     * @return the singleton instance
     */
    static synchronized DatabaseManager getInstance() throws IllegalStateException {
        if (instance == null) throw new IllegalStateException(TAG + " is not initialized, call init(..) method first.");

        return instance;
    }

    /**
     * Runs only when the database file does not exist yet. The id columns are INTEGER PRIMARY KEY,
     * which SQLite uses as the rowid, so inserts that omit id get a fresh value automatically.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create events table
        String CREATE_EVENTS_TABLE = "CREATE TABLE " + TABLE_EVENTS + "("
                + KEY_EVENTS_ID + " INTEGER PRIMARY KEY,"
                + KEY_EVENTS_NAME + " TEXT,"
                + KEY_EVENTS_TIMESTAMP + " NUMERIC,"
                + KEY_EVENTS_PROPERTIES + " TEXT,"
                + KEY_EVENTS_EVENT_ID + " NUMERIC,"
                + KEY_EVENTS_FLAGS + " NUMERIC,"
                + KEY_EVENTS_FLAGS_ADDITION + " NUMERIC,"
                + KEY_EVENTS_DT + " NUMERIC,"
                + KEY_EVENTS_DMS + " NUMERIC,"
                + KEY_EVENTS_D0 + " NUMERIC,"
                + KEY_EVENTS_D1 + " NUMERIC,"
                + KEY_EVENTS_D2 + " NUMERIC,"
                + KEY_EVENTS_D3 + " NUMERIC,"
                + KEY_EVENTS_R0 + " NUMERIC,"
                + KEY_EVENTS_R1 + " NUMERIC,"
                + KEY_EVENTS_R2 + " NUMERIC,"
                + KEY_EVENTS_R3 + " NUMERIC,"
                + KEY_EVENTS_DLT + " NUMERIC,"
                + KEY_EVENTS_SQ + " NUMERIC,"
                + KEY_EVENTS_MD + " NUMERIC" + ")";
        db.execSQL(CREATE_EVENTS_TABLE);

        // create log events table
        String CREATE_LOG_EVENTS_TABLE = "CREATE TABLE " + TABLE_LOG_EVENTS + "("
                + KEY_LOG_EVENTS_ID + " INTEGER PRIMARY KEY,"
                + KEY_LOG_EVENTS_NAME + " TEXT,"
                + KEY_LOG_EVENTS_TIMESTAMP + " NUMERIC,"
                + KEY_LOG_EVENTS_PROPERTIES + " TEXT" + ")";
        db.execSQL(CREATE_LOG_EVENTS_TABLE);
    }

    /**
     * Any version increase discards every stored event and log event. Rows are not carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older tables if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOG_EVENTS);

        // Create tables again
        onCreate(db);
    }

    /**
     * Open database for writing.
     * <p>Keeps count of opened databases instances.
     * <p>You can't call {@link #getWritableDatabase()} method more than once on the {@link DatabaseManager} instance.
     *
     * @return writable SQLite database
     */
    synchronized SQLiteDatabase openDatabase() {
        // Counts callers currently holding the database. Only the first opener calls
        // getWritableDatabase and later callers share that handle, so one caller's close cannot
        // pull it from under another. Every openDatabase must be paired with exactly one
        // closeDatabase.
        mOpenCounter++;
        if(mOpenCounter == 1) {
            // Opening new database
            mDatabase = getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * Close database after usage.
     *
     *  <p>When all of opened databases are closed
     * the {@link SQLiteDatabase} is removed and connection to database terminated as well.</p>
     */
    synchronized void closeDatabase() {
        mOpenCounter--;
        // The connection is closed only when the last holder releases it; the next openDatabase
        // opens it again.
        if(mOpenCounter == 0) {
            // Closing database
            mDatabase.close();
        }
    }

    // Adding new event
    void addEvent(SendEvent event, int limit) {
        // Open database
        SQLiteDatabase db = openDatabase();

        try {
            // Insert and trim commit together. If anything throws before setTransactionSuccessful,
            // endTransaction rolls both back, and the finally block still keeps the open count
            // balanced.
            db.beginTransaction();

            // Create values to insert
            ContentValues values = new ContentValues();
            values.put(KEY_EVENTS_NAME, event.getName());
            values.put(KEY_EVENTS_TIMESTAMP, event.getTimestamp());
            // Properties are stored as JSON text and read back with JsonUtils.jsonToMap in
            // getEvents.
            values.put(KEY_EVENTS_PROPERTIES, JsonUtils.mapToJson(event.getProperties()).toString());
            values.put(KEY_EVENTS_EVENT_ID, event.getEventId());
            values.put(KEY_EVENTS_FLAGS, event.getFlags());
            values.put(KEY_EVENTS_FLAGS_ADDITION, event.getFlagsAddition());
            values.put(KEY_EVENTS_DT, event.getDt());
            values.put(KEY_EVENTS_DMS, event.getDms());
            values.put(KEY_EVENTS_D0, event.getD0());
            values.put(KEY_EVENTS_D1, event.getD1());
            values.put(KEY_EVENTS_D2, event.getD2());
            values.put(KEY_EVENTS_D3, event.getD3());
            values.put(KEY_EVENTS_R0, event.getR0());
            values.put(KEY_EVENTS_R1, event.getR1());
            values.put(KEY_EVENTS_R2, event.getR2());
            values.put(KEY_EVENTS_R3, event.getR3());
            values.put(KEY_EVENTS_DLT, event.getDlt());
            values.put(KEY_EVENTS_SQ, event.getSq());
            values.put(KEY_EVENTS_MD, event.getMd());

            // The delete below keeps the newest rows. The subquery takes the timestamp at offset
            // `limit - 1` in newest-first order, and only rows strictly older than it are removed, so
            // that row and any sharing its timestamp survive. With `limit` or fewer rows no row is
            // older than it (or the subquery yields NULL), so nothing is deleted.
            Log.i( TAG + " insert : ", String.valueOf( event.getEventId() ));

            // insert into database
            db.insert(TABLE_EVENTS, null, values);

            // Keep size of the events table no bigger then limit
            db.delete(TABLE_EVENTS, KEY_EVENTS_TIMESTAMP + "<"
                    + "(SELECT " + KEY_EVENTS_TIMESTAMP + " FROM " + TABLE_EVENTS
                    + " ORDER BY " + KEY_EVENTS_TIMESTAMP + " DESC LIMIT 1 OFFSET " + (limit - 1) + ")", null);

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
            // Close database
            closeDatabase();
        }
    }

    // Getting All events
    List<SendEvent> getEvents(Context context, Configuration config) {
        // Returns every stored event, oldest first. The query is DISTINCT and does not select id,
        // so rows equal in all selected columns come back as a single event.
        List<SendEvent> eventList = new ArrayList<>();

        // Open database
        SQLiteDatabase db = openDatabase();

        // Select All from Query
        Cursor cursor = db.query(true, TABLE_EVENTS, new String[] { KEY_EVENTS_NAME, KEY_EVENTS_TIMESTAMP,
                        KEY_EVENTS_PROPERTIES, KEY_EVENTS_EVENT_ID, KEY_EVENTS_FLAGS,
                        KEY_EVENTS_FLAGS_ADDITION, KEY_EVENTS_DT, KEY_EVENTS_DMS, KEY_EVENTS_D0,
                        KEY_EVENTS_D1, KEY_EVENTS_D2, KEY_EVENTS_D3, KEY_EVENTS_R0, KEY_EVENTS_R1,
                        KEY_EVENTS_R2, KEY_EVENTS_R3, KEY_EVENTS_DLT, KEY_EVENTS_SQ, KEY_EVENTS_MD }, null, null,
                null, null, KEY_EVENTS_TIMESTAMP + " ASC", null);

        // Looping through all rows and adding to list
        cursor.moveToFirst();
        // On an empty table moveToFirst fails, the count check skips the loop and an empty list is
        // returned.
        if (cursor.getCount() > 0) {
            do {
                eventList.add(new SendEvent(context, config, cursor.getString(0), cursor.getLong(1),
                        JsonUtils.jsonToMap(cursor.getString(2)), cursor.getLong(3),
                        cursor.getLong(4), cursor.getLong(5), cursor.getLong(6), cursor.getLong(7),
                        cursor.getLong(8), cursor.getLong(9), cursor.getLong(10), cursor.getLong(11),
                        cursor.getLong(12), cursor.getLong(13), cursor.getLong(14), cursor.getLong(15),
                        cursor.getLong(16), cursor.getLong(17), cursor.getLong(18)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return event list
        // Close database
        closeDatabase();
        return eventList;
    }

    // Getting events by limit
    List<SendEvent> getEvents(Context context, Configuration config, int limit) {
        // Same query as getEvents, but stops collecting after `limit` rows.
        List<SendEvent> eventList = new ArrayList<>();

        // Open database
        SQLiteDatabase db = openDatabase();

        // Select All from Query
        Cursor cursor = db.query(true, TABLE_EVENTS, new String[] { KEY_EVENTS_NAME, KEY_EVENTS_TIMESTAMP,
                        KEY_EVENTS_PROPERTIES, KEY_EVENTS_EVENT_ID, KEY_EVENTS_FLAGS,
                        KEY_EVENTS_FLAGS_ADDITION, KEY_EVENTS_DT, KEY_EVENTS_DMS, KEY_EVENTS_D0,
                        KEY_EVENTS_D1, KEY_EVENTS_D2, KEY_EVENTS_D3, KEY_EVENTS_R0, KEY_EVENTS_R1,
                        KEY_EVENTS_R2, KEY_EVENTS_R3, KEY_EVENTS_DLT, KEY_EVENTS_SQ, KEY_EVENTS_MD}, null, null,
                null, null, KEY_EVENTS_TIMESTAMP + " ASC", null);

        // looping through all rows and adding to list
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            int i = 0;
            // As a do-while, the first row is always added when the table is not empty, so a limit
            // of zero or below still yields one event. With limit 3 and 5 rows, the loop ends once
            // i reaches 3 and 3 events are returned.
            do {
                eventList.add(new SendEvent(context, config, cursor.getString(0), cursor.getLong(1),
                        JsonUtils.jsonToMap(cursor.getString(2)), cursor.getLong(3),
                        cursor.getLong(4), cursor.getLong(5), cursor.getLong(6), cursor.getLong(7),
                        cursor.getLong(8), cursor.getLong(9), cursor.getLong(10), cursor.getLong(11),
                        cursor.getLong(12), cursor.getLong(13), cursor.getLong(14), cursor.getLong(15),
                        cursor.getLong(16), cursor.getLong(17), cursor.getLong(18)));
                i++;
            } while (cursor.moveToNext() && (limit > i));
        }
        cursor.close();

        // return event list
        // Close database
        closeDatabase();
        return eventList;
    }

    // Getting events count
    int getEventsCount() {
        // Open database
        SQLiteDatabase db = openDatabase();

        // Counts by loading every row through a cursor; the result is the number of rows in the
        // events table.
        String countQuery = "SELECT * FROM " + TABLE_EVENTS;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // Close database
        closeDatabase();
        // return count
        return count;
    }

    // Delete event from database
    void deleteEvent(SendEvent event) {
        // Open database
        SQLiteDatabase db = openDatabase();
        // An event is matched by timestamp and event id together; every row matching both is
        // removed.
        db.delete(TABLE_EVENTS, KEY_EVENTS_TIMESTAMP + "=? AND " + KEY_EVENTS_EVENT_ID + "=?", new
                String[]{String.valueOf(event.getTimestamp()), String.valueOf(event.getEventId())});

        // Close database
        closeDatabase();
    }

    // Delete events from database
    void deleteEvents(List<SendEvent> events) {
        // Open database
        SQLiteDatabase db = openDatabase();

        Iterator<SendEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            // Matches on timestamp and event id together, as deleteEvent does. There is no
            // enclosing transaction, so each delete commits on its own;
            // an empty list deletes nothing.
            SendEvent event = iterator.next();
            db.delete(TABLE_EVENTS, KEY_EVENTS_TIMESTAMP + "=? AND " + KEY_EVENTS_EVENT_ID + "=?", new
                    String[]{String.valueOf(event.getTimestamp()), String.valueOf(event.getEventId())});
        }
        // Close database
        closeDatabase();
    }

    // Delete all events from database
    void deleteAllEvents() {
        // Open database
        SQLiteDatabase db = openDatabase();
        // A null where clause deletes every row and leaves the table in place.
        db.delete(TABLE_EVENTS, null, null);

        // Close database
        closeDatabase();
    }

    // Log events operations

    // Adding new log event
    void addLogEvent(LogEvent event, int logEnqueueSize) {
        // Open database
        SQLiteDatabase db = openDatabase();

        // Create values to insert
        ContentValues values = new ContentValues();
        // Unlike addEvent, insert and trim here run without a transaction, so each statement
        // commits separately.
        values.put(KEY_LOG_EVENTS_NAME, event.getName());
        values.put(KEY_LOG_EVENTS_TIMESTAMP, event.getTimestamp());
        values.put(KEY_LOG_EVENTS_PROPERTIES, JsonUtils.stringArrayToJson(event.getProperties()).toString());

        // insert into database
        db.insert(TABLE_LOG_EVENTS, null, values);

        // Keeping size of the log events table no longer then 'logEnqueueSize'
        Cursor cursor = db.query(true, TABLE_LOG_EVENTS,
                new String[] { KEY_LOG_EVENTS_ID, KEY_LOG_EVENTS_TIMESTAMP }, null, null,
                null, null, KEY_LOG_EVENTS_TIMESTAMP + " DESC", null);

        // Rows are walked newest first, and each one whose position, counted from 0, is at least
        // logEnqueueSize is deleted by id. Nothing is deleted unless the table holds more than
        // logEnqueueSize rows.
        cursor.moveToFirst();
        if (cursor.getCount() > 0 && ( cursor.getCount() > logEnqueueSize ) ) {
            int i = 0;
            do {
                if( i >= logEnqueueSize ) {
                    // deleting older unacceptable records
                    db.delete(TABLE_LOG_EVENTS, KEY_LOG_EVENTS_ID +
                            "=" + cursor.getString(0), null);
                }
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Close database
        closeDatabase();
    }

    // Getting All log events
    List<LogEvent> getLogEvents() {
        // There is no ORDER BY, so rows come back in whatever order SQLite yields. DISTINCT over
        // name, timestamp and properties merges identical log entries.
        List<LogEvent> logEventList = new ArrayList<>();

        // Open database
        SQLiteDatabase db = openDatabase();

        // Select All from Query
        Cursor cursor = db.query(true, TABLE_LOG_EVENTS, new String[] { KEY_LOG_EVENTS_NAME,
                        KEY_LOG_EVENTS_TIMESTAMP, KEY_LOG_EVENTS_PROPERTIES }, null, null,
                null, null, null, null);

        // Looping through all rows and adding to list
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            do {
                logEventList.add(new LogEvent(cursor.getString(0), cursor.getLong(1),
                        JsonUtils.jsonToStringArray(cursor.getString(2))));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return log event list
        // Close database
        closeDatabase();
        return logEventList;
    }

    // Getting log events by limit
    List<LogEvent> getLogEvents(int limit) {
        List<LogEvent> logEventList = new ArrayList<>();

        // Open database
        SQLiteDatabase db = openDatabase();

        // Select All from Query
        Cursor cursor = db.query(true, TABLE_LOG_EVENTS, new String[] { KEY_LOG_EVENTS_NAME,
                        KEY_LOG_EVENTS_TIMESTAMP, KEY_LOG_EVENTS_PROPERTIES }, null, null,
                null, null, null, null);

        // Looping through all rows and adding to list
        cursor.moveToFirst();
        // The first row is always added when the table is not empty, so a limit of zero or below
        // still returns one entry.
        if (cursor.getCount() > 0) {
            int i = 0;
            do {
                logEventList.add(new LogEvent(cursor.getString(0), cursor.getLong(1),
                        JsonUtils.jsonToStringArray(cursor.getString(2))));
                i++;
            } while (cursor.moveToNext() && (limit > i));
        }
        cursor.close();

        // return log event list
        // Close database
        closeDatabase();
        return logEventList;
    }

    // Getting log events count
    int getLogEventsCount() {
        // Open database
        SQLiteDatabase db = openDatabase();

        String countQuery = "SELECT * FROM " + TABLE_LOG_EVENTS;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // Close database
        closeDatabase();
        // return count
        return count;
    }

    // Delete log events from database
    void deleteLogEvents(List<LogEvent> logEvents) {
        // Open database
        SQLiteDatabase db = openDatabase();

        Iterator<LogEvent> iterator = logEvents.iterator();
        while (iterator.hasNext()) {
            // Matches on timestamp alone, so every log row sharing a listed timestamp is removed.
            // Each delete commits on its own.
            db.delete(TABLE_LOG_EVENTS, KEY_LOG_EVENTS_TIMESTAMP + "=?", new String[]{String.valueOf(iterator.next().getTimestamp())});
        }
        // Close database
        closeDatabase();
    }

    // Delete all log events from database
    void deleteAllLogEvents() {
        // Open database
        SQLiteDatabase db = openDatabase();
        db.delete(TABLE_LOG_EVENTS, null, null);

        // Close database
        closeDatabase();
    }
}
