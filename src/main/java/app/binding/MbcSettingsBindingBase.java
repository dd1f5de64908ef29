package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Base of the fragment_collection_object bindings: the container and the label and value text of
 * each of its eleven parameters (dp gain, attack, expander, knee, noise, post gain, pre gain,
 * ratio, release, threshold, pre-EQ).
 */
public abstract class MbcSettingsBindingBase extends a1.f_2 {
    public final LinearLayout container;
    public final View[] labels = new View[11];
    public final View[] values = new View[11];

    /**
     * pairs holds 22 views, a label then a value for each parameter in the listed order. Extra
     * views are ignored, and fewer throw.
     */
    public MbcSettingsBindingBase(View view, LinearLayout container, View... pairs) {
        super(view);
        this.container = container;
        for (int i = 0; i < 11; i++) {
            labels[i] = pairs[2 * i];
            values[i] = pairs[2 * i + 1];
        }
    }
}
