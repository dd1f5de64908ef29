/*
 * Holds the ten compressor parameters of one band as floats, which Gson serializes under the
 * single-letter keys a to j. Each value lives in a volatile field, and every getter and setter
 * also synchronizes on the instance. A read or write of one field therefore never overlaps another
 * accessor on the same object. Values are stored exactly as given, with no range, NaN or ordering
 * checks.
 */
package app.limiter;

import com.google.gson.annotations.SerializedName;

public final class BandSettings {

    /**
     * Keys a to j follow the constructor's parameter order. MultibandCompressor.load rewrites
     * older stored key names into these letters, so changing a key here breaks loading of saved
     * settings.
     */
    @SerializedName("a")
    private volatile float attack;

    @SerializedName("b")
    private volatile float release;

    @SerializedName("c")
    private volatile float ratio;

    @SerializedName("d")
    private volatile float threshold;

    @SerializedName("e")
    private volatile float knee;

    @SerializedName("f")
    private volatile float noise;

    @SerializedName("g")
    private volatile float expander;

    @SerializedName("h")
    private volatile float preGain;

    @SerializedName("i")
    private volatile float postGain;

    @SerializedName("j")
    private volatile float preEq;

    /**
     * Arguments map one-to-one onto the fields in key order a to j. The class has no no-argument
     * constructor, so Gson does not run this constructor when parsing, and a key missing from the
     * JSON leaves its field at 0.0f.
     */
    public BandSettings(float attack, float release, float ratio, float threshold, float knee, float noise, float expander, float preGain, float postGain, float preEq) {
        this.attack = attack;
        this.release = release;
        this.ratio = ratio;
        this.threshold = threshold;
        this.knee = knee;
        this.noise = noise;
        this.expander = expander;
        this.preGain = preGain;
        this.postGain = postGain;
        this.preEq = preEq;
    }

    /**
     * Copies the field inside the monitor and returns the copy. Each getter below follows the same
     * pattern for its own field.
     */
    public final float getAttack() {
        float value;
        synchronized (this) {
            value = this.attack;
        }
        return value;
    }

    public final float getExpander() {
        float value;
        synchronized (this) {
            value = this.expander;
        }
        return value;
    }

    public final float getKnee() {
        float value;
        synchronized (this) {
            value = this.knee;
        }
        return value;
    }

    public final float getNoise() {
        float value;
        synchronized (this) {
            value = this.noise;
        }
        return value;
    }

    public final float getPostGain() {
        float value;
        synchronized (this) {
            value = this.postGain;
        }
        return value;
    }

    public final float getPreGain() {
        float value;
        synchronized (this) {
            value = this.preGain;
        }
        return value;
    }

    public final float getRatio() {
        float value;
        synchronized (this) {
            value = this.ratio;
        }
        return value;
    }

    public final float getRelease() {
        float value;
        synchronized (this) {
            value = this.release;
        }
        return value;
    }

    public final float getThreshold() {
        float value;
        synchronized (this) {
            value = this.threshold;
        }
        return value;
    }

    public final float getPreEq() {
        float value;
        synchronized (this) {
            value = this.preEq;
        }
        return value;
    }

    /**
     * Stores any float unchanged under the instance monitor, as do the other setters. Callers must
     * keep values in range themselves, for example a non-negative attack time.
     */
    public final void setAttack(float value) {
        synchronized (this) {
            this.attack = value;
        }
    }

    public final void setExpander(float value) {
        synchronized (this) {
            this.expander = value;
        }
    }

    public final void setKnee(float value) {
        synchronized (this) {
            this.knee = value;
        }
    }

    public final void setNoise(float value) {
        synchronized (this) {
            this.noise = value;
        }
    }

    public final void setPostGain(float value) {
        synchronized (this) {
            this.postGain = value;
        }
    }

    public final void setPreGain(float value) {
        synchronized (this) {
            this.preGain = value;
        }
    }

    public final void setRatio(float value) {
        synchronized (this) {
            this.ratio = value;
        }
    }

    public final void setRelease(float value) {
        synchronized (this) {
            this.release = value;
        }
    }

    public final void setThreshold(float value) {
        synchronized (this) {
            this.threshold = value;
        }
    }

    public final void setPreEq(float value) {
        synchronized (this) {
            this.preEq = value;
        }
    }
}
