/* Shim (AndroidX SupportSQLiteStatement): wraps the served statement under the names the merged classes bind with; their bindString takes the value first. */
package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

public class StatementBinder {
    public final SupportSQLiteStatement statement;

    public StatementBinder(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(String value, int index) {
        statement.bindString(index, value);
    }
}
