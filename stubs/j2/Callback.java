/* Shim (Room RoomDatabase.Callback): the name the first commit gives it. */
package j2;

import androidx.room.RoomDatabase;

public class Callback extends RoomDatabase.Callback {
}
