/* Shim (Room entity adapter): a shared statement that binds an entity; d is bind. */
package t1;

import androidx.room.RoomDatabase;

import sqlite.StatementBinder;
import x1.g_2;

public abstract class d_2 extends h0_2 {
    public d_2(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(StatementBinder statement, Object entity);

    public void d(g_2 statement, Object entity) {
        bind(statement, entity);
    }
}
