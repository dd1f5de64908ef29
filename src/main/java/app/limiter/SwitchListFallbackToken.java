package app.limiter;

import app.reflect.TypeHolder;

import java.util.List;

/**
 * Type token for reading a list of BandSettings as a fallback.
 */
class SwitchListFallbackToken extends TypeHolder<List<BandSettings>> {
    public SwitchListFallbackToken() {}
}
