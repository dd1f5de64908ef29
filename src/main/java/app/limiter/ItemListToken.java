/*
 * Gives load the List<GlobalSettings> Type for items already in short-key format.
 */
package app.limiter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ItemListToken extends TypeToken<List<GlobalSettings>> {
    public final java.lang.reflect.Type type = getType();

    public ItemListToken() {}
}
