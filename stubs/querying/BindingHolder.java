/* Shim (Room DBUtil): query(database, query, false, null), under the other name the merged classes give it. */
package querying;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import persistence.SupportDatabase;
import persistence.SupportStatement;

public final class BindingHolder {
    public static Cursor query(SupportDatabase database, SupportStatement query) {
        return DBUtil.query(database, query, false, null);
    }
}
