/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries. */
package app.task;

public interface TaskContinuation {
    Object then(Task task);
}
