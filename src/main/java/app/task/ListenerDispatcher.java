/*
 * Receives a LimiterModel and decides whether to queue work on its executor, depending on which
 * constructor built it. Kind 0 reacts only to success, 1 to any result, 2 only to a failure that
 * was not cancelled, and 3 only to cancellation. Each branch checks target while holding lock,
 * then queues the work on the executor after releasing the lock, instead of calling the target
 * directly.
 */
package app.task;

import java.util.concurrent.Executor;

import app.bridge.BridgeExecutor;
import app.core.DispatchRunnable;

public final class ListenerDispatcher implements ResultListener {
    // Set by the constructor used; picks the handling in dispatch.
    public final int kind;
    public final Executor executor;
    public final Object lock;

    public final Object target;

    public ListenerDispatcher(BridgeExecutor executor, ForwardingListener listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public ListenerDispatcher(Executor executor, CompletionListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public ListenerDispatcher(Executor executor, FailureListener listener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    /**
     * The ignored int exists only to tell this overload apart from the first one, which takes the
     * same executor and listener types. Passing any value produces kind 3 instead of 0.
     */
    public ListenerDispatcher(BridgeExecutor executor, ForwardingListener listener, int ignored) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    /**
     * Kind 0: a successful model queues a DeferredClearRunnable, which then cancels the target's
     * own task on the executor.
     */
    private void handleSuccess(LimiterModel model) {
        if (!model.succeeded) return;
        synchronized (lock) {
            if (target == null) return;
        }
        executor.execute(new DeferredClearRunnable(this));
    }

    private void handleCompletion(LimiterModel model) {
        synchronized (lock) {
            if (target == null) return;
        }
        executor.execute(new DispatchRunnable(this, 24, model));
    }

    /**
     * Kind 2 skips models that are cancelled and models that succeeded, so only a plain failure
     * queues code 25.
     */
    private void handleFailure(LimiterModel model) {
        if (model.isCancelled()) return;
        if (model.succeeded) return;
        synchronized (lock) {
            if (target == null) return;
        }
        executor.execute(new DispatchRunnable(this, 25, model));
    }

    @Override
    public void dispatch(LimiterModel model) {
        switch (kind) {
            case 0:
                handleSuccess(model);
                return;
            case 1:
                handleCompletion(model);
                return;
            case 2:
                handleFailure(model);
                return;
            default:
                if (!model.isCancelled()) return;
                synchronized (this.lock) {
                    if (this.target == null) return;
                }
                executor.execute(new DispatchRunnable(this, 26, model));
                return;
        }
    }
}
