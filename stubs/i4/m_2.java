/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package i4;

import java.util.ArrayList;
import java.util.List;

public class m_2 extends app.task.Task {
    public final Listeners b = new Listeners();

    public void e(Exception exception) {
        setException(exception);
    }

    public void f(Object result) {
    }

    public void i() {
    }

    public static final class Listeners {
        public final List listeners = new ArrayList();

        public void b(Object listener) {
            listeners.add(listener);
        }
    }
}
