package app.limiter;

import app.reflect.TypeHolder;

import java.util.List;

/**
 * Type token for reading a list of BandSettings when syncing.
 */
class SwitchListSyncToken extends TypeHolder<List<BandSettings>> {
    public SwitchListSyncToken() {}
}
