/* Shim (AppCompat AlertDialog): the name the first commit's merged classes give the served AlertDialog; k is getButton. */
package i;

import android.content.Context;
import android.widget.Button;

public class l_2 extends androidx.appcompat.app.AlertDialog {
    public l_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Button k(int whichButton) {
        return getButton(whichButton);
    }
}
