/*
 * Gives load the List<GlobalSettings> Type for legacy items after their keys shift.
 */
package app.limiter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LegacyItemListToken extends TypeToken<List<GlobalSettings>> {
    public final java.lang.reflect.Type type = getType();

    public LegacyItemListToken() {}
}
