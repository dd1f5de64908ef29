package app.limiter;

import app.reflect.TypeHolder;

import java.util.List;

/**
 * Type token for reading a list of BandSettings.
 */
class SwitchListToken extends TypeHolder<List<BandSettings>> {
    public SwitchListToken() {}
}
