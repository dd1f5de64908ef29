/*
 * Robolectric tests of the on/off switch and the preset step buttons, checked against the running
 * service and the stored preferences.
 */
package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Spinner;

import apphost.AppHost;

import io.github.zennozo.glycox.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's own controls: the on/off switch and the preset spinner with its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final AppHost host = new AppHost();

    @After
    public void leave() {
        host.stop();
    }

    @Test
    public void switchTurnsTheEngineOffAndOnAndStoresIt() {
        GlycoMain main = host.start();
        GlycoService service = host.service.get();
        // The app starts switched on, with a dynamics processor in place.
        assertTrue(main.offOnSwitch.isChecked());
        assertNotNull(service.dynamicsProcessing);

        // Switching off releases the processor, clears the static enabled flag and leaves the
        // switch usable. It also stores switchState as false; because the read defaults to true, a
        // false value must have been written.
        main.offOnSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(GlycoService.enabled);
        assertNull(service.dynamicsProcessing);
        assertTrue(main.offOnSwitch.isEnabled());
        assertFalse(host.app.getSharedPreferences("pref_glycox_setting", Context.MODE_PRIVATE).getBoolean("switchState", true));

        // Switching back on sets enabled again, and a processor exists once more.
        main.offOnSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(GlycoService.enabled);
        assertNotNull(service.dynamicsProcessing);
    }

    @Test
    public void presetButtonsStepThroughThePresetsAndWrap() {
        GlycoMain main = host.start();
        Spinner spinner = main.findViewById(R.id.spinner_preset);
        int count = host.service.get().getPresetCount();
        assertEquals(0, spinner.getSelectedItemPosition());

        // The down button moves forward one preset, in the spinner and in the service alike.
        main.spinnerDownButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, spinner.getSelectedItemPosition());
        assertEquals(1, host.service.get().getCurrentPresetIndex());

        // From preset 1, up reaches 0, and up again wraps round to the last preset, count - 1.
        main.spinnerUpButton.performClick();
        ShadowLooper.idleMainLooper();
        main.spinnerUpButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(count - 1, spinner.getSelectedItemPosition());
        assertEquals(count - 1, host.service.get().getCurrentPresetIndex());
    }
}
