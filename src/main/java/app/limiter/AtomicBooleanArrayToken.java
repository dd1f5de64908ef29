package app.limiter;

import app.reflect.TypeHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Type token for reading an array of AtomicBoolean flags.
 */
class AtomicBooleanArrayToken extends TypeHolder<AtomicBoolean[]> {
    public AtomicBooleanArrayToken() {}
}
