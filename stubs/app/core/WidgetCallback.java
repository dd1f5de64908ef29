/* Stand-in (library internal): a plain declaration of a name the first commit's code carries; no served library holds it. */
package app.core;

public interface WidgetCallback {
    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);
}
