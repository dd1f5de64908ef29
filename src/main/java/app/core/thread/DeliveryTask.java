/*
 * Runnable that pulls a value from a ResultSource when it runs and passes it to a ResultCallback2.
 */
package app.core.thread;

import j5.ResultCallback2;

public final class DeliveryTask implements Runnable {
    public final int kind;
    public final ResultCallback2 callback;
    public final ResultSource source;

    public DeliveryTask(ResultCallback2 callback, ResultSource source, int type) {
        this.kind = type;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final void run() {
        int type = this.kind;
        ResultCallback2 callback = this.callback;
        ResultSource source = this.source;

        // Every kind value, 0 or otherwise, takes the same path: source.get runs on the executing
        // thread and its result goes straight to callback.
        switch (type) {
            case 0:
                callback.onResult(source.get());
                return;
            default:
                callback.onResult(source.get());
                return;
        }
    }
}
