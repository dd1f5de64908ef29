/* Shim (Room RoomDatabase): the name the first commit's merged classes give the served RoomDatabase, with the members they call handed on to it. */
package t1;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public abstract class z_2 extends RoomDatabase {
    /** The invalidation tracker, as the merged classes reach it. */
    public final Tracker e = new Tracker();

    /** assertNotSuspendingTransaction(). */
    public void b() {
        assertNotSuspendingTransaction();
    }

    /** beginTransaction(). */
    public void c() {
        beginTransaction();
    }

    /** setTransactionSuccessful(). */
    public void k() {
        setTransactionSuccessful();
    }

    /** endTransaction(). */
    public void i() {
        endTransaction();
    }

    public final class Tracker {
        /** createLiveData(tables, false, query): the query's result, run again when a table changes. */
        public f0_2 b(String[] tables, Callable query) {
            LiveData live = getInvalidationTracker().createLiveData(tables, false, query);
            return new f0_2(live);
        }
    }
}
