/* Shim (Room SharedSQLiteStatement): the other name the merged classes give it. */
package persistence;

import androidx.room.RoomDatabase;

public abstract class SharedStatement extends t1.h0_2 {
    public SharedStatement(RoomDatabase database) {
        super(database);
    }
}
