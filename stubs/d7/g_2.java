/* Stand-in (kotlinx.coroutines internal): only the coroutine branch that R8 merged into ParamsQueryTask names it, and the app never takes that branch; a plain declaration. */
package d7;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** A limited dispatcher: y takes its next queued task, l is the dispatcher under it. */
public abstract class g_2 {
    public static AtomicIntegerFieldUpdater p;
    public z6.q_2 l;

    public abstract Runnable y();
}
