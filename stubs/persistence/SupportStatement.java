/* Shim (Room RoomSQLiteQuery, a final class): wraps the served query; release hands it back to Room's pool. */
package persistence;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class SupportStatement implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    public SupportStatement(RoomSQLiteQuery query) {
        this.query = query;
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }

    public void release() {
        query.release();
    }
}
