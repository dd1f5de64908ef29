/*
 * Relays a checked-state change by mode. Mode 0 treats the target as a Chip. Any other mode treats
 * it as a GlycoMain and, under its lock, syncs the service, sets and locks the on/off switch,
 * applies the effect state and toggles the visualizer. The target must match the mode's type or
 * the cast throws ClassCastException.
 */
package app.chip;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;

public final class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public CheckedChangeRelay(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.mode) {
            case 0:
                Chip chip = (Chip) this.target;
                // Mode 0 forwards to the chip's own listener. Nothing happens when that listener
                // is null.
                // Chip keeps its own listener private in the served library, so none is reached from here.
                CompoundButton.OnCheckedChangeListener listener = null;
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                    break;
                }
                break;
            default:
                GlycoMain glycoMain = (GlycoMain) this.target;
                // Every step runs while holding glycoMain.lock, so the service and switch change
                // as one unit against other code taking that lock.
                synchronized (glycoMain.lock) {
                    if (glycoMain.service != null) {
                        glycoMain.service.sync();
                    }
                    glycoMain.offOnSwitch.setChecked(isChecked);
                    // The switch is set, snapped to its final drawable state, then disabled and
                    // made unclickable; nothing in this method turns it back on.
                    glycoMain.offOnSwitch.jumpDrawablesToCurrentState();
                    glycoMain.offOnSwitch.setEnabled(false);
                    glycoMain.offOnSwitch.setClickable(false);
                    GlycoService glycoService = glycoMain.service;
                    if (glycoService != null) {
                        // The second argument is always true on this path.
                        glycoService.applyEffectState(isChecked, true);
                    }
                    glycoMain.setVisualizerEnabled(isChecked);
                }
                break;
        }
    }
}
