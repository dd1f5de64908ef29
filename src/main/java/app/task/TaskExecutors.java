/*
 * Shared static executors: a MainThreadExecutor and a BridgeExecutor constructed with 1, both
 * created once when the class loads.
 */
package app.task;

import app.bridge.BridgeExecutor;

public abstract class TaskExecutors {

    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();
    public static final BridgeExecutor backgroundExecutor = new BridgeExecutor(1);

}
