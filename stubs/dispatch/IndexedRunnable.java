/* Stand-in (consent SDK internal): the User Messaging Platform is not served; a plain declaration of the name the first commit's merged class carries. */
package dispatch;

public final class IndexedRunnable implements Runnable {
    public IndexedRunnable(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
