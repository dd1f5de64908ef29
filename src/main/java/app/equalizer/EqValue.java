/*
 * Named float setting with integer bounds; value stays mutable so seek bar changes can be written
 * back into it.
 */
package app.equalizer;

public final class EqValue {
    public final String name;
    public float value;
    public final int min;
    public final int max;

    public EqValue(String name, float value, int min, int max) {
        this.name = name;
        this.value = value;
        this.min = min;
        this.max = max;
    }
}
