package app.refresh;

import app.ui.LimiterFragment;

/**
 * Kind 29: after the limiter page's values change, shows its four limiter rows as active while the
 * custom values are on and as inactive otherwise.
 */
public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final LimiterFragment fragment;

    public RefreshRunnable(int kind, LimiterFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A null switch is taken to mean the views are gone, so nothing is coloured.
        if (fragment.bypassSwitch == null) {
            return;
        }
        int color = fragment.bypassSwitch.isChecked() ? fragment.activeColor : fragment.inactiveColor;
        // Only the first four rows change; the fifth, output gain, keeps its colour.
        for (int i = 0; i < 4; i++) {
            fragment.labelViews[i].setTextColor(color);
            fragment.valueViews[i].setTextColor(color);
        }
    }
}
