package app.limiter;

import app.reflect.TypeHolder;

import java.util.List;

/**
 * Type token for item lists stored with long limiter field names.
 */
class AttackItemListToken extends TypeHolder<List<GlobalSettings>> {
    public AttackItemListToken() {}
}
