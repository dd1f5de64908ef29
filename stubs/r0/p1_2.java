/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package r0;

/**
 * Kind 3 runs a consent information request: with no network and no form to show it succeeds at
 * once, stores the status "not required" (1) where the consent information reads it when no
 * status is stored yet (a stored decision stays), and runs the success listener. Other kinds run
 * nothing.
 */
public final class p1_2 implements Runnable {
    private final Object context;
    private final Object success;
    private final int kind;

    public p1_2(Object source, Object context, Object request, Object success, Object failure, int kind, int flags) {
        this.context = context;
        this.success = success;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3 && success instanceof Runnable) {
            android.content.SharedPreferences stored = ((android.content.Context) context).getSharedPreferences("consent_info", 0);
            if (!stored.contains("consent_status")) {
                stored.edit().putInt("consent_status", 1).apply();
            }
            ((Runnable) success).run();
        }
    }
}
