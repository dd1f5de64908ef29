package equalizerview;

/**
 * One equalizer band as a list row shows it: its level, the level as text and the frequency label.
 */
public final class BandItem {
    public int level;
    public String levelText;
    public String label;

    /**
     * Leaves level at 0 and both texts null.
     */
    public BandItem() {
    }

    public BandItem(int level, String levelText, String label) {
        this.level = level;
        this.levelText = levelText;
        this.label = label;
    }
}
