/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package appset;

import android.content.Context;

import app.task.Task;

public final class AppSetIdStore {
    public static AppSetIdStore instance;

    public AppSetIdStore(Context context) {
    }

    public Task load() {
        return new Task();
    }
}
