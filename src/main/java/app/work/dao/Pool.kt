package app.work.dao

import androidx.room.RoomDatabase
import app.collection.ListMap

/** The work-spec DAO: its database, and the tag and progress lists it fills for the given work ids. */
interface Pool {
    val database: RoomDatabase
    fun loadTags(map: ListMap<String, ArrayList<Any?>>)
    fun loadProgress(map: ListMap<String, ArrayList<Any?>>)
}
