/* Stand-in (library internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private or does not ship it. */
package s2;

import androidx.core.provider.FontsContractCompat;

import fontstyle.StyleReader;

/** Kind 7 reads a font's weight and style; the other kinds hold nothing. */
public final class f_2 implements StyleReader {
    public final int kind;
    public final Object target;

    public f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int getStartIndex(Object font) {
        return ((FontsContractCompat.FontInfo) font).getWeight();
    }

    @Override
    public boolean hasFlag(Object font) {
        return ((FontsContractCompat.FontInfo) font).isItalic();
    }
}
