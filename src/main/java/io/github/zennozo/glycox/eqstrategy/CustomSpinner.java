/*
 * A spinner that locks the main activity's screen orientation when tapped, before its dropdown
 * opens, and keeps a pending-click flag that is cleared once the window regains focus. The lock
 * reaches the activity through the listener set with setSpinnerEventsListener, so with no listener
 * a tap only sets the flag.
 */
package io.github.zennozo.glycox.eqstrategy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;
import app.equalizer.SettingsProvider;

import preset.PresetSpinnerHelper;

import events.ServiceFactory;

import io.github.zennozo.glycox.glycohome.GlycoMain;

/**
 * custom Spinner
 */
public class CustomSpinner extends AppCompatSpinner {
    /**
     * Set on every click and cleared only when the window gets focus back, so it stays true from a
     * tap until focus returns.
     */
    public boolean clickPending = false;

    /**
     * The listener is cast to SettingsProvider, and every kind (0, 1 or any other) locks the
     * orientation of the same activity, read from controller.settings cast to PresetSpinnerHelper.
     * Kinds 0 and 1 skip the lock when that activity is null, while the default branch calls it
     * directly.
     */
    @Override
    public final boolean performClick() {
        clickPending = true;
        // notify on listener
        ServiceFactory listener = this.listener;
        if (listener != null) {
            SettingsProvider controller = (SettingsProvider) listener;
            switch (controller.kind) {
                case 0:
                    Activity activity = (GlycoMain) ((PresetSpinnerHelper) controller.settings).main;
                    if (activity != null) {
                        // lock orientation
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    }
                    break;
                case 1:
                    activity = (GlycoMain) ((PresetSpinnerHelper) controller.settings).main;
                    if (activity != null) {
                        // lock orientation
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    }
                    break;
                default:
                    // lock orientation
                    ((GlycoMain) ((PresetSpinnerHelper) controller.settings).main).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    break;
            }
        }
        // The orientation is locked before the base class handles the click and opens the popup.
        return super.performClick();
    }

    /**
     * Null until setSpinnerEventsListener is called.
     */
    public ServiceFactory listener;

    public void setSpinnerEventsListener(ServiceFactory onSpinnerEventsListener) {
        this.listener = onSpinnerEventsListener;
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus leaves the flag unchanged; only a focus gain after a click clears it.
        if (clickPending && hasFocus) {
            clickPending = false;
        }
    }

}
