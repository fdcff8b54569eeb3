/*
 * Room database at schema version 1 whose only entity is ChannelData, with channelDataDao as its
 * access point.
 */
package com.obteria.com.vanek_core.model.channel;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(version = 1, entities = {ChannelData.class})
public abstract class ChannelDataDatabase extends RoomDatabase {
    public abstract ChannelDataDao channelDataDao();
}
