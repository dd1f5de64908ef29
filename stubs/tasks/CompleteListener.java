/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services tasks name the first commit carries. */
package tasks;

import java.util.concurrent.Executor;

public class CompleteListener {
    public CompleteListener(Executor executor, Object listener) {
    }
}
