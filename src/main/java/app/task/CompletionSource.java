package app.task;

public final class CompletionSource {
    public final LimiterModel task = new LimiterModel();

    // Completes the task with the exception unless it is already complete, then notifies listeners.
    public void setException(Exception e) {
        LimiterModel task = this.task;
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        // Check-and-set under the task lock, so a racing second completion returns without
        // overwriting the first.
        synchronized (task.lock) {
            if (task.completed) {
                return;
            }
            task.completed = true;
            task.exception = e;
        }
        task.listeners.flush(task);
    }
}
