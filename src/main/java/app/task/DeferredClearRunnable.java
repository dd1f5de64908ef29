/*
 * Runs on the dispatcher's executor. While holding the dispatcher's lock, it cancels the task of
 * the ForwardingListener target; when the target is null it returns without doing anything.
 */
package app.task;

public final class DeferredClearRunnable implements Runnable {
    public final ListenerDispatcher owner;

    public DeferredClearRunnable(ListenerDispatcher dispatcher) {
        owner = dispatcher;
    }

    @Override
    public void run() {
        ForwardingListener listener;
        synchronized (owner.lock) {
            listener = (ForwardingListener) owner.target;
            if (owner.target != null) {
                listener.task.cancel();
                return;
            } else {
                return;
            }
        }
    }
}
