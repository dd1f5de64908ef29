/*
 * Handles Save in the rename dialog. Taps within a second of the last accepted one are ignored,
 * and the typed name is sanitized. The dialog stays open when the name is empty or already stored;
 * otherwise a result Bundle is sent under the edit-dialog request key and the dialog is dismissed.
 * The EditText and the EditDialog are reached through EditDialogShowListener. The debounce time is
 * stored on the EditDialog, so it carries over when a new listener is built on a later show.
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

public final class EditSaveClickListener implements View.OnClickListener {

    public final DialogInterface dialog;
    public final EditDialogShowListener dialogHolder;

    public EditSaveClickListener(EditDialogShowListener dialogHolder, DialogInterface dialog) {
        this.dialogHolder = dialogHolder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Spam click debouncer
        long now = SystemClock.elapsedRealtime();
        // Example: after a tap accepted at 5000 ms, a tap at 5600 ms (600 apart) returns here,
        // while one at 6100 ms passes; lastClickTime starts at 0 and elapsedRealtime counts from
        // boot, so the first tap normally passes.
        if (now - dialogHolder.fragment.lastClickTime < 1000) return;
        dialogHolder.fragment.lastClickTime = SystemClock.elapsedRealtime();

        // Input Validation
        String rawName = InputSanitizer.sanitize(dialogHolder.nameInput.getText().toString());
        // The input is invalid when sanitize gives null or an empty string, or when the field
        // itself is empty. The field is then cleared and the hint restored, and since dismiss is
        // not called the dialog stays up.
        if (rawName == null || rawName.length() == 0 || TextUtils.isEmpty(dialogHolder.nameInput.getText())) {
            // Clear Text
            dialogHolder.nameInput.setText("");
            // Revert/reset Hint text
            dialogHolder.nameInput.setHint(R.string.enter_save_name);
            // Keep dialog open
        } // Input Validation
        else {
            // If title unchanged, treat as success and close
            if (!dialogHolder.fragment.title.equals(rawName)) {
                // Check name availability
                FavoriteViewModel viewModel = dialogHolder.fragment.viewModel;
                boolean nameTaken;
                // The existence check holds the view model's own lock, not the fragment's lock.
                synchronized (viewModel.lock) {
                    nameTaken = viewModel.repository.titleExists(rawName);
                }
                // A taken name is written back in sanitized form with the cursor at its end, and a
                // toast asks for another name; returning here keeps the dialog open.
                if (nameTaken) {
                    dialogHolder.nameInput.setText(rawName);
                    dialogHolder.nameInput.setSelection(rawName.length()); // Put cursor at the end
                    Toast.makeText(dialogHolder.fragment.L().getApplicationContext(), R.string.request_another_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The result carries the tag on_click_save, the list position from the dialog
                // arguments and the sanitized name, under the same arg_position and arg_title keys
                // that showEditDialog used.
                Bundle result = new Bundle();
                result.putString("io.github.sampledev.glycoxkey_bundle_edit_dialog_result", "on_click_save");
                result.putInt("arg_position", dialogHolder.fragment.position);
                result.putString("arg_title", rawName);
                dialogHolder.fragment.m().X(result, "io.github.sampledev.glycoxkey_request_from_edit_dialog");
                dialog.dismiss();
            }
            else {
                // A name equal to the current title skips the existence check and sends the same
                // result.
                Bundle result = new Bundle();
                result.putString("io.github.sampledev.glycoxkey_bundle_edit_dialog_result", "on_click_save");
                result.putInt("arg_position", dialogHolder.fragment.position);
                result.putString("arg_title", rawName);
                dialogHolder.fragment.m().X(result, "io.github.sampledev.glycoxkey_request_from_edit_dialog");
                dialog.dismiss();
            }

        }
    }
}
