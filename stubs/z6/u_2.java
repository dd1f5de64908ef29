/* Shim (Room CursorUtil): e is getColumnIndexOrThrow. */
package z6;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class u_2 {
    public static int e(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }
}
