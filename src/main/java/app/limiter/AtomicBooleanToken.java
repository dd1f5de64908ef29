package app.limiter;

import app.reflect.TypeHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Type token so Gson can read the switch flag as an AtomicBoolean.
 */
class AtomicBooleanToken extends TypeHolder<AtomicBoolean> {
    public AtomicBooleanToken() {}
}
