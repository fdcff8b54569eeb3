/*
 * Only the first call that creates the instance uses its argument. Later calls return the stored
 * instance whatever they pass.
 */
package com.obteria.com.vanek_core.utils

// Lazily creates a single instance with double-checked locking; the creator is released afterwards
open class SingletonHolder<out T, in A>(creator: (A) -> T)
{
    private var creator: ((A) -> T)? = creator
    /**
     * Volatile lets the first, unlocked read see an instance published by another thread.
     */
    @Volatile
    private var instance: T? = null
 
    fun getInstance(arg: A): T {
        val checkInstance = instance
        if (checkInstance != null)
            return checkInstance
        return synchronized(this) {
            val checkInstanceAgain = instance
            if (checkInstanceAgain != null) {
                checkInstanceAgain
            } else {
                // If creator throws, instance stays null and creator is kept, so the next call
                // tries again.
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
