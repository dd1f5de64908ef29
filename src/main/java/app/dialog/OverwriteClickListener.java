/*
 * Handles the overwrite dialog's button click: after a one-second throttle kept in the fragment's
 * lastClickTime, it packs the fragment's position with a result marker into a bundle, passes it to
 * fragment.m().X under the overwrite request key, then calls fragment.R(false, false).
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;

public final class OverwriteClickListener implements DialogInterface.OnClickListener {
  public final FavoritesFragment.OverwriteDialog fragment;

  public OverwriteClickListener(final FavoritesFragment.OverwriteDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final DialogInterface d, final int i) {
    // Ignore repeated clicks within one second.
    if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000L) return;

    fragment.lastClickTime = SystemClock.elapsedRealtime();

    final Bundle res = new Bundle();
    res.putString("io.github.sampledev.glycoxkey_bundle_overwrite_dialog_result", "on_click_overwrite");
    res.putInt("arg_position", fragment.position);
    fragment.m().X(res, "io.github.sampledev.glycoxkey_request_from_overwrite_dialog");
    fragment.R(false, false);
  }
}
