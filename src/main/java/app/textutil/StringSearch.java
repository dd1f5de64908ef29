/*
 * Static string helpers: a substring search over any CharSequence with optional case folding, and
 * extraction of the text after the last dot.
 */
package app.textutil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class StringSearch extends StringBase {

    // Index of string in sequence at or after startIndex, optionally ignoring case; -1 if absent.
    public static final int indexOf2(CharSequence sequence, String string, int startIndex, boolean ignoreCase) {
        int from = startIndex;
        // The case-sensitive String case uses String.indexOf, which treats a negative start as 0
        // and returns -1 when the pattern is absent.
        if (!ignoreCase && sequence instanceof String) {
            startIndex = ((String) sequence).indexOf(string, from);
        } else {
            int length = sequence.length();
            if (from < 0) {
                from = 0;
            }

            boolean isString = sequence instanceof String;
            // The range runs from the clamped start up to the sequence length inclusive, so an
            // empty pattern can match at the end.
            IntProgression range = new IntRange(from, length > sequence.length() ? sequence.length() : length);

            if (isString) {
                // When from is past range.getLast() the loop never runs and the result is -1.
                for (int index = from; index <= range.getLast(); index++) {
                    String text = (String) sequence;
                    // regionMatches returns false when the window runs past the end, so positions
                    // near the end need no bounds check here. For example, searching "Hello" for
                    // "LL" ignoring case fails at 0 and 1 and returns 2.
                    boolean matches = !ignoreCase
                            ? string.regionMatches(0, text, index, string.length())
                            : string.regionMatches(ignoreCase, 0, text, index, string.length());
                    if (matches) {
                        return index;
                    }
                    if (index == range.getLast()) {
                        break;
                    }
                }

                startIndex = -1;
            } else {
                for (int index = from; index <= range.getLast(); index++) {

                    boolean matches = false;
                    int offset = 0;

                    while (true) {
                        if (offset >= string.length()) {
                            matches = true;
                            break;
                        }
                        // The window must fit inside the sequence; otherwise this index cannot
                        // match.
                        if (index < 0 || string.length() + index > sequence.length()) {
                            break;
                        }

                        char expected = string.charAt(offset);
                        char actual = sequence.charAt(index + offset);
                        if (expected != actual) {
                            if (!ignoreCase) {
                                break;
                            }

                            // Comparing the upper-case forms, and then the lower-case forms of
                            // those, catches letters whose case mappings are not symmetric.
                            char upperExpected = Character.toUpperCase(expected);
                            char upperActual = Character.toUpperCase(actual);
                            if (upperExpected != upperActual && Character.toLowerCase(upperExpected) != Character.toLowerCase(upperActual)) {
                                break;
                            }
                        }

                        ++offset;
                    }

                    if (matches) {
                        return index;
                    }
                    // Ending the loop at range.getLast() keeps the index++ from overflowing when last
                    // is Integer.MAX_VALUE.
                    if (index == range.getLast()) {
                        break;
                    }
                }

                startIndex = -1;
            }
        }

        return startIndex;
    }

    // Part after the last '.', or the whole string when there is none.
    public static String substringAfterLastDot(String string) {
        // Kotlin's Intrinsics throws NullPointerException for a null string; the second call
        // checks the same value again.
        Intrinsics.checkNotNullParameter(string, "<this>");
        Intrinsics.checkNotNullParameter(string, "missingDelimiterValue");
        char delimiter = '.';
        String missingDelimiterValue = string;
        // Searching back from the last character finds the last dot: for "file.tar.gz" the index
        // is 8 and the result is "gz".
        int index = string.lastIndexOf(delimiter, string.length() - 1);
        // With no dot, the input comes back unchanged.
        if (index == -1) {
            string = missingDelimiterValue;
            return string;
        }

        // A trailing dot yields an empty result.
        String result = string.substring(index + 1, string.length());
        Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        string = result;
        return string;
    }
}
