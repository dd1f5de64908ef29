/* Shim (AndroidX SupportSQLiteStatement): i is bindLong, k is executeUpdateDelete. */
package x1;

import androidx.sqlite.db.SupportSQLiteStatement;

import sqlite.StatementBinder;

public final class g_2 extends StatementBinder {
    public g_2(SupportSQLiteStatement statement) {
        super(statement);
    }

    public void i(int index, long value) {
        bindLong(index, value);
    }

    public int k() {
        return statement.executeUpdateDelete();
    }
}
