/* Stand-in (library internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private or does not ship it. */
package d1;

import android.widget.TextView;

public class i_2 {
    public i_2(TextView textView) {
    }
}
