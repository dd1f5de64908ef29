/* Shim (Room RoomSQLiteQuery): b is acquire, m is release. */
package t1;

import androidx.room.RoomSQLiteQuery;

import persistence.SupportStatement;

public final class d0_2 extends SupportStatement {
    private d0_2(RoomSQLiteQuery query) {
        super(query);
    }

    public static d0_2 b(String sql, int argumentCount) {
        return new d0_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void m() {
        release();
    }
}
