/*
 * Button handler for the main screen's dialogs, where the action fixed at construction picks the
 * response. Actions 0 and 1 do nothing, and 2 requests RECORD_AUDIO with request code 235. Action
 * 3, 5 and any other value clear Preconditions.dialogShowing; 4 also clears it and then launches
 * the notification permission request.
 */
package app.equalizer;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import app.core.thread.Preconditions;

import io.github.zennozo.glycox.glycohome.GlycoMain;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final GlycoMain main;

    public MainDialogClickListener(GlycoMain main, int action) {
        this.action = action;
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
            case 1:
                break;
            case 2: {
                String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
                ActivityCompat.requestPermissions(main, permissions, 235);
                break;
            }
            case 3:
                Preconditions.dialogShowing = false;
                return;
            case 4:
                Preconditions.dialogShowing = false;
                main.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            default:
                Preconditions.dialogShowing = false;
                return;
        }
    }
}
