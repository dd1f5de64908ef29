package app.core.thread;

import android.graphics.drawable.Drawable;

/**
 * The screen's shared UI state: the text colours and the seekbar thumb that MyApplication loads once
 * per process.
 */
public final class Preconditions {
    /** Text colour of a control while it is touched. */
    public static int activeColor;
    /** Text colour of a control at rest. */
    public static int normalColor;
    /** The seekbar thumb at rest. */
    public static Drawable activeThumb;
    public static Drawable thumbPressed;

    private Preconditions() {
    }
}
