/* Stand-in (consent SDK internal): the User Messaging Platform is not served; a plain declaration of the name the first commit's merged class carries. */
package consent;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface ActionHandler {
    Executor getExecutor();

    boolean handleAction(String action, JSONObject args);
}
