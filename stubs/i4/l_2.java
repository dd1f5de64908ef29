/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package i4;

import java.util.concurrent.Executor;

public class l_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
