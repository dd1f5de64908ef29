/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package d;

/** Kind 23 shows the loaded form of a form manager; the stand-in loads none. */
public final class j_2 implements Runnable {
    public j_2(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
