/*
 * Handles the three kinds of click in the operation-mode dialog, chosen by the mode given at
 * construction: 0 dismisses, 1 applies the pending choice, and any other value records the tapped
 * row. The owning dialog holds the shared selectedMode, which list clicks write and the OK click
 * reads. Applying a mode sets GlycoService's static mode and saves it to preferences. If the
 * service is enabled, it also restarts the effect, with the activity's switch disabled meanwhile.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;

import app.equalizer.ActivityHost;

public final class DpModeClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the action in onClick; DpModeDialog builds one listener for the list with 2, and one
     * for each button with 1 and 0.
     */
    public final int mode;
    public final DpModeDialog owner;

    public DpModeClickListener(DpModeDialog owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        switch (this.mode) {
            case 0:     //cancel
                owner.dismiss();
                return;
            case 1:     //ok
                ActivityHost activityHost = owner.listener;
                int selectedMode = owner.selectedMode;
                final GlycoMain main = (GlycoMain)activityHost;
                // Takes the activity monitor and then main.lock, in that order, for the whole mode
                // change.
                synchronized (main) {
                    GlycoService service;
                    synchronized (main.lock) {
                        // selectedMode stays -1 until a row is tapped, so pressing OK without a
                        // tap changes nothing; a null service is skipped too.
                        if (selectedMode != -1 && (service = main.service) != null) {
                            int currentMode = GlycoService.operationMode;
                            // The row index maps through operationModes, e.g. row 1 gives
                            // operationModes[1]; only a value differing from the current mode is
                            // applied and saved.
                            final int newMode = GlycoService.operationModes[selectedMode];
                            if (currentMode != newMode) {
                                GlycoService.operationMode = newMode;

                                SharedPreferences preferences = service.prefs;
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("key_dp_mode", GlycoService.operationModes[selectedMode]);
                                editor.apply();

                                main.setSwitchEnabled(false);
                                main.getWindow().setFlags(16, 16);
                                // Turning the effect off and then on while muted reapplies it
                                // under the new mode.
                                if (main.service.isEnabled()) {
                                    main.service.setMuted(true);
                                    main.service.applyEffectState(false, false);
                                    main.service.applyEffectState(true, false);
                                    main.service.setMuted(false);
                                }
                                main.service.updatePresetNotification();
                                main.getWindow().clearFlags(16);
                                main.setSwitchEnabled(true);
                            }
                        }
                    }
                }
                owner.dismiss();
                return;
            default:
                // For list clicks, which is the tapped row position; a which of -1 is ignored.
                if (which != -1) owner.selectedMode = which;
        }
    }
}
