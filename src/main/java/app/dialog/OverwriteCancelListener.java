/*
 * Handles Cancel in OverwriteDialog. Each tap calls R(false, false) on that dialog fragment, with
 * no debounce, unlike the limit dialog's handler.
 */
package app.dialog;

import android.content.DialogInterface;

public final class OverwriteCancelListener implements DialogInterface.OnClickListener {

    public final FavoritesFragment.OverwriteDialog fragment;

    public OverwriteCancelListener(FavoritesFragment.OverwriteDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        fragment.R(false, false);
    }
}
