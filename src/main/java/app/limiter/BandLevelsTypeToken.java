/*
 * Gson type token whose type field describes int[] for parsing.
 */
package app.limiter;

import com.google.gson.reflect.TypeToken;

class BandLevelsTypeToken extends TypeToken<int[]> {
    public final java.lang.reflect.Type type = getType();

    public BandLevelsTypeToken() {
    }
}
