/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services tasks name the first commit carries. */
package tasks;

import java.util.ArrayList;
import java.util.List;

public class LimiterModel {
    public final List listeners = new ArrayList();
    private Object result;
    private boolean done;

    public void setResult(Object result) {
        this.result = result;
        this.done = true;
    }

    public boolean isSuccessful() {
        return done;
    }

    public Object getResult() {
        return result;
    }

    public void flush() {
    }
}
