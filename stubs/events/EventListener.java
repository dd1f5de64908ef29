/* Stand-in (library internal): a plain declaration of a name the first commit's code carries; no served library holds it. */
package events;

import app.core.thread.Outcome;

public interface EventListener {
    void deliver(Outcome outcome);
}
