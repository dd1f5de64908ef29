/*
 * Validates the save name typed into the save dialog and passes it on only when no saved item
 * already has that title. Clicks are throttled through the fragment's lastClickTime. An empty name
 * clears the field and shows a hint. A taken name shows a toast and leaves the dialog open.
 * Otherwise the title goes into a bundle passed to m().X and the dialog is dismissed.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.core.thread.InputSanitizer;
import app.favorite.FavoriteViewModel;

import io.github.zennozo.glycox.R;

public final class SaveClickListener implements View.OnClickListener {
  public final DialogInterface        dialog;
  public final SaveDialogShowListener holder;

  public SaveClickListener(final SaveDialogShowListener holder, final DialogInterface dialog) {
    this.holder = holder;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    // Ignore repeated clicks within one second.
    if (SystemClock.elapsedRealtime() - holder.fragment.lastClickTime < 1000L) return;

    // The time is recorded before validation, so a rejected name also starts the one-second
    // window.
    holder.fragment.lastClickTime = SystemClock.elapsedRealtime();

    final String name = InputSanitizer.sanitize(holder.nameInput.getText().toString());
    if ((name == null) || (name.length() == 0) || TextUtils.isEmpty(holder.nameInput.getText())) {
      holder.nameInput.setText("");
      holder.nameInput.setHint(R.string.enter_save_name);
      return;
    }

    final FavoriteViewModel viewModel = holder.fragment.viewModel;
    final boolean taken;
    // The title lookup runs under the view model's lock, so it cannot overlap other code that
    // holds the same lock.
    synchronized (viewModel.lock) {
      taken = viewModel.repository.titleExists(name);
    }

    if (taken) {
      // Writes the sanitized name back and puts the caret at its end, so the user edits exactly
      // what would have been saved.
      holder.nameInput.setText(name);
      holder.nameInput.setSelection(name.length());
      Toast.makeText(
          holder.fragment.L().getApplicationContext(),
          R.string.request_another_name,
          Toast.LENGTH_SHORT
      ).show();
    } else {
      final Bundle res = new Bundle();
      res.putString("io.github.sampledev.glycoxkey_bundle_save_dialog_result", "on_click_save");
      res.putString("arg_title", name);
      holder.fragment.m().X(res, "io.github.sampledev.glycoxkey_request_from_save_dialog");
      dialog.dismiss();
    }
  }
}
