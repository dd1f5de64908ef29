/* Stand-in (AndroidX internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private. */
package pager;

import androidx.viewpager2.widget.ViewPager2;

public class PagerAccessibility {
    public ViewPager2 pager;
}
