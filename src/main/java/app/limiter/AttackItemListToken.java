/*
 * Gives load the List<GlobalSettings> Type for items stored under long key names.
 */
package app.limiter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AttackItemListToken extends TypeToken<List<GlobalSettings>> {
    public final java.lang.reflect.Type type = getType();

    public AttackItemListToken() {}
}
