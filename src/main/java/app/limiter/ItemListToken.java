package app.limiter;

import app.reflect.TypeHolder;

import java.util.List;

/**
 * Type token for item lists stored in the current format.
 */
class ItemListToken extends TypeHolder<List<GlobalSettings>> {
    public ItemListToken() {}
}
