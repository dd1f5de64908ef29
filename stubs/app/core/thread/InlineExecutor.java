/* Stand-in (library internal): a plain declaration of a name the first commit's code carries; no served library holds it. */
package app.core.thread;

import java.util.concurrent.Executor;

public class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
