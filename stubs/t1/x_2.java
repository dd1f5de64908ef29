/* Shim (Room RoomDatabase.Builder): d is the callback list, b is build; hands on to Room.databaseBuilder. */
package t1;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.List;

public final class x_2 {
    private final Context context;
    private final Class<? extends RoomDatabase> databaseClass;
    private final String name;
    public List<RoomDatabase.Callback> d;

    public x_2(Context context, Class<? extends RoomDatabase> databaseClass, String name) {
        this.context = context;
        this.databaseClass = databaseClass;
        this.name = name;
    }

    /**
     * Only the callbacks in d are passed on to Room's builder, and a null d adds none.
     */
    public RoomDatabase b() {
        RoomDatabase.Builder<? extends RoomDatabase> builder = Room.databaseBuilder(context, databaseClass, name);
        if (d != null) {
            for (RoomDatabase.Callback callback : d) {
                builder.addCallback(callback);
            }
        }
        return builder.build();
    }
}
