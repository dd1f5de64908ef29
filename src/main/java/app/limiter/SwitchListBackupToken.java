/*
 * Keeps the runtime Type of List<BandSettings> in type for Gson deserialization.
 */
package app.limiter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SwitchListBackupToken extends TypeToken<List<BandSettings>> {
    public final java.lang.reflect.Type type = getType();

    public SwitchListBackupToken() {}
}
