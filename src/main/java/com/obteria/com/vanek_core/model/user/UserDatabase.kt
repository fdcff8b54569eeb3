/*
 * Room database containing the User table and handing out its data access object.
 */
package com.obteria.com.vanek_core.model.user

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [User::class], version = 1)
abstract class UserDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

}
