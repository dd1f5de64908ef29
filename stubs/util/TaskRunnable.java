/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services tasks name the first commit carries. */
package util;

public class TaskRunnable implements Runnable {
    public TaskRunnable(tasks.LimiterModel task, Object job, int kind) {
    }

    @Override
    public void run() {
    }
}
