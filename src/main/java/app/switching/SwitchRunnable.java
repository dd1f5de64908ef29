package app.switching;

import app.ui.LimiterFragment;

/**
 * Scrolls the limiter page back to where it was before its switch changed.
 */
public final class SwitchRunnable implements Runnable {
    public final LimiterFragment fragment;
    public final int scrollY;
    public final int kind;

    public SwitchRunnable(LimiterFragment fragment, int scrollY, int kind) {
        this.fragment = fragment;
        this.scrollY = scrollY;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The view may be gone by the time this runs; a null scroll view skips the restore.
        if (fragment.scrollView != null) {
            fragment.scrollView.scrollTo(0, scrollY);
        }
    }
}
