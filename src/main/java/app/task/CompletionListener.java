/*
 * Callback that receives a LimiterModel through onComplete.
 */
package app.task;

public interface CompletionListener {
    public void onComplete(LimiterModel limiterModel);
}
