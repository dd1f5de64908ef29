/* Shim (Room SharedSQLiteStatement): a is acquire, c is release, over the served class. */
package t1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import x1.g_2;

public abstract class h0_2 extends SharedSQLiteStatement {
    public h0_2(RoomDatabase database) {
        super(database);
    }

    @Override
    public abstract String createQuery();

    public g_2 a() {
        return new g_2(acquire());
    }

    public void c(g_2 statement) {
        release(statement.statement);
    }
}
