package app.limiter;

import typeinfo.TypeCapture;

/**
 * Captures int[] as the target type for parsing stored band levels.
 */
class BandLevelsTypeToken extends TypeCapture<int[]> {
    public BandLevelsTypeToken() {
    }
}
