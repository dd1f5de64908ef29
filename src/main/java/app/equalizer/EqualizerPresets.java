/*
 * Holds a fixed table of fourteen equalizer presets as a name array and a band-level matrix that
 * line up by index, so presetNames[i] labels presetBands[i].
 */
package app.equalizer;

public final class EqualizerPresets {

    public final short presetCount;

    public final String[] presetNames;

    public final int[][] presetBands;

    public EqualizerPresets() {
        short presets = (short) 14;
        this.presetCount = (short) presets;
        // Each row has ten band values, and the row at index 4 is all 50s. Adding a row needs a
        // matching name and a new presetCount.
        this.presetBands = new int[][]{
                {60, 60, 50, 50, 50, 50, 50, 50, 60, 60},
                {63, 63, 60, 60, 43, 43, 60, 60, 60, 60},
                {60, 55, 50, 55, 50, 55, 60, 55, 60, 55},
                {69, 61, 57, 50, 50, 41, 43, 42, 48, 51},
                {50, 50, 50, 50, 50, 50, 50, 50, 50, 50},
                {55, 52, 50, 50, 50, 50, 55, 52, 55, 45},
                {65, 55, 45, 55, 65, 65, 55, 50, 35, 30},
                {69, 65, 60, 50, 45, 45, 50, 55, 63, 69},
                {60, 55, 50, 40, 35, 35, 55, 60, 73, 79},
                {47, 48, 53, 54, 63, 63, 51, 48, 44, 42},
                {55, 65, 69, 60, 55, 50, 50, 50, 55, 60},
                {28, 54, 72, 56, 41, 68, 41, 64, 75, 89},
                {69, 66, 54, 40, 42, 57, 62, 69, 69, 69},
                {96, 92, 70, 50, 45, 45, 50, 50, 50, 50}
        };
        // Must stay in the same order as presetBands.
        this.presetNames = new String[]{"Normal", "Classical1", "Classical2","Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop1", "Pop2", "Pop3", "Rock", "Bass Boost"};
    }
}
