package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import apphost.AppHost;

import io.github.zennozo.glycox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: RoutingActivity forwards to the main screen, which binds the service and builds
 * itself. Also the start command of the README: it leaves a picture of the screen in
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StartTest {
    @Test
    public void routingOpensTheBoundMainScreen() throws Exception {
        AppHost host = new AppHost();
        GlycoMain main = host.start();
        assertTrue(GlycoService.serviceRunning);
        // The screen must hold the very service instance the host bound, not a second one.
        assertEquals(host.service.get(), main.service);
        assertEquals(View.VISIBLE, main.topContainer.getVisibility());
        Spinner presets = main.findViewById(R.id.spinner_preset);
        // The preset spinner must list exactly as many entries as the service holds presets.
        assertEquals(host.service.get().getPresetCount(), presets.getCount());
        // The seek bar pager holds four pages and the knob pager two.
        assertEquals(4, main.seekBarPager.getAdapter().getItemCount());
        assertEquals(2, main.knobPager.getAdapter().getItemCount());
        // The class qualifiers fix the screen at 360 by 780 dp, so each run writes a picture of
        // the same size.
        host.screenshot("target/screen.png");
        host.stop();
    }
}
