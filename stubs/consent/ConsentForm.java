/* Stand-in (consent SDK internal): the User Messaging Platform is not served; a plain declaration of the name the first commit's merged class carries. */
package consent;

import java.util.concurrent.atomic.AtomicReference;

public class ConsentForm {
    public final AtomicReference loadListener = new AtomicReference();
    public final AtomicReference dismissListener = new AtomicReference();
    public app.core.thread.ConsentInfo.Storage store;

    public void close() {
    }
}
