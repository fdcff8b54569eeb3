/*
 * Declares Room access to the ChannelData table: an insert that replaces clashing rows and returns
 * the row id, a delete by entity, and observable reads of all rows or of one row by id.
 */
package com.obteria.com.vanek_core.model.channel;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ChannelDataDao {

    /**
     * With REPLACE, a row that clashes with an existing one on a unique key overwrites it instead
     * of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertChannelData(ChannelData channelData);

    @Delete
    void deleteChannelData(ChannelData channelData);

    @Query("SELECT * FROM ChannelData")
    LiveData<List<ChannelData>> getChannels();

    @Query("SELECT * FROM ChannelData WHERE id = :id")
    LiveData<ChannelData> getChannelDataById(String id);
}
