/* Stand-in (kotlinx.coroutines internal): only the coroutine branch that R8 merged into ParamsQueryTask names it, and the app never takes that branch; a plain declaration. */
package l6;

/** The empty coroutine context. */
public final class k_2 {
    public static final Object j = new Object();
}
