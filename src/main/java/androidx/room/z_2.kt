package androidx.room

/** A callback told when a Room database is created, opened or destructively migrated. */
typealias z_2 = RoomDatabase.Callback
