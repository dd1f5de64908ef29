/*
 * Holds the List<BandSettings> Type captured by TypeToken, for passing to Gson.
 */
package app.limiter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SwitchListFallbackToken extends TypeToken<List<BandSettings>> {
    public final java.lang.reflect.Type type = getType();

    public SwitchListFallbackToken() {}
}
