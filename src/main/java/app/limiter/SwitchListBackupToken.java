package app.limiter;

import app.reflect.TypeHolder;

import java.util.List;

/**
 * Type token for reading a list of BandSettings from a backup.
 */
class SwitchListBackupToken extends TypeHolder<List<BandSettings>> {
    public SwitchListBackupToken() {}
}
