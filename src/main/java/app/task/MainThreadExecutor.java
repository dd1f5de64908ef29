/*
 * An Executor that passes each command to a MainHandler built on the application's main Looper.
 */
package app.task;

import android.os.Looper;

import java.util.concurrent.Executor;

import handler.MainHandler;

public final class MainThreadExecutor implements Executor {

    public final MainHandler handler = new MainHandler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }

}
