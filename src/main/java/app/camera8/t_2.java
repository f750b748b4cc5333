package app.camera8;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

public final class t_2 {
    private t_2() {
    }

    /** The index of the named column; throws when the cursor has no such column. */
    public static int u(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
