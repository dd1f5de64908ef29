/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries. */
package app.task;

public class Task {
    public boolean canceled;
    private Exception exception;

    public boolean isSuccessful() {
        return !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
