/*
 * Holds the runtime Type for AtomicBoolean[] in type, ready to pass to Gson.
 */
package app.limiter;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.atomic.AtomicBoolean;

class AtomicBooleanArrayFlagToken extends TypeToken<AtomicBoolean[]> {
    public final java.lang.reflect.Type type = getType();

    public AtomicBooleanArrayFlagToken() {}
}
