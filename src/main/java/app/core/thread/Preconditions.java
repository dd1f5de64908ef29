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
    /** A menu dialog is open, so another is not opened over it. */
    public static boolean busy;
    /** A permission dialog is open, so the visualizer stays off behind it. */
    public static boolean dialogShowing;

    /**
     * Only static members, so no instance is ever made.
     */
    private Preconditions() {
    }

    /** Throws NullPointerException for a null reference, and returns it otherwise. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            // Thrown without a message.
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The same check as checkNotNull, under another name.
     */
    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }
}
