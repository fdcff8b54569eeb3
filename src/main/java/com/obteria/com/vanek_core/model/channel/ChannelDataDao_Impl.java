/*
 * Implements ChannelDataDao on top of a RoomDatabase, turning ChannelData objects into rows of the
 * ChannelData table and back again. The constructor builds two adapters for writes. The insertion
 * adapter binds all 23 columns into an INSERT OR REPLACE, and the deletion adapter binds only ogcn
 * into a DELETE. Each write runs in its own transaction, which commits only if the adapter call
 * returns normally. The two reads return LiveData from the database's invalidation tracker, so the
 * query runs again whenever the ChannelData table changes. Both reads map a cursor row to
 * ChannelData the same way and use the shared converter for the start date and the channel type.
 */
package com.obteria.com.vanek_core.model.channel;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDataDao_Impl implements ChannelDataDao {
  // Database shared by every method: writes use its transactions, and reads use its invalidation
  // tracker and query helper.
  private final RoomDatabase __db;

  // Built once in the constructor and used by every insertChannelData call. Its bind fills all 23
  // placeholders from one ChannelData.
  private final EntityInsertionAdapter<ChannelData> __insertionAdapterOfChannelData;

  // One converter instance serves both directions. On write it turns Date into Long and the
  // channel type into an int, and on read it does the reverse.
  private final ChannelData.ChannelTypeConverter __channelTypeConverter = new ChannelData.ChannelTypeConverter();

  // Built once in the constructor. Its bind supplies only the ogcn value that the DELETE matches
  // on.
  private final EntityDeletionOrUpdateAdapter<ChannelData> __deletionAdapterOfChannelData;

  // Both adapters capture the given database here. No SQL runs until one of the DAO methods is
  // called.
  public ChannelDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelData = new EntityInsertionAdapter<ChannelData>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder positions, from id at 1 and ogcn at 2 through to
        // channelType at 23. Every index used in bind below must match this order, or values land
        // in the wrong columns.
        return "INSERT OR REPLACE INTO `ChannelData` (`id`,`ogcn`,`systemName`,`displayName`,`adult`,`streaming`,`networkStreaming`,`pvrStreaming`,`pvr`,`seriesPvr`,`recordTs`,`tsDuration`,`logo`,`logoInverted`,`isTV`,`isHD`,`tsStartDate`,`isActive`,`number`,`parentalRating`,`timeshiftDuration`,`noEpgAvailable`,`channelType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelData value) {
        // The id goes to position 1 with no null check.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable text column checks first and binds SQL
        // NULL instead. ogcn, systemName, displayName, logo, logoInverted and number all follow
        // this pattern.
        if (value.getOgcn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOgcn());
        }
        if (value.getSystemName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSystemName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        final int _tmp;
        // Primitive booleans are stored as integers, with true as 1 and false as 0. For example,
        // adult true binds 1 at position 5, and the read paths turn any non-zero value back into
        // true.
        _tmp = value.getAdult() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getStreaming() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getNetworkStreaming() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getPvrStreaming() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getPvr() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getSeriesPvr() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getRecordTs() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        stmt.bindLong(12, value.getTsDuration());
        if (value.getLogo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLogo());
        }
        if (value.getLogoInverted() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLogoInverted());
        }
        final int _tmp_7;
        _tmp_7 = value.isTV() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        // isHD is a nullable Boolean with three states: null becomes NULL, true becomes 1 and
        // false becomes 0. The read paths keep NULL apart from 0 by checking isNull before getInt.
        final Integer _tmp_8;
        if (value.isHD() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isHD() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_8);
        }
        // The converter turns the start date into a Long timestamp. When it returns null, the
        // column is set to NULL rather than to a number.
        final Long _tmp_9 = __channelTypeConverter.dateToTimestamp(value.getTsStartDate());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_9);
        }
        final Integer _tmp_10;
        // isActive uses the same three-state mapping as isHD: null, 1 or 0 at position 18.
        if (value.isActive() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isActive() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_10);
        }
        // number is stored as text, not as an integer column.
        if (value.getNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNumber());
        }
        // parentalRating is a nullable Integer, so a missing rating stays NULL and is not confused
        // with a rating of 0.
        if (value.getParentalRating() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getParentalRating());
        }
        // timeshiftDuration and noEpgAvailable are bound with no null handling. On read they are
        // not passed to the constructor but applied through setters afterwards.
        stmt.bindLong(21, value.getTimeshiftDuration());
        final int _tmp_11;
        _tmp_11 = value.getNoEpgAvailable() ? 1 : 0;
        stmt.bindLong(22, _tmp_11);
        // The converter maps the channel type to an integer, and the read paths pass that integer
        // back through integerToType to restore it.
        stmt.bindLong(23, __channelTypeConverter.typeToInteger(value.getChannelType()));
      }
    };
    // Deletes rows by ogcn alone, so the id and every other field of the passed object are
    // ignored.
    this.__deletionAdapterOfChannelData = new EntityDeletionOrUpdateAdapter<ChannelData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ChannelData` WHERE `ogcn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelData value) {
        // A null ogcn binds NULL, and since ogcn = NULL is never true in SQL, such a call deletes
        // nothing.
        if (value.getOgcn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOgcn());
        }
      }
    };
  }

  // Runs the insert inside its own transaction and returns the SQLite row id of the row just
  // written.
  @Override
  public Long insertChannelData(final ChannelData channelData) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfChannelData.insertAndReturnId(channelData);
      // Marking the transaction successful before endTransaction makes it commit. If bind or
      // insertAndReturnId throws, this line is skipped and the finally block rolls the insert
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, so no transaction is left open whether the insert succeeded or threw.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChannelData(final ChannelData channelData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the ogcn and executes the DELETE. The count of deleted rows it returns is
      // dropped, so a caller cannot tell whether any row matched.
      __deletionAdapterOfChannelData.handle(channelData);
      // As in insertChannelData, commit happens only when handle returned without throwing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns LiveData holding every ChannelData row. The list is rebuilt from a fresh query each
  // time the table changes while the LiveData is observed.
  @Override
  public LiveData<List<ChannelData>> getChannels() {
    final String _sql = "SELECT * FROM ChannelData";
    // Acquires a pooled query with zero arguments. It is kept for the whole life of the LiveData
    // and is released only in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker calls call again whenever ChannelData is written. The false argument means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChannelData"}, false, new Callable<List<ChannelData>>() {
      @Override
      public List<ChannelData> call() throws Exception {
        // The two trailing arguments mean the cursor is not copied into memory and no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the column order that SELECT * returns. A column that is missing makes the lookup
          // throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOgcn = CursorUtil.getColumnIndexOrThrow(_cursor, "ogcn");
          final int _cursorIndexOfSystemName = CursorUtil.getColumnIndexOrThrow(_cursor, "systemName");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
          final int _cursorIndexOfStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "streaming");
          final int _cursorIndexOfNetworkStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "networkStreaming");
          final int _cursorIndexOfPvrStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "pvrStreaming");
          final int _cursorIndexOfPvr = CursorUtil.getColumnIndexOrThrow(_cursor, "pvr");
          final int _cursorIndexOfSeriesPvr = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesPvr");
          final int _cursorIndexOfRecordTs = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTs");
          final int _cursorIndexOfTsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tsDuration");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfLogoInverted = CursorUtil.getColumnIndexOrThrow(_cursor, "logoInverted");
          final int _cursorIndexOfIsTV = CursorUtil.getColumnIndexOrThrow(_cursor, "isTV");
          final int _cursorIndexOfIsHD = CursorUtil.getColumnIndexOrThrow(_cursor, "isHD");
          final int _cursorIndexOfTsStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tsStartDate");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfParentalRating = CursorUtil.getColumnIndexOrThrow(_cursor, "parentalRating");
          final int _cursorIndexOfTimeshiftDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "timeshiftDuration");
          final int _cursorIndexOfNoEpgAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "noEpgAvailable");
          final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<ChannelData> _result = new ArrayList<ChannelData>(_cursor.getCount());
          // Each cursor row becomes one ChannelData, and rows are added in the order the cursor
          // returns them.
          while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpOgcn;
            _tmpOgcn = _cursor.getString(_cursorIndexOfOgcn);
            final String _tmpSystemName;
            _tmpSystemName = _cursor.getString(_cursorIndexOfSystemName);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpAdult;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAdult);
            _tmpAdult = _tmp != 0;
            final boolean _tmpStreaming;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStreaming);
            _tmpStreaming = _tmp_1 != 0;
            final boolean _tmpNetworkStreaming;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNetworkStreaming);
            _tmpNetworkStreaming = _tmp_2 != 0;
            final boolean _tmpPvrStreaming;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPvrStreaming);
            _tmpPvrStreaming = _tmp_3 != 0;
            final boolean _tmpPvr;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPvr);
            _tmpPvr = _tmp_4 != 0;
            final boolean _tmpSeriesPvr;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSeriesPvr);
            _tmpSeriesPvr = _tmp_5 != 0;
            final boolean _tmpRecordTs;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRecordTs);
            _tmpRecordTs = _tmp_6 != 0;
            final int _tmpTsDuration;
            _tmpTsDuration = _cursor.getInt(_cursorIndexOfTsDuration);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpLogoInverted;
            _tmpLogoInverted = _cursor.getString(_cursorIndexOfLogoInverted);
            final boolean _tmpIsTV;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTV);
            _tmpIsTV = _tmp_7 != 0;
            final Boolean _tmpIsHD;
            final Integer _tmp_8;
            // Nullable flags are read in two steps: isNull decides whether the value is null, and
            // otherwise getInt is taken and non-zero maps to true. For example, a stored 2 reads
            // as true, 0 as false and NULL as null.
            if (_cursor.isNull(_cursorIndexOfIsHD)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsHD);
            }
            if (_tmp_8 == null) {
              _tmpIsHD = null;
            } else {
              _tmpIsHD = _tmp_8 != 0;
            }
            final Long _tmp_9;
            // A NULL timestamp reaches the converter as null. Which Date, if any, that produces is
            // decided by fromTimestamp.
            if (_cursor.isNull(_cursorIndexOfTsStartDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfTsStartDate);
            }
            final Date _tmpTsStartDate;
            _tmpTsStartDate = __channelTypeConverter.fromTimestamp(_tmp_9);
            final Boolean _tmpIsActive;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsActive);
            }
            if (_tmp_10 == null) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _tmp_10 != 0;
            }
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final Integer _tmpParentalRating;
            // parentalRating keeps NULL as null instead of letting getInt turn it into 0.
            if (_cursor.isNull(_cursorIndexOfParentalRating)) {
              _tmpParentalRating = null;
            } else {
              _tmpParentalRating = _cursor.getInt(_cursorIndexOfParentalRating);
            }
            final ChannelData _item;
            // The constructor takes the first 20 columns in table order, from id to
            // parentalRating. The remaining three columns are applied with setters, so a new
            // column must be added both to the insert bind and to either these arguments or the
            // setters that follow.
            _item = new ChannelData(_tmpId,_tmpOgcn,_tmpSystemName,_tmpDisplayName,_tmpAdult,_tmpStreaming,_tmpNetworkStreaming,_tmpPvrStreaming,_tmpPvr,_tmpSeriesPvr,_tmpRecordTs,_tmpTsDuration,_tmpLogo,_tmpLogoInverted,_tmpIsTV,_tmpIsHD,_tmpTsStartDate,_tmpIsActive,_tmpNumber,_tmpParentalRating);
            final int _tmpTimeshiftDuration;
            _tmpTimeshiftDuration = _cursor.getInt(_cursorIndexOfTimeshiftDuration);
            _item.setTimeshiftDuration(_tmpTimeshiftDuration);
            final boolean _tmpNoEpgAvailable;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNoEpgAvailable);
            _tmpNoEpgAvailable = _tmp_11 != 0;
            _item.setNoEpgAvailable(_tmpNoEpgAvailable);
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfChannelType);
            // Reverses typeToInteger from the insert path, turning the stored integer back into a
            // channel type.
            _item.setChannelType(__channelTypeConverter.integerToType(_tmp_12));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup or mapping step throws.
          _cursor.close();
        }
      }

      // Releases the pooled statement only when this callable is garbage collected. Every run of
      // call reuses the same statement, so it cannot be released after a single query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns LiveData for the row whose id matches the given string. It is queried again whenever
  // ChannelData changes.
  @Override
  public LiveData<ChannelData> getChannelDataById(final String id) {
    final String _sql = "SELECT * FROM ChannelData WHERE id = ?";
    // One argument slot is reserved, and the id is bound once here. The LiveData therefore watches
    // the same id for its whole life, and a different id needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since id = NULL never matches, the LiveData then yields null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChannelData"}, false, new Callable<ChannelData>() {
      @Override
      public ChannelData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Uses the same name-based column lookup as getChannels, and the mapping below is
          // applied to at most one row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOgcn = CursorUtil.getColumnIndexOrThrow(_cursor, "ogcn");
          final int _cursorIndexOfSystemName = CursorUtil.getColumnIndexOrThrow(_cursor, "systemName");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
          final int _cursorIndexOfStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "streaming");
          final int _cursorIndexOfNetworkStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "networkStreaming");
          final int _cursorIndexOfPvrStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "pvrStreaming");
          final int _cursorIndexOfPvr = CursorUtil.getColumnIndexOrThrow(_cursor, "pvr");
          final int _cursorIndexOfSeriesPvr = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesPvr");
          final int _cursorIndexOfRecordTs = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTs");
          final int _cursorIndexOfTsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tsDuration");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfLogoInverted = CursorUtil.getColumnIndexOrThrow(_cursor, "logoInverted");
          final int _cursorIndexOfIsTV = CursorUtil.getColumnIndexOrThrow(_cursor, "isTV");
          final int _cursorIndexOfIsHD = CursorUtil.getColumnIndexOrThrow(_cursor, "isHD");
          final int _cursorIndexOfTsStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tsStartDate");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfParentalRating = CursorUtil.getColumnIndexOrThrow(_cursor, "parentalRating");
          final int _cursorIndexOfTimeshiftDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "timeshiftDuration");
          final int _cursorIndexOfNoEpgAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "noEpgAvailable");
          final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
          final ChannelData _result;
          // Only the first row is mapped, and any further matching rows are ignored. With no match
          // the result is null, not an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpOgcn;
            _tmpOgcn = _cursor.getString(_cursorIndexOfOgcn);
            final String _tmpSystemName;
            _tmpSystemName = _cursor.getString(_cursorIndexOfSystemName);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpAdult;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAdult);
            _tmpAdult = _tmp != 0;
            final boolean _tmpStreaming;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStreaming);
            _tmpStreaming = _tmp_1 != 0;
            final boolean _tmpNetworkStreaming;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNetworkStreaming);
            _tmpNetworkStreaming = _tmp_2 != 0;
            final boolean _tmpPvrStreaming;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPvrStreaming);
            _tmpPvrStreaming = _tmp_3 != 0;
            final boolean _tmpPvr;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPvr);
            _tmpPvr = _tmp_4 != 0;
            final boolean _tmpSeriesPvr;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSeriesPvr);
            _tmpSeriesPvr = _tmp_5 != 0;
            final boolean _tmpRecordTs;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRecordTs);
            _tmpRecordTs = _tmp_6 != 0;
            final int _tmpTsDuration;
            _tmpTsDuration = _cursor.getInt(_cursorIndexOfTsDuration);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpLogoInverted;
            _tmpLogoInverted = _cursor.getString(_cursorIndexOfLogoInverted);
            final boolean _tmpIsTV;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTV);
            _tmpIsTV = _tmp_7 != 0;
            final Boolean _tmpIsHD;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsHD)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsHD);
            }
            if (_tmp_8 == null) {
              _tmpIsHD = null;
            } else {
              _tmpIsHD = _tmp_8 != 0;
            }
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfTsStartDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfTsStartDate);
            }
            final Date _tmpTsStartDate;
            _tmpTsStartDate = __channelTypeConverter.fromTimestamp(_tmp_9);
            final Boolean _tmpIsActive;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsActive);
            }
            if (_tmp_10 == null) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _tmp_10 != 0;
            }
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final Integer _tmpParentalRating;
            if (_cursor.isNull(_cursorIndexOfParentalRating)) {
              _tmpParentalRating = null;
            } else {
              _tmpParentalRating = _cursor.getInt(_cursorIndexOfParentalRating);
            }
            // Same split as in getChannels: 20 columns go through the constructor, then
            // timeshiftDuration, noEpgAvailable and channelType are set afterwards.
            _result = new ChannelData(_tmpId,_tmpOgcn,_tmpSystemName,_tmpDisplayName,_tmpAdult,_tmpStreaming,_tmpNetworkStreaming,_tmpPvrStreaming,_tmpPvr,_tmpSeriesPvr,_tmpRecordTs,_tmpTsDuration,_tmpLogo,_tmpLogoInverted,_tmpIsTV,_tmpIsHD,_tmpTsStartDate,_tmpIsActive,_tmpNumber,_tmpParentalRating);
            final int _tmpTimeshiftDuration;
            _tmpTimeshiftDuration = _cursor.getInt(_cursorIndexOfTimeshiftDuration);
            _result.setTimeshiftDuration(_tmpTimeshiftDuration);
            final boolean _tmpNoEpgAvailable;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNoEpgAvailable);
            _tmpNoEpgAvailable = _tmp_11 != 0;
            _result.setNoEpgAvailable(_tmpNoEpgAvailable);
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfChannelType);
            _result.setChannelType(__channelTypeConverter.integerToType(_tmp_12));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so a failure during mapping does not leave the cursor open.
          _cursor.close();
        }
      }

      // Same deferred release as in getChannels: the bound statement stays alive as long as the
      // LiveData's callable does.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
