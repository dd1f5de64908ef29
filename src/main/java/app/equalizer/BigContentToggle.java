/*
 * Flips the global effect on/off state while holding the service's state lock, keeping
 * BigContentReceiver disabled for the duration. Mode 1 and the default path run the same sequence:
 * set GlycoService.ready, disable the receiver, toggle, enable the receiver again, then clear
 * ready. When a main screen listener exists, the toggle goes through its on/off switch so the UI
 * shows the change. Otherwise the service applies the inverted state itself.
 */
package app.equalizer;

import android.content.ComponentName;
import android.content.pm.PackageManager;


import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;
import io.github.zennozo.glycox.service.BigContentReceiver;

public final class BigContentToggle {
    public final int mode;
    public final GlycoService service;

    public BigContentToggle(GlycoService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    /**
     * Any mode other than 1 takes the default branch, which runs the same toggle inline.
     */
    public final void perform() {
        switch (mode) {
            case 1:
                toggleBigContentReceiver();
                break;
            default:
                synchronized (service.stateLock) {
                    // ready is true for the whole sequence, so a call that finds it already set
                    // returns without toggling.
                    if (!GlycoService.ready) {
                        GlycoService.ready = true;

                        // The receiver stays disabled while the effect state changes
                        PackageManager pm = service.getPackageManager();
                        ComponentName cn = new ComponentName(service, BigContentReceiver.class);
                        service.getApplicationContext().getPackageManager().getComponentEnabledSetting(cn);
                        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                        if (GlycoService.mainListener != null) {
                            if (GlycoService.enabled) {
                                ((GlycoMain) GlycoService.mainListener).offOnSwitch.setChecked(/*checked*/false);
                            } else {
                                ((GlycoMain) GlycoService.mainListener).offOnSwitch.setChecked(/*checked*/true);
                            }
                        } else {
                            service.applyEffectState(!GlycoService.enabled, true);
                        }

                        service.getApplicationContext().getPackageManager().getComponentEnabledSetting(cn);
                        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                        GlycoService.ready = false;
                    }
                }
                break;
        }
    }

    /**
     * Java monitors are reentrant, so a nested call on the same thread gets past stateLock. The
     * ready flag set inside the lock is what makes that nested call skip.
     */
    public void toggleBigContentReceiver() {
        synchronized (service.stateLock) {
            if (!GlycoService.ready) {
                GlycoService.ready = true;

                // The receiver stays disabled while the effect state changes
                PackageManager pm = service.getPackageManager();
                ComponentName cn = new ComponentName(service, BigContentReceiver.class);
                service.getApplicationContext().getPackageManager().getComponentEnabledSetting(cn);
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                if (GlycoService.mainListener != null) {
                    // The switch is set to the inverse of enabled; for example, enabled true
                    // unchecks it. enabled itself is not changed here.
                    if (GlycoService.enabled) {
                        ((GlycoMain) GlycoService.mainListener).offOnSwitch.setChecked(/*checked*/false);
                    } else {
                        ((GlycoMain) GlycoService.mainListener).offOnSwitch.setChecked(/*checked*/true);
                    }
                } else {
                    // With no main screen, the service applies !enabled directly, with true as the
                    // second argument.
                    service.applyEffectState(!GlycoService.enabled, true);
                }

                service.getApplicationContext().getPackageManager().getComponentEnabledSetting(cn);
                // The receiver is enabled only after the toggle. DONT_KILL_APP keeps the app
                // process running through both component state changes.
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                // Cleared last so the next toggle can proceed.
                GlycoService.ready = false;
            }
        }
    }
}
