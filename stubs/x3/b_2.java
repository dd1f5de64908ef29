/* Shim (Room DBUtil): T is query(database, query, false, null). */
package x3;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import t1.d0_2;
import t1.z_2;

public final class b_2 {
    public static Cursor T(z_2 database, d0_2 query) {
        return DBUtil.query(database, query, false, null);
    }
}
