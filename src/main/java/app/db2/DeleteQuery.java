/*
 * Reusable delete statement whose SQL text createQuery() picks from kind.
 */
package app.db2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import text.StringTable;

public final class DeleteQuery extends SharedSQLiteStatement {
    public final int kind;

    public DeleteQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Kinds 0 and 1 need one bound value and kinds 2 and 3 need two, bound in the order their
        // placeholders appear; any other kind takes its SQL from StringTable entry 5597.
        switch (this.kind) {
            case 0:
                return "DELETE From events WHERE appEIDPID = ?";
            case 1:
                return "DELETE From analytics_events WHERE appEIDPID = ?";
            case 2:
                return "DELETE From blocked_users WHERE appEidPid = ? AND pid = ?";
            case 3:
                return "DELETE From prospect_drafts WHERE appEIDPID = ? AND id = ?";
            default:
                return StringTable.get(5597);
        }
    }
}
