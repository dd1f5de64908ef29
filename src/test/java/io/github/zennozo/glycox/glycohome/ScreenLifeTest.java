/*
 * Tests that follow the main screen through recreation, focus, pause and stop, and check the
 * service binding, the static mainListener and the visualizer. There is no teardown method: the
 * first test stops the host itself, and the second stops the screen step by step, then destroys
 * the screen and the service.
 */
package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.res.Configuration;
import android.media.audiofx.Visualizer;
import android.widget.Spinner;

import apphost.AppHost;

import io.github.zennozo.glycox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The screen's life: recreation, focus and stop. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLifeTest {
    private final AppHost host = new AppHost();

    @Test
    public void aConfigurationChangeRebuildsTheBoundScreen() {
        GlycoMain before = host.start();
        Configuration landscape = new Configuration(before.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A landscape configuration recreates the activity; after idling, the host holds a new
        // GlycoMain.
        host.main.configurationChange(landscape);
        ShadowLooper.idleMainLooper();
        GlycoMain after = host.main.get();
        assertNotSame(before, after);
        // The new screen must bind to the same service instance, register as its listener and
        // refill the preset spinner.
        assertSame(host.service.get(), after.service);
        assertSame(after, GlycoService.mainListener);
        Spinner presets = after.findViewById(R.id.spinner_preset);
        assertEquals(host.service.get().getPresetCount(), presets.getCount());
        host.stop();
    }

    @Test
    public void focusResumesTheVisualizerAndStopReleasesIt() {
        Shadows.shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        GlycoMain main = host.start();
        Visualizer visualizer = main.visualizerHelper.visualizer;
        main.settingButton.performClick();
        // Opening the settings popup leaves the visualizer disabled; regaining window focus
        // enables it again.
        assertFalse(visualizer.getEnabled());
        main.onWindowFocusChanged(true);
        assertTrue(visualizer.getEnabled());

        // Stopping the screen must drop its visualizer helper, clear mainListener and unbind its
        // service connection.
        host.main.pause().stop();
        assertNull(main.visualizerHelper);
        assertNull(GlycoService.mainListener);
        assertTrue(Shadows.shadowOf(host.app).getUnboundServiceConnections().contains(main.drawerState.serviceConnection));
        // The screen has already been paused and stopped, so only destroy is left, for it and then
        // for the service.
        host.main.destroy();
        host.service.destroy();
    }
}
