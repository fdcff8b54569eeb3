package com.obteria.com.vanek_core.model.user

import androidx.room.RoomDatabase

/**
 * Abstract; a concrete subclass has to provide userDao() and the database itself.
 */
abstract class UserDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

}
