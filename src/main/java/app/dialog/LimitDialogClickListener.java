/*
 * Handles Close in the limit-reached dialog. A tap within 1000 ms of the last accepted one is
 * ignored; otherwise the time is stored on the dialog fragment and R(false, false) is called on
 * it.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.SystemClock;

public final class LimitDialogClickListener implements DialogInterface.OnClickListener {

    public final FavoritesFragment.LimitReachedDialog fragment;

    public LimitDialogClickListener(FavoritesFragment.LimitReachedDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Spam click debouncer
        long now = SystemClock.elapsedRealtime();
        if (now - fragment.lastClickTime < 1000) return;
        fragment.lastClickTime = SystemClock.elapsedRealtime();
        fragment.R(false, false);
    }
}
