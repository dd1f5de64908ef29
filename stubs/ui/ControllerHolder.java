/* Stand-in (consent SDK internal): the User Messaging Platform is not served; a plain declaration of the name the first commit's merged class carries. */
package ui;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public class ControllerHolder implements consent.ActionHandler {
    @Override
    public Executor getExecutor() {
        return Runnable::run;
    }

    @Override
    public boolean handleAction(String action, JSONObject args) {
        return false;
    }
}
