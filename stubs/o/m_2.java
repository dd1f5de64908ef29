/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package o;

import app.core.thread.y0_2;

/** Kind 18: a retried consent request finished. */
public final class m_2 implements Runnable {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (target instanceof y0_2) {
            ((y0_2) target).b(false);
        }
    }
}
