/* Shim (Room RoomDatabase): the other name the merged classes give it. */
package persistence;

public abstract class SupportDatabase extends t1.z_2 {
}
