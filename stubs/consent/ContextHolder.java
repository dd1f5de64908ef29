/* Stand-in (consent SDK internal): the User Messaging Platform is not served; a plain declaration of the name the first commit's merged class carries. */
package consent;

import java.util.concurrent.Executor;

public class ContextHolder {
    public Executor executor = Runnable::run;
}
