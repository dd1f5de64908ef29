/*
 * Gson type token whose type field describes int[] for import.
 */
package app.limiter;

import com.google.gson.reflect.TypeToken;

class EqGainsTypeToken extends TypeToken<int[]> {
    public final java.lang.reflect.Type type = getType();

    public EqGainsTypeToken() {
    }
}
