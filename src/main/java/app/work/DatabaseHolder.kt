package app.work

import androidx.room.RoomDatabase

/** A work DAO: the database its queries run on. */
interface DatabaseHolder {
    val database: RoomDatabase
}
