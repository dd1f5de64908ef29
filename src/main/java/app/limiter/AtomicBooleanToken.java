/*
 * Supplies the AtomicBoolean Type that load uses to parse the stored switch flags.
 */
package app.limiter;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.atomic.AtomicBoolean;

class AtomicBooleanToken extends TypeToken<AtomicBoolean> {
    public final java.lang.reflect.Type type = getType();

    public AtomicBooleanToken() {}
}
