package androidx.room

/** A Room database. */
typealias c0_2 = RoomDatabase
