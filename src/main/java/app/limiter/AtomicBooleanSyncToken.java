/*
 * Supplies the AtomicBoolean Type that importValues passes to Gson when reading flags.
 */
package app.limiter;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.atomic.AtomicBoolean;

class AtomicBooleanSyncToken extends TypeToken<AtomicBoolean> {
    public final java.lang.reflect.Type type = getType();

    public AtomicBooleanSyncToken() {}
}
