/* Stand-in (Google Mobile Ads internal): the ads debug menu's share action that R8 merged into MultiActionDialogListener; the app never builds that listener. A plain declaration. */
package share;

import android.content.Context;
import android.content.Intent;

public class IntentLauncher {
    public static void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
