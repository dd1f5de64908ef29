/* Stand-in (consent SDK internal): the User Messaging Platform is not served; a plain declaration of the name the first commit's merged class carries. */
package consent;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(int kind, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
