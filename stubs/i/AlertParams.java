/* Stand-in (AppCompat AlertController.AlertParams, kept private by the library): what an AlertDialog builder holds before create; e is the title, g the message. */
package i;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class AlertParams {
    public final Context context;
    public CharSequence e;
    public CharSequence g;
    public int iconId;
    public View view;
    public boolean cancelable = true;
    /** Text and listener of the positive, negative and neutral buttons, by -which - 1. */
    public final CharSequence[] buttonTexts = new CharSequence[3];
    public final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

    public AlertParams(Context context) {
        this.context = context;
    }
}
