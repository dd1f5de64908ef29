package app.core.thread;

/** Cleans a favourite's name as typed: control characters go, and so does the space around it. */
public final class InputSanitizer {
    public static String sanitize(String name) {
        if (name == null) {
            return null;
        }
        // Control characters go before trimming, so "a\tb" becomes "ab" and "  a  " becomes "a".
        return name.replaceAll("\\p{Cntrl}", "").trim();
    }
}
