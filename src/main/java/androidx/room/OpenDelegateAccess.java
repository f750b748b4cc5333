package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

/** The protected state of a Room database that app.db.RoomOpenDelegate drives: its callbacks, connection and invalidation tracker. */
public final class OpenDelegateAccess {
    private OpenDelegateAccess() {
    }

    public static List<? extends RoomDatabase.Callback> callbacks(RoomDatabase database) {
        return database.mCallbacks;
    }

    public static void setDatabase(RoomDatabase database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }

    public static void initInvalidationTracker(RoomDatabase database, SupportSQLiteDatabase db) {
        database.internalInitInvalidationTracker(db);
    }
}
