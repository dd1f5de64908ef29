package app.limiter;

import app.reflect.TypeHolder;

import java.util.List;

/**
 * Type token for item lists passed to loadItems.
 */
class SyncItemListToken extends TypeHolder<List<GlobalSettings>> {
    public SyncItemListToken() {}
}
