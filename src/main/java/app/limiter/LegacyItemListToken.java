package app.limiter;

import app.reflect.TypeHolder;

import java.util.List;

/**
 * Type token for the item list after renaming keys in the oldest stored format.
 */
class LegacyItemListToken extends TypeHolder<List<GlobalSettings>> {
    public LegacyItemListToken() {}
}
