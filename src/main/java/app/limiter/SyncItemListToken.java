/*
 * Gives importSettings the List<GlobalSettings> Type for parsing imported items.
 */
package app.limiter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SyncItemListToken extends TypeToken<List<GlobalSettings>> {
    public final java.lang.reflect.Type type = getType();

    public SyncItemListToken() {}
}
