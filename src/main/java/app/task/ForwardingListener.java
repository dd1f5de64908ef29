/*
 * Implements three listener interfaces for a wrapped ServiceFactory and LimiterModel. dispatch
 * puts a DispatchRunnable, carrying this listener and the incoming result, on the stored executor;
 * it uses code 22 when flag is 0 and 23 otherwise. An exception is passed directly to the task's
 * setException on the calling thread.
 */
package app.task;

import java.util.concurrent.Executor;

import app.core.DispatchRunnable;

public final class ForwardingListener implements ResultListener, ServiceProvider, FailureListener {

    // Selects which variant DispatchRunnable runs for a result.
    public final int flag;
    public final Executor executor;

    public final ServiceFactory listener;
    public final LimiterModel task;

    public ForwardingListener(Executor executor, ServiceFactory listener, LimiterModel task, int flag) {
        this.flag = flag;
        this.executor = executor;
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void dispatch(LimiterModel result) {
        switch (flag) {
            case 0:
                executor.execute(new DispatchRunnable(this, 22, result));
                return;
            default:
                executor.execute(new DispatchRunnable(this, 23, result));
                return;
        }
    }

    @Override
    public void forwardException(Exception e) {
        task.setException(e);
        return;
    }
}
