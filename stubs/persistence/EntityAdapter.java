/* Shim (Room entity adapter): the other name the merged classes give it. */
package persistence;

import androidx.room.RoomDatabase;

public abstract class EntityAdapter extends t1.d_2 {
    public EntityAdapter(RoomDatabase database) {
        super(database);
    }
}
