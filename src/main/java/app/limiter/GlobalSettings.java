/*
 * Holds five global float settings with fixed defaults, each in a volatile field that is read and
 * written under the instance monitor. Gson stores them under keys a to e.
 */
package app.limiter;

import com.google.gson.annotations.SerializedName;

public final class GlobalSettings {

    @SerializedName("a")
    private volatile float mixLevel;

    @SerializedName("b")
    private volatile float holdTime;

    @SerializedName("c")
    private volatile float maxValue;

    @SerializedName("d")
    private volatile float minValue;

    @SerializedName("e")
    private volatile float offset;

    /**
     * No check ties minValue to maxValue, so setters can leave the minimum above the maximum.
     */
    public GlobalSettings() {
        this.mixLevel = 1.0f;
        this.holdTime = 200.0f;
        this.maxValue = 100.0f;
        this.minValue = -12.0f;
        this.offset = 0.0f;
    }

    /**
     * Accessor names differ from field names. getValue and setValue use mixLevel, getStep and
     * setStep use holdTime, and getMaximum and getMinimum use maxValue and minValue.
     */
    public final float getValue() {
        float value;
        synchronized (this) {
            value = this.mixLevel;
        }
        return value;
    }

    public final float getOffset() {
        float value;
        synchronized (this) {
            value = this.offset;
        }
        return value;
    }

    public final float getMaximum() {
        float value;
        synchronized (this) {
            value = this.maxValue;
        }
        return value;
    }

    public final float getStep() {
        float value;
        synchronized (this) {
            value = this.holdTime;
        }
        return value;
    }

    public final float getMinimum() {
        float value;
        synchronized (this) {
            value = this.minValue;
        }
        return value;
    }

    /**
     * Setters accept any float without range checks.
     */
    public final void setValue(float value) {
        synchronized (this) {
            this.mixLevel = value;
        }
    }

    public final void setOffset(float value) {
        synchronized (this) {
            this.offset = value;
        }
    }

    public final void setMaximum(float value) {
        synchronized (this) {
            this.maxValue = value;
        }
    }

    public final void setStep(float value) {
        synchronized (this) {
            this.holdTime = value;
        }
    }

    public final void setMinimum(float value) {
        synchronized (this) {
            this.minValue = value;
        }
    }
}
