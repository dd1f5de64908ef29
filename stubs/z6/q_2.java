/* Stand-in (kotlinx.coroutines internal): only the coroutine branch that R8 merged into ParamsQueryTask names it, and the app never takes that branch; a plain declaration. */
package z6;

/** A coroutine dispatcher: x is isDispatchNeeded, w is dispatch. */
public abstract class q_2 {
    public abstract boolean x();

    public abstract void w(Object context, Runnable block);
}
