/* Stand-in (kotlinx.coroutines internal): only the coroutine branch that R8 merged into ParamsQueryTask names it, and the app never takes that branch; a plain declaration. */
package app.core.thread;

/** handleCoroutineException. */
public final class e0_2 {
    public static void l(Object context, Throwable exception) {
        // The context is ignored here; kotlinx.coroutines first hands the error to the context's
        // CoroutineExceptionHandler.
        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
    }
}
