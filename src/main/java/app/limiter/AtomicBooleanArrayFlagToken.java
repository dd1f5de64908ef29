package app.limiter;

import app.reflect.TypeHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Type token for reading an array of AtomicBoolean switch flags.
 */
class AtomicBooleanArrayFlagToken extends TypeHolder<AtomicBoolean[]> {
    public AtomicBooleanArrayFlagToken() {}
}
