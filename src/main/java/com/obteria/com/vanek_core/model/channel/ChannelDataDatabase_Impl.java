/*
 * Builds and opens the Room database that holds a single ChannelData table. createOpenHelper wraps
 * a RoomOpenHelper delegate that creates, drops, validates and opens the schema, and passes it to
 * the SQLite open-helper factory from the configuration. onOpen stores the opened database and
 * starts the invalidation tracker, which watches only ChannelData. clearAllTables deletes every
 * row inside a transaction, then checkpoints and vacuums the file. channelDataDao lazily builds
 * one DAO per database instance and shares it with all callers.
 */
package com.obteria.com.vanek_core.model.channel;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDataDatabase_Impl extends ChannelDataDatabase {
  // Volatile so the unlocked null check in channelDataDao sees a DAO fully built by another
  // thread.
  private volatile ChannelDataDao _channelDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1. RoomOpenHelper checks the two strings passed
    // after the delegate against the hash stored in room_master_table when it opens an existing
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is ogcn, not id, so rows may share an id but never an ogcn. The nullable
        // columns here match the entries marked not-required in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelData` (`id` INTEGER NOT NULL, `ogcn` TEXT NOT NULL, `systemName` TEXT, `displayName` TEXT, `adult` INTEGER NOT NULL, `streaming` INTEGER NOT NULL, `networkStreaming` INTEGER NOT NULL, `pvrStreaming` INTEGER NOT NULL, `pvr` INTEGER NOT NULL, `seriesPvr` INTEGER NOT NULL, `recordTs` INTEGER NOT NULL, `tsDuration` INTEGER NOT NULL, `logo` TEXT, `logoInverted` TEXT, `isTV` INTEGER NOT NULL, `isHD` INTEGER, `tsStartDate` INTEGER, `isActive` INTEGER, `number` TEXT, `parentalRating` INTEGER, `timeshiftDuration` INTEGER NOT NULL, `noEpgAvailable` INTEGER NOT NULL, `channelType` INTEGER NOT NULL, PRIMARY KEY(`ogcn`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. The same string is passed to RoomOpenHelper below, so a
        // freshly created file matches it. INSERT OR REPLACE keeps a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c982d2f93f2673541888145e01d00954')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ChannelData`");
        // mCallbacks is null when no callbacks were registered, so each loop checks it first. Each
        // registered callback is told that the table was dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run, so both
        // happen with the database already in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS content-sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each entry gives the column name, its type, whether it is NOT NULL, and its primary-key
        // position. Only ogcn has position 1, so it alone forms the key. The capacity of 23 equals
        // the number of columns.
        final HashMap<String, TableInfo.Column> _columnsChannelData = new HashMap<String, TableInfo.Column>(23);
        _columnsChannelData.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("ogcn", new TableInfo.Column("ogcn", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("systemName", new TableInfo.Column("systemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("adult", new TableInfo.Column("adult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("streaming", new TableInfo.Column("streaming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("networkStreaming", new TableInfo.Column("networkStreaming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("pvrStreaming", new TableInfo.Column("pvrStreaming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("pvr", new TableInfo.Column("pvr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("seriesPvr", new TableInfo.Column("seriesPvr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("recordTs", new TableInfo.Column("recordTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("tsDuration", new TableInfo.Column("tsDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("logoInverted", new TableInfo.Column("logoInverted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("isTV", new TableInfo.Column("isTV", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("isHD", new TableInfo.Column("isHD", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("tsStartDate", new TableInfo.Column("tsStartDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("parentalRating", new TableInfo.Column("parentalRating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("timeshiftDuration", new TableInfo.Column("timeshiftDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("noEpgAvailable", new TableInfo.Column("noEpgAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelData.put("channelType", new TableInfo.Column("channelType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table has no foreign keys and no indices, so the live table must have none either
        // for the comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelData = new TableInfo("ChannelData", _columnsChannelData, _foreignKeysChannelData, _indicesChannelData);
        // Reads the columns of the live table. Any difference in name, type, nullability or key
        // position makes the comparison below false.
        final TableInfo _existingChannelData = TableInfo.read(_db, "ChannelData");
        if (!_infoChannelData.equals(_existingChannelData)) {
          // A failed result carries both the expected and the found description. RoomOpenHelper
          // then fails the open instead of running against a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "ChannelData(com.obteria.com.vanek_core.model.channel.ChannelData).\n"
                  + " Expected:\n" + _infoChannelData + "\n"
                  + " Found:\n" + _existingChannelData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c982d2f93f2673541888145e01d00954", "34b8bedbb5cf7bc5a2c6957c49a6d88d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete helper. The callback runs only when a
    // readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only writes to
    // ChannelData notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChannelData");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and vacuum all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChannelData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens even if the delete failed. FULL moves the WAL
      // contents into the main file so that VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the caller still holds an outer
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChannelDataDao channelDataDao() {
    // Double-checked locking: a fast path without the lock, then a re-check under it. Two threads
    // racing on the first call therefore receive the same DAO.
    if (_channelDataDao != null) {
      return _channelDataDao;
    } else {
      synchronized(this) {
        if(_channelDataDao == null) {
          _channelDataDao = new ChannelDataDao_Impl(this);
        }
        return _channelDataDao;
      }
    }
  }
}
