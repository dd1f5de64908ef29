/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit carries, no ad logic. */
package signals;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public Object logContext;
    public Object logTarget;
    public final AtomicInteger initRetryCount = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();

    public void retryInitialize() {
    }
}
