/* Stand-in (library internal): a plain declaration of a name the first commit's code carries; no served library holds it. */
package app.core.thread;

import java.util.concurrent.Executor;

public final class WrappingExecutor implements Executor {
    public final Executor executor;

    public WrappingExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
