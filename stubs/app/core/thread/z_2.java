/* Stand-in (data binding runtime): androidx.databinding's runtime is not served; a small working replacement of the members the generated bindings and their callers use: inflate a layout, map its views, run the bindings. */
package app.core.thread;

import android.text.TextUtils;
import android.widget.TextView;

/** The text binding adapter: sets the text when it differs. */
public final class z_2 {
    public static void p(TextView view, CharSequence text) {
        // Texts with equal characters but other spans are skipped here; the library's adapter
        // still sets them.
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
