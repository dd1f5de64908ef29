/* Stand-in (consent SDK internal): the User Messaging Platform is not served; a plain declaration of the name the first commit's merged class carries. */
package actions;

public final class ActionTask implements Runnable {
    public ActionTask(String action, String args, consent.ActionHandler[] handlers, int kind, int flags) {
    }

    @Override
    public void run() {
    }
}
