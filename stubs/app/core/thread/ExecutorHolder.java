/* Stand-in (library internal): a plain declaration of a name the first commit's code carries; no served library holds it. */
package app.core.thread;

public final class ExecutorHolder {
    public static InlineExecutor inline;
}
