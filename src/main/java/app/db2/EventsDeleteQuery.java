package app.db2;

import androidx.room.RoomDatabase;
import androidx.room.f_2;

import text.StringTable;

public final class EventsDeleteQuery extends f_2 {
    public final int kind;

    public EventsDeleteQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // androidx.room.f_2
    public final String b() {
        // Only kind 0 has inline SQL; any other kind falls back to a StringTable entry.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `events` WHERE `appEIDPID` = ?";
            default:
                return StringTable.get(5604);
        }
    }
}
