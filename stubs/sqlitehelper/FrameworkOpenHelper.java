/* Stand-in (AndroidX internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private. */
package sqlitehelper;

import android.content.Context;

import room.OpenCallback;
import sqlite.OpenHelper;

public class FrameworkOpenHelper implements OpenHelper {
    public FrameworkOpenHelper(Context context, String name, OpenCallback callback, boolean useNoBackupDirectory) {
    }
}
