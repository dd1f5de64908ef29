package app.limiter;

import typeinfo.TypeCapture;

/**
 * Captures int[] as the target type for parsing custom gains.
 */
class EqGainsTypeToken extends TypeCapture<int[]> {
    public EqGainsTypeToken() {
    }
}
