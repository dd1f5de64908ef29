package app.limiter;

import app.reflect.TypeHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Type token for the switch flag passed to loadSwitchFlags.
 */
class AtomicBooleanSyncToken extends TypeHolder<AtomicBoolean> {
    public AtomicBooleanSyncToken() {}
}
