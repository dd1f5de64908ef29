/* Stand-in (Google Mobile Ads internal): the ads debug menu's share action that R8 merged into MultiActionDialogListener; the app never builds that listener. A plain declaration. */
package core;

import share.IntentLauncher;

public final class AppContext {
    public static final AppContext instance = new AppContext();
    public final IntentLauncher intentLauncher = new IntentLauncher();
}
