/* Shim (Room CursorUtil): getColumnIndexOrThrow, under the other name the merged classes give it. */
package support;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class ThemeViewModel {
    public static int getColumnIndex(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }
}
