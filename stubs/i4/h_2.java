/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package i4;

public final class h_2 {
    public h_2(l_2 executor, app.task.TaskContinuation continuation, m_2 result, int flag) {
    }
}
