/*
 * Reusable delete statement that binds one key taken from the entity passed to d() and reports how
 * many rows were removed.
 */
package app.db2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.domain.db.dto.DBAccount;

import text.StringTable;

public final class EventsDeleteQuery extends SharedSQLiteStatement {
    public final int kind;

    public EventsDeleteQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `events` WHERE `appEIDPID` = ?";
            default:
                return StringTable.get(5604);
        }
    }

    /** Deletes the given row by its key (an event's appEIDPID for kind 0, else an account's id); returns the rows deleted. */
    public final int d(Object entity) {
        // The cast follows kind, so passing an account with kind 0, or an event with any other
        // kind, throws ClassCastException before a statement is acquired.
        String key = this.kind == 0 ? ((PrireRoEvent) entity).getAppEIDPID() : ((DBAccount) entity).getId();
        SupportSQLiteStatement statement = acquire();
        try {
            // A null key binds SQL NULL; with the kind 0 query, appEIDPID = NULL matches no row,
            // so the result is 0.
            if (key == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, key);
            }
            return statement.executeUpdateDelete();
        } finally {
            // Releasing in finally hands the shared statement back even when execution throws.
            release(statement);
        }
    }
}
