package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** A shared statement: a takes the compiled statement, c hands it back. */
public abstract class k0_2 extends f_2 {
    public k0_2(RoomDatabase database) {
        super(database);
    }

    public final SupportSQLiteStatement a() {
        return acquire();
    }

    public final void c(SupportSQLiteStatement statement) {
        release(statement);
    }
}
