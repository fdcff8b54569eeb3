package com.obteria.com.vanek_core.model.user

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Flowable

@Dao
interface UserDao {

    /**
     * Emits the current rows on subscription and again after every change to the user table.
     */
    @Query("SELECT * FROM user")
    fun getAll(): Flowable<List<User>>

    /**
     * REPLACE overwrites a saved login with the same name and domain (the primary key).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User)

    @Delete
    fun deleteUser(user: User)

    @Query("DELETE FROM user")
    fun clearAllUsers()
}
